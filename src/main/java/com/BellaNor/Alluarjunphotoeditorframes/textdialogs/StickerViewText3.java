package com.BellaNor.Alluarjunphotoeditorframes.textdialogs;

import android.content.Context;
import android.view.ViewGroup;

import com.BellaNor.Alluarjunphotoeditorframes.views.MovableStickerView;

/**
 * The frame of a text sticker (see MovableStickerView for how it moves; the subclass supplies the
 * text's size and drawing). Its buttons show only while the controls are visible too. The delete
 * button removes the sticker from its parent before it tells the listener.
 */
public abstract class StickerViewText3 extends MovableStickerView {

    public interface OperationListener {
        /** A sticker that is not in edit mode was touched. */
        void onEdit(StickerViewText3 stickerViewText3);

        /** The delete button was tapped; the sticker has already removed itself from its parent. */
        void onDeleteClick();

        /** The bring-to-top button was tapped; the sticker is already in front of its siblings. */
        void onTop(StickerViewText3 stickerViewText3);

        /** The sticker in edit mode was tapped (without moving it). */
        void onClick(StickerViewText3 stickerViewText3);
    }

    /** The text shown; "" until the subclass is given one. */
    protected String mStr = "";

    private boolean mControlsVisible = true;
    private OperationListener mListener;

    public StickerViewText3(Context context) {
        super(context);
    }

    public String getmStr() {
        return mStr;
    }

    public void setOperationListener(OperationListener listener) {
        mListener = listener;
    }

    /** Shows or hides the control buttons; they show only while the sticker is in edit mode. */
    public void setControlsVisibility(boolean visible) {
        mControlsVisible = visible;
        invalidate();
    }

    @Override
    protected boolean controlsVisible() {
        return mControlsVisible;
    }

    @Override
    protected void onEditRequested() {
        if (mListener != null) {
            mListener.onEdit(this);
        }
    }

    @Override
    protected void onTappedInEdit() {
        if (mListener != null) {
            mListener.onClick(this);
        }
    }

    @Override
    protected void onDeleteTapped() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mListener != null) {
            mListener.onDeleteClick();
        }
    }

    @Override
    protected void onTopTapped() {
        if (mListener != null) {
            mListener.onTop(this);
        }
    }
}
