package com.BellaNor.Alluarjunphotoeditorframes.view;

import android.content.Context;

import com.BellaNor.Alluarjunphotoeditorframes.views.ImageStickerView;

/**
 * The image sticker of the frames editor, EditActivityFrames (see ImageStickerView for how it
 * moves). The delete button only calls onDeleteClick(): the caller removes the view.
 */
public class StickerView1 extends ImageStickerView<StickerView1> {

    /** While true, stickers ignore touches. EditActivityFrames sets it false on each add and when the last one is deleted. */
    public static boolean islock;

    public interface OperationListener extends Listener<StickerView1> {
    }

    public StickerView1(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
        setListener(listener);
    }

    @Override
    protected boolean isLocked() {
        return islock;
    }
}
