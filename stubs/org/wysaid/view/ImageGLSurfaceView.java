// Stand-in for org.wysaid gpuimage-plus (the GPU filter engine), which no registry here serves.
// Kept simple: a plain View (no OpenGL) that shows its bitmap scaled to fit and centred, filtered
// on the CPU by the stand-in CGENativeLibrary: the filtered copy is drawn over the bitmap with
// the filter intensity as its opacity.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.texUtils.TextureRenderer;

import java.util.ArrayList;
import java.util.List;

public class ImageGLSurfaceView extends View {
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mFilterPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;
    /** The filter's commands, each starting with '@'; empty for no filter. */
    private final List<String> mCommands = new ArrayList<>();
    /** mBitmap with the commands applied at full strength; null without filter or bitmap. */
    private Bitmap mFiltered;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Receives the result of getResultBitmap. */
    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    /** Shows the bitmap (null shows nothing), with the current filter. */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        refilter();
        requestLayout();
    }

    /** A new filter ("" for none) at full intensity. */
    public void setFilterWithConfig(String config) {
        mCommands.clear();
        for (String command : config.split("(?=@)")) {
            if (!command.trim().isEmpty()) {
                mCommands.add(command.trim());
            }
        }
        mFilterPaint.setAlpha(255);
        refilter();
    }

    /** How much of the filter shows: 0 the plain bitmap, 1 fully filtered. */
    public void setFilterIntensity(float intensity) {
        mFilterPaint.setAlpha(Math.round(intensity * 255));
        invalidate();
    }

    /**
     * Sets the value of the index-th command of the filter (its last argument, e.g. v in
     * "@adjust brightness v"). An index beyond the filter's commands is ignored.
     */
    public void setFilterIntensityForIndex(float intensity, int index) {
        if (index >= mCommands.size()) {
            return;
        }
        String command = mCommands.get(index);
        mCommands.set(index, command.substring(0, command.lastIndexOf(' ') + 1) + intensity);
        refilter();
    }

    /**
     * Calls back on the main thread with a new bitmap of the bitmap's size, drawn as shown: the
     * filter at its intensity (a plain copy without filter; null without bitmap).
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mBitmap == null) {
                callback.get(null);
                return;
            }
            Bitmap result = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawImage(new Canvas(result), new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()));
            callback.get(result);
        });
    }

    private void refilter() {
        mFiltered = mBitmap == null || mCommands.isEmpty() ? null
                : CGENativeLibrary.filterImage_MultipleEffects(mBitmap, String.join(" ", mCommands), 1f);
        invalidate();
    }

    private void drawImage(Canvas canvas, Rect rect) {
        canvas.drawBitmap(mBitmap, null, rect, mPaint);
        if (mFiltered != null) {
            canvas.drawBitmap(mFiltered, null, rect, mFilterPaint);
        }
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
        drawImage(canvas, new Rect(vp.x, vp.y, vp.x + vp.width, vp.y + vp.height));
    }
}
