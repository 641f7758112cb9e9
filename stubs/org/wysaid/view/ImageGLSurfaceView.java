// Stand-in for org.wysaid gpuimage-plus (the GPU filter engine), which no registry here serves.
// Kept simple: a plain View (no OpenGL) that shows its bitmap scaled to fit and centred. For now
// it only shows the image and reports where it is drawn; later issues add the filters.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.texUtils.TextureRenderer;

public class ImageGLSurfaceView extends View {
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bitmap (null shows nothing). */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        requestLayout();
        invalidate();
    }

    /**
     * The rectangle where the image is drawn: the bitmap fitted into the view and centred. Before
     * the view is laid out it is the bitmap's own size (so it still has the image's aspect ratio);
     * without a bitmap it is the whole view.
     */
    public TextureRenderer.Viewport getRenderViewport() {
        int w = getWidth();
        int h = getHeight();
        if (mBitmap == null) {
            return new TextureRenderer.Viewport(0, 0, w, h);
        }
        int bw = mBitmap.getWidth();
        int bh = mBitmap.getHeight();
        if (w == 0 || h == 0) {
            return new TextureRenderer.Viewport(0, 0, bw, bh);
        }
        int vw;
        int vh;
        if ((long) w * bh <= (long) h * bw) {
            vw = w;
            vh = Math.max(1, Math.round((float) w * bh / bw));
        } else {
            vh = h;
            vw = Math.max(1, Math.round((float) h * bw / bh));
        }
        return new TextureRenderer.Viewport((w - vw) / 2, (h - vh) / 2, vw, vh);
    }

    /** Without an exact height, takes the height that keeps the image's aspect ratio at its width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (mBitmap != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = resolveSize(Math.round((float) width * mBitmap.getHeight() / mBitmap.getWidth()), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        TextureRenderer.Viewport vp = getRenderViewport();
        canvas.drawBitmap(mBitmap, null, new Rect(vp.x, vp.y, vp.x + vp.width, vp.y + vp.height), mPaint);
    }
}
