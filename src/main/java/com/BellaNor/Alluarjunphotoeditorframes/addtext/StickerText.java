package com.BellaNor.Alluarjunphotoeditorframes.addtext;

import android.content.Context;

import com.BellaNor.Alluarjunphotoeditorframes.views.ImageStickerView;

/**
 * The image sticker of the text and cartoon screens (see ImageStickerView for how it moves).
 * The delete button only calls onDeleteClick(): the caller removes the view.
 */
public class StickerText extends ImageStickerView {

    /** While true, stickers ignore touches. Callers set it false on each add and true once the last one is deleted. */
    public static boolean islock;

    public interface OperationListener {
        /** The delete button was tapped; the caller removes the sticker. */
        void onDeleteClick();

        /** A sticker that is not in edit mode was touched. */
        void onEdit(StickerText stickerText);

        /** The bring-to-top button was tapped; the sticker is already in front of its siblings. */
        void onTop(StickerText stickerText);
    }

    private OperationListener mListener;

    public StickerText(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isLocked() {
        return islock;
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
            mListener.onEdit(this);
        }
    }

    @Override
    protected void onTopTapped() {
        if (mListener != null) {
            mListener.onTop(this);
        }
    }
}
