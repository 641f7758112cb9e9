package com.BellaNor.Alluarjunphotoeditorframes.model;

/**
 * One sticker of the sticker picker (StickerAdapter): a name and its drawable. The screens pass the
 * sticker's index and the same drawable id a second time; the picker needs neither, since it
 * reports the adapter position and the first drawable id.
 */
public class StickerRecyclerModel {
    private final String name;
    private final int imageResId;

    public StickerRecyclerModel(int index, String name, int imageResId, int imageResId2) {
        this.name = name;
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }

    /** The R.drawable id of the sticker. */
    public int getImageResId() {
        return imageResId;
    }
}
