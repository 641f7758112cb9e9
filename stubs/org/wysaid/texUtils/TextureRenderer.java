// Stand-in for org.wysaid gpuimage-plus (the GPU filter engine), which no registry here serves.
// Only the viewport type that ImageGLSurfaceView.getRenderViewport() returns.
package org.wysaid.texUtils;

public class TextureRenderer {

    /** A rectangle in view pixels. */
    public static class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;

        public Viewport(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
