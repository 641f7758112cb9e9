package com.BellaNor.Alluarjunphotoeditorframes.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * An image sticker (see MovableStickerView for how it moves). Its picture starts centred at half
 * the view's smaller side; in edit mode it always shows its buttons. The delete button only
 * reports the tap: the caller removes the view.
 * Subclasses (one per screen) pass the taps on to their own listener type and say whether their
 * stickers are locked (isLocked).
 */
public abstract class ImageStickerView extends MovableStickerView {

    private Drawable mDrawable;

    protected ImageStickerView(Context context) {
        super(context);
    }

    /** The picture, from a drawable resource. */
    public void setImageResource(int resId) {
        mDrawable = AppCompatResources.getDrawable(getContext(), resId);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        updateContent();
    }

    @Override
    protected float getContentWidth() {
        return mDrawable == null ? 0 : mDrawable.getIntrinsicWidth();
    }

    @Override
    protected float getContentHeight() {
        return mDrawable == null ? 0 : mDrawable.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected float initialScale(int w, int h) {
        float size = Math.max(getContentWidth(), getContentHeight());
        return size > 0 ? Math.min(w, h) / 2f / size : 1;
    }
}
