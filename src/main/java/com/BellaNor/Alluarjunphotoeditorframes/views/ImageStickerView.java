package com.BellaNor.Alluarjunphotoeditorframes.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * An image sticker (see MovableStickerView for how it moves). Its picture starts centred at half
 * the view's smaller side; in edit mode it always shows its buttons. The delete button only
 * reports the tap: the caller removes the view.
 * Subclasses (one per screen) name their own listener type after Listener and say whether their
 * stickers are locked (isLocked).
 */
public abstract class ImageStickerView<S extends ImageStickerView<S>> extends MovableStickerView {

    /** What the buttons and a touch report, with the sticker itself of the subclass's type. */
    public interface Listener<S> {
        /** The delete button was tapped; the caller removes the sticker. */
        void onDeleteClick();

        /** A sticker that is not in edit mode was touched. */
        void onEdit(S sticker);

        /** The bring-to-top button was tapped; the sticker is already in front of its siblings. */
        void onTop(S sticker);
    }

    private Drawable mDrawable;
    private Listener<S> mListener;

    protected ImageStickerView(Context context) {
        super(context);
    }

    protected void setListener(Listener<S> listener) {
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    @Override
    protected void onDeleteTapped() {
        if (mListener != null) {
            mListener.onDeleteClick();
        }
    }

    @Override
    protected void onEditRequested() {
        if (mListener != null) {
            mListener.onEdit(self());
        }
    }

    @Override
    protected void onTopTapped() {
        if (mListener != null) {
            mListener.onTop(self());
        }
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
