package com.BellaNor.Alluarjunphotoeditorframes.editactivities;

import android.content.Context;

import com.BellaNor.Alluarjunphotoeditorframes.views.ImageStickerView;

/**
 * The image sticker of the photo editor, EditPhotoActivity (see ImageStickerView for how it moves).
 * The delete button only calls onDeleteClick(): the caller removes the view.
 */
public class StickerEdit extends ImageStickerView<StickerEdit> {

    /** While true, stickers ignore touches. Callers set it false on each add and true once the last one is deleted. */
    public static boolean islock;

    public interface OperationListener extends Listener<StickerEdit> {
    }

    public StickerEdit(Context context) {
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
