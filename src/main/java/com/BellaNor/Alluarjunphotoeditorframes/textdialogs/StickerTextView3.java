package com.BellaNor.Alluarjunphotoeditorframes.textdialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * The text sticker: draws its text (each line centred) with the font, colour, shader and shadow
 * chosen in the text dialog, at the dialog's text size of 42sp, inside the movable frame of
 * StickerViewText3. A new sticker has no text and shows an empty square frame.
 */
public class StickerTextView3 extends StickerViewText3 {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPadding;

    public StickerTextView3(Context context) {
        super(context);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.BLACK);
        mPadding = 8 * getResources().getDisplayMetrics().density;
        // Shaders together with shadow layers need software drawing, as in the dialog's field.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updateContent();
    }

    public void setText(String text) {
        mStr = text == null ? "" : text;
        updateContent();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** null means the default typeface. */
    public void setFontFace(Typeface typeface) {
        mPaint.setTypeface(typeface);
        updateContent();
    }

    /** A texture or gradient in the text's own pixel space (origin at the text's top left); null for plain colour. */
    public void setShader(Shader shader) {
        mPaint.setShader(shader);
        invalidate();
    }

    /** Same meaning as TextView.setShadowLayer: a radius of 0 means no shadow. */
    public void setShadow(float radius, float dx, float dy, int color) {
        if (radius > 0) {
            mPaint.setShadowLayer(radius, dx, dy, color);
        } else {
            mPaint.clearShadowLayer();
        }
        invalidate();
    }

    private String[] lines() {
        return mStr.split("\n", -1);
    }

    private float textWidth() {
        float width = 0;
        for (String line : lines()) {
            width = Math.max(width, mPaint.measureText(line));
        }
        return width;
    }

    @Override
    protected float getContentWidth() {
        // An empty sticker still gets a box one line high and as wide.
        return Math.max(textWidth(), mPaint.getFontSpacing()) + 2 * mPadding;
    }

    @Override
    protected float getContentHeight() {
        return lines().length * mPaint.getFontSpacing() + 2 * mPadding;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float textWidth = textWidth();
        float lineHeight = mPaint.getFontSpacing();
        float left = (getContentWidth() - textWidth) / 2f;
        canvas.translate(left, mPadding);
        String[] lines = lines();
        for (int i = 0; i < lines.length; i++) {
            float x = (textWidth - mPaint.measureText(lines[i])) / 2f;
            canvas.drawText(lines[i], x, i * lineHeight - mPaint.ascent(), mPaint);
        }
    }
}
