package com.BellaNor.Alluarjunphotoeditorframes.view;

import android.content.Context;

import com.BellaNor.Alluarjunphotoeditorframes.views.ImageStickerView;

/**
 * The image sticker of the frames editor, EditActivityFrames (see ImageStickerView for how it
 * moves). The delete button only calls onDeleteClick(): the caller removes the view.
 */
public class StickerView1 extends ImageStickerView {

    /** While true, stickers ignore touches. EditActivityFrames sets it false on each add and when the last one is deleted. */
    public static boolean islock;

    public interface OperationListener {
        /** The delete button was tapped; the caller removes the sticker. */
        void onDeleteClick();

        /** A sticker that is not in edit mode was touched. */
        void onEdit(StickerView1 stickerView1);

        /** The bring-to-top button was tapped; the sticker is already in front of its siblings. */
        void onTop(StickerView1 stickerView1);
    }

    private OperationListener mListener;

    public StickerView1(Context context) {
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
