// Stand-in for naver's ImageCropView (com.naver.android.helloyako:imagecropview), which no registry
// here serves: the crop screens' fixed 1:1 cropper. It shows the picture fitted and centred and keeps
// the largest centred square of it, outlined over the picture.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** The largest centred square of the picture, or null when there is no picture. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // The kept square in drawable units (the drawable may be density-scaled from the
        // bitmap's pixels), mapped to where the picture is drawn.
        float sx = getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth();
        float sy = getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight();
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float left = (bitmap.getWidth() - side) / 2f;
        float top = (bitmap.getHeight() - side) / 2f;
        RectF window = new RectF(left * sx, top * sy, (left + side) * sx, (top + side) * sy);
        getImageMatrix().mapRect(window);
        window.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(window, outline);
    }
}
