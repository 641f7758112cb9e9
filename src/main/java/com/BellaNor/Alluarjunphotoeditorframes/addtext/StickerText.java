package com.BellaNor.Alluarjunphotoeditorframes.addtext;

import android.content.Context;

import com.BellaNor.Alluarjunphotoeditorframes.views.ImageStickerView;

/**
 * The image sticker of the text and cartoon screens (see ImageStickerView for how it moves).
 * The delete button only calls onDeleteClick(): the caller removes the view.
 */
public class StickerText extends ImageStickerView<StickerText> {

    /** While true, stickers ignore touches. Callers set it false on each add and true once the last one is deleted. */
    public static boolean islock;

    public interface OperationListener extends Listener<StickerText> {
    }

    public StickerText(Context context) {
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
