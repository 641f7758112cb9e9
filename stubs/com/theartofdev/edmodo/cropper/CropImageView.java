// Stand-in for Edmodo's Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry
// here serves: the crop screens' free cropper. It shows the picture fitted and centred with a crop
// window (the whole picture at first, the outside darkened) whose corners and edges the user drags;
// it turns the picture by quarter turns and hands back the window's part of the picture.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final Paint shade = new Paint();
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    private Bitmap bitmap;
    /** The crop window in picture pixels. */
    private final RectF window = new RectF();
    /** Where the picture is drawn, in view pixels; its width over the bitmap's is the scale. */
    private final RectF shown = new RectF();
    private boolean dragLeft, dragTop, dragRight, dragBottom;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        shade.setColor(0x99000000);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(2 * density);
        touchSlop = 24 * density;
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetWindow();
    }

    /** Turns the picture by degrees (clockwise positive) and resets the window to all of it. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetWindow();
    }

    /** The window's part of the (turned) picture, or null when there is no picture. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(window.left);
        int top = Math.round(window.top);
        int width = Math.max(1, Math.min(Math.round(window.right), bitmap.getWidth()) - left);
        int height = Math.max(1, Math.min(Math.round(window.bottom), bitmap.getHeight()) - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void resetWindow() {
        if (bitmap != null) {
            window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(),
                getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, shown, null);

        float l = shown.left + window.left * scale;
        float t = shown.top + window.top * scale;
        float r = shown.left + window.right * scale;
        float b = shown.top + window.bottom * scale;
        canvas.drawRect(shown.left, shown.top, shown.right, t, shade);
        canvas.drawRect(shown.left, b, shown.right, shown.bottom, shade);
        canvas.drawRect(shown.left, t, l, b, shade);
        canvas.drawRect(r, t, shown.right, b, shade);
        canvas.drawRect(l, t, r, b, outline);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || shown.isEmpty()) {
            return false;
        }
        float scale = shown.width() / bitmap.getWidth();
        // The finger in picture pixels, kept on the picture.
        float x = Math.max(0, Math.min(bitmap.getWidth(), (event.getX() - shown.left) / scale));
        float y = Math.max(0, Math.min(bitmap.getHeight(), (event.getY() - shown.top) / scale));
        float slop = touchSlop / scale;
        float min = 2 * slop;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The edges near the finger follow it; near two edges it holds a corner.
                boolean inY = y > window.top - slop && y < window.bottom + slop;
                boolean inX = x > window.left - slop && x < window.right + slop;
                dragLeft = inY && Math.abs(x - window.left) < slop;
                dragRight = inY && !dragLeft && Math.abs(x - window.right) < slop;
                dragTop = inX && Math.abs(y - window.top) < slop;
                dragBottom = inX && !dragTop && Math.abs(y - window.bottom) < slop;
                return dragLeft || dragRight || dragTop || dragBottom;
            case MotionEvent.ACTION_MOVE:
                // The window keeps a minimum size so that it can always be grabbed again.
                if (dragLeft) window.left = Math.min(x, window.right - min);
                if (dragRight) window.right = Math.max(x, window.left + min);
                if (dragTop) window.top = Math.min(y, window.bottom - min);
                if (dragBottom) window.bottom = Math.max(y, window.top + min);
                window.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
