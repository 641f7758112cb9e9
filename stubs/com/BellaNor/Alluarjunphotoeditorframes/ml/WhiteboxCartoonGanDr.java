/*
 * Stand-in for the model-binding class that Android Studio's ML Model Binding generates from
 * the model file whitebox_cartoon_gan_dr.tflite (the White-box Cartoonization GAN). The project
 * does not have that model file, and the TensorFlow Lite runtime's native code does not run on
 * this host, so process() cartoonizes with plain pixel arithmetic instead: the input is scaled to
 * the model's 512 x 512 size, smoothed, posterized to a few flat colours, and darkened where a
 * Sobel edge detector finds a strong change in any colour channel.
 */
package com.BellaNor.Alluarjunphotoeditorframes.ml;

import android.content.Context;
import android.graphics.Bitmap;

import org.tensorflow.lite.support.image.TensorImage;

import java.io.IOException;

public final class WhiteboxCartoonGanDr {
    /** Width and height of the model's output image. */
    private static final int SIZE = 512;
    /** Box-blur passes before posterizing. */
    private static final int SMOOTH_PASSES = 3;
    /** Width of one colour band per channel (4 bands). */
    private static final int BAND = 64;
    /** Sobel magnitude (of any 0..255 colour channel) above which a pixel is drawn as an edge. */
    private static final int EDGE_THRESHOLD = 120;
    /** Opaque near-black of the edge lines. */
    private static final int EDGE_COLOR = 0xff141414;

    private WhiteboxCartoonGanDr() {
    }

    public static WhiteboxCartoonGanDr newInstance(Context context) throws IOException {
        return new WhiteboxCartoonGanDr();
    }

    /** Cartoonizes the image (ARGB_8888) into a new 512 x 512 image. */
    public Outputs process(TensorImage image) {
        Bitmap input = Bitmap.createScaledBitmap(image.getBitmap(), SIZE, SIZE, true);
        int[] pixels = new int[SIZE * SIZE];
        input.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);

        int[][] channels = new int[3][SIZE * SIZE];
        for (int i = 0; i < pixels.length; i++) {
            channels[0][i] = (pixels[i] >> 16) & 0xff;
            channels[1][i] = (pixels[i] >> 8) & 0xff;
            channels[2][i] = pixels[i] & 0xff;
        }
        for (int pass = 0; pass < SMOOTH_PASSES; pass++) {
            for (int c = 0; c < 3; c++) {
                channels[c] = boxBlur(channels[c]);
            }
        }

        int[] out = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int i = y * SIZE + x;
                int edge = Math.max(sobel(channels[0], x, y),
                        Math.max(sobel(channels[1], x, y), sobel(channels[2], x, y)));
                if (edge > EDGE_THRESHOLD) {
                    out[i] = EDGE_COLOR;
                } else {
                    out[i] = 0xff000000 | posterize(channels[0][i]) << 16
                            | posterize(channels[1][i]) << 8 | posterize(channels[2][i]);
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, SIZE, 0, 0, SIZE, SIZE);
        return new Outputs(TensorImage.fromBitmap(result));
    }

    public void close() {
    }

    /** Mean of each pixel's 3 x 3 neighbourhood (clamped at the borders), in two 1-D passes. */
    private static int[] boxBlur(int[] channel) {
        int[] rows = new int[channel.length];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                rows[y * SIZE + x] = channel[y * SIZE + clamp(x - 1)] + channel[y * SIZE + x]
                        + channel[y * SIZE + clamp(x + 1)];
            }
        }
        int[] blurred = new int[channel.length];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                blurred[y * SIZE + x] = (rows[clamp(y - 1) * SIZE + x] + rows[y * SIZE + x]
                        + rows[clamp(y + 1) * SIZE + x]) / 9;
            }
        }
        return blurred;
    }

    /** Gradient magnitude |gx| + |gy| of the 3 x 3 Sobel operator at (x, y). */
    private static int sobel(int[] v, int x, int y) {
        int x0 = clamp(x - 1), x1 = clamp(x + 1), y0 = clamp(y - 1), y1 = clamp(y + 1);
        int gx = v[y0 * SIZE + x1] + 2 * v[y * SIZE + x1] + v[y1 * SIZE + x1]
                - v[y0 * SIZE + x0] - 2 * v[y * SIZE + x0] - v[y1 * SIZE + x0];
        int gy = v[y1 * SIZE + x0] + 2 * v[y1 * SIZE + x] + v[y1 * SIZE + x1]
                - v[y0 * SIZE + x0] - 2 * v[y0 * SIZE + x] - v[y0 * SIZE + x1];
        return Math.abs(gx) + Math.abs(gy);
    }

    /** The middle of the colour band that value falls in, e.g. 200 gives 224. */
    private static int posterize(int value) {
        return value / BAND * BAND + BAND / 2;
    }

    private static int clamp(int i) {
        return Math.max(0, Math.min(SIZE - 1, i));
    }

    public final class Outputs {
        private final TensorImage cartoonizedImage;

        private Outputs(TensorImage cartoonizedImage) {
            this.cartoonizedImage = cartoonizedImage;
        }

        public TensorImage getCartoonizedImageAsTensorImage() {
            return cartoonizedImage;
        }
    }
}
