package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The brush layer over the photo. While drawing mode is on, each touch stroke is kept as a stroke
 * in view coordinates: a colour line (mode 1), a line that shows the photo blurred (mode 2), a row
 * of the magic pattern's bitmaps stamped along the path (mode 3), or an eraser line that clears
 * the earlier strokes under it. getDrawBitmap bakes the strokes into a copy of the photo.
 */
public class BrushDrawingView extends View {
    static final int MODE_COLOR = 1;
    static final int MODE_BLUR = 2;
    static final int MODE_MAGIC = 3;

    private static class Stroke {
        final int mode;
        final boolean erase;
        final float size;
        final int color;
        final DrawBitmapModel magic;
        final Path path = new Path();
        /** Centres of the magic stamps, in stroke order. */
        final List<float[]> stamps = new ArrayList<>();

        Stroke(int mode, boolean erase, float size, int color, DrawBitmapModel magic) {
            this.mode = mode;
            this.erase = erase;
            this.size = size;
            this.color = color;
            this.magic = magic;
        }
    }

    private final List<Stroke> mStrokes = new ArrayList<>();
    private final List<Stroke> mRedoStrokes = new ArrayList<>();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Stroke mCurrent;
    private float mLastX;
    private float mLastY;
    /** Distance drawn since the last magic stamp. */
    private float mSinceStamp;

    private boolean mDrawingEnabled;
    private int mMode = MODE_COLOR;
    private boolean mErasing;
    private float mSize = 30;
    private int mColor = Color.BLACK;
    private DrawBitmapModel mMagic;
    private OnPhotoEditorListener mListener;

    /** The photo under this layer, which blur strokes show blurred. */
    private Bitmap mSource;
    private Bitmap mBlurSource;
    private Bitmap mBlurred;

    public BrushDrawingView(Context context) {
        super(context);
    }

    void setDrawingEnabled(boolean enabled) {
        mDrawingEnabled = enabled;
    }

    boolean isDrawingEnabled() {
        return mDrawingEnabled;
    }

    void setMode(int mode) {
        mMode = mode;
        mErasing = false;
    }

    void setErasing() {
        mErasing = true;
    }

    void setSize(float size) {
        mSize = size;
    }

    void setColor(int color) {
        mColor = color;
    }

    void setMagic(DrawBitmapModel magic) {
        mMagic = magic;
    }

    void setListener(OnPhotoEditorListener listener) {
        mListener = listener;
    }

    void setSource(Bitmap source) {
        mSource = source;
        invalidate();
    }

    boolean undo() {
        if (mStrokes.isEmpty()) {
            return false;
        }
        mRedoStrokes.add(mStrokes.remove(mStrokes.size() - 1));
        invalidate();
        if (mListener != null) {
            mListener.onRemoveViewListener(ViewType.BRUSH_DRAWING, mStrokes.size());
        }
        return true;
    }

    boolean redo() {
        if (mRedoStrokes.isEmpty()) {
            return false;
        }
        mStrokes.add(mRedoStrokes.remove(mRedoStrokes.size() - 1));
        invalidate();
        if (mListener != null) {
            mListener.onAddViewListener(ViewType.BRUSH_DRAWING, mStrokes.size());
        }
        return true;
    }

    void clearAll() {
        mStrokes.clear();
        mRedoStrokes.clear();
        mCurrent = null;
        invalidate();
    }

