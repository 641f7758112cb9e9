package com.BellaNor.Alluarjunphotoeditorframes.editactivities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The painting area of SplashDialogUi. It shows a cover image (the grey or blurred copy of the
 * photo) fitted and centred; each stroke paints the photo's own pixels back onto it. Strokes go
 * straight into the result bitmap, which has the photo's pixel size: touch points are mapped from
 * view to bitmap coordinates and the brush is scaled the same way.
 */
public class SplashView extends View {
    private Bitmap mResult;
    private final Paint mBrush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Maps bitmap coordinates to view coordinates. */
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private float mScale = 1f;
    private float mBrushSize;
    private float lastX;
    private float lastY;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBrush.setStyle(Paint.Style.STROKE);
        mBrush.setStrokeCap(Paint.Cap.ROUND);
        mBrush.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Starts from the cover image, stretched to the photo's size if it differs. */
    public void setBitmaps(Bitmap original, Bitmap cover) {
        mResult = Bitmap.createScaledBitmap(cover, original.getWidth(), original.getHeight(), true).copy(Bitmap.Config.ARGB_8888, true);
        mBrush.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        updateMatrix();
        invalidate();
    }

    /** The brush diameter on screen, in pixels. */
    public void setBrushSize(float size) {
        mBrushSize = size;
    }

    public Bitmap getResult() {
        return mResult;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        if (mResult == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mMatrix.setRectToRect(new RectF(0, 0, mResult.getWidth(), mResult.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mMatrix.invert(mInverse);
        mScale = mMatrix.mapRadius(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mResult != null) {
            canvas.drawBitmap(mResult, mMatrix, mBitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mResult == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        mInverse.mapPoints(p);
        Canvas canvas = new Canvas(mResult);
        mBrush.setStrokeWidth(mBrushSize / mScale);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                canvas.drawPoint(p[0], p[1], mBrush);
                break;
            case MotionEvent.ACTION_MOVE:
                canvas.drawLine(lastX, lastY, p[0], p[1], mBrush);
                break;
            default:
                return true;
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }
}