    /**
     * A new bitmap: base with all finished strokes drawn on it, the view coordinates scaled to
     * base's size. Blur strokes show base blurred. base itself is left unchanged.
     */
    public Bitmap getDrawBitmap(Bitmap base) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (mStrokes.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        // The strokes go to a layer of their own, so eraser strokes clear strokes, not the photo.
        canvas.saveLayer(null, null);
        canvas.scale((float) result.getWidth() / getWidth(), (float) result.getHeight() / getHeight());
        drawStrokes(canvas, mStrokes, hasBlur(mStrokes) ? blurredOf(base) : null);
        canvas.restore();
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDrawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Stroke(mMode, mErasing, mSize, mColor, mMagic);
                mCurrent.path.moveTo(x, y);
                if (mCurrent.mode == MODE_MAGIC && !mCurrent.erase) {
                    mCurrent.stamps.add(new float[]{x, y});
                }
                mSinceStamp = 0;
                if (mListener != null) {
                    mListener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent == null) {
                    return true;
                }
                mCurrent.path.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                if (mCurrent.mode == MODE_MAGIC && !mCurrent.erase) {
                    addStamps(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrent == null) {
                    return true;
                }
                mCurrent.path.lineTo(x, y);
                mStrokes.add(mCurrent);
                mRedoStrokes.clear();
                mCurrent = null;
                if (mListener != null) {
                    mListener.onAddViewListener(ViewType.BRUSH_DRAWING, mStrokes.size());
                    mListener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mCurrent = null;
                break;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    /** Stamps along the segment from the last point to (x, y), one stamp per brush size. */
    private void addStamps(float x, float y) {
        float dx = x - mLastX;
        float dy = y - mLastY;
        float length = (float) Math.hypot(dx, dy);
        float spacing = mCurrent.size;
        float at = spacing - mSinceStamp;
        while (at <= length) {
            mCurrent.stamps.add(new float[]{mLastX + dx * at / length, mLastY + dy * at / length});
            at += spacing;
        }
        mSinceStamp = length - (at - spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Stroke> strokes = new ArrayList<>(mStrokes);
        if (mCurrent != null) {
            strokes.add(mCurrent);
        }
        if (strokes.isEmpty()) {
            return;
        }
        Bitmap blurred = mSource != null && hasBlur(strokes) ? blurredOf(mSource) : null;
        int save = canvas.saveLayer(null, null);
        drawStrokes(canvas, strokes, blurred);
        canvas.restoreToCount(save);
    }

    /** Draws the strokes in view coordinates; blurred (any size) is stretched over the view. */
    private void drawStrokes(Canvas canvas, List<Stroke> strokes, Bitmap blurred) {
        for (Stroke stroke : strokes) {
            if (stroke.mode == MODE_MAGIC && !stroke.erase) {
                List<Bitmap> bitmaps = stroke.magic.getBitmaps(getContext());
                for (int i = 0; i < stroke.stamps.size(); i++) {
                    Bitmap stamp = bitmaps.get(i % bitmaps.size());
                    float[] c = stroke.stamps.get(i);
                    float halfW = stroke.size / 2;
                    float halfH = halfW * stamp.getHeight() / stamp.getWidth();
                    canvas.drawBitmap(stamp, null, new RectF(c[0] - halfW, c[1] - halfH, c[0] + halfW, c[1] + halfH), mBitmapPaint);
                }
                continue;
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(stroke.size);
            if (stroke.erase) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else if (stroke.mode == MODE_BLUR) {
                if (blurred == null) {
                    continue;
                }
                BitmapShader shader = new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Matrix matrix = new Matrix();
                matrix.setScale((float) getWidth() / blurred.getWidth(), (float) getHeight() / blurred.getHeight());
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
            } else {
                paint.setColor(stroke.color);
            }
            canvas.drawPath(stroke.path, paint);
        }
    }

    private static boolean hasBlur(List<Stroke> strokes) {
        for (Stroke stroke : strokes) {
            if (stroke.mode == MODE_BLUR && !stroke.erase) {
                return true;
            }
        }
        return false;
    }

    /** The blurred copy of bitmap, kept until another bitmap is asked for. */
    private Bitmap blurredOf(Bitmap bitmap) {
        if (bitmap != mBlurSource) {
            mBlurred = blur(bitmap);
            mBlurSource = bitmap;
        }
        return mBlurred;
    }

    /** A box blur (horizontal then vertical pass) with a radius of 1/50 of the shorter side, min 2. */
    private static Bitmap blur(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int radius = Math.max(2, Math.min(w, h) / 50);
        int[] pixels = new int[w * h];
        int[] pass = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, pass, w, h, 1, w, radius);
        boxBlur(pass, pixels, h, w, w, 1, radius);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with the radius pixels on either side along its line (edges repeated).
     * There are lines lines of length pixels; pixel i of line l is at l * lineStep + i * step.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        int n = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            for (int k = -radius; k <= radius; k++) {
                int c = in[start + Math.min(Math.max(k, 0), length - 1) * step];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                int leaving = in[start + Math.max(i - radius, 0) * step];
                int entering = in[start + Math.min(i + radius + 1, length - 1) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }
}
