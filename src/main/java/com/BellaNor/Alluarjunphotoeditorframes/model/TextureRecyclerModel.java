package com.BellaNor.Alluarjunphotoeditorframes.model;

/** One texture of the text dialog's texture list: its id ("0".."29") and its drawable. */
public class TextureRecyclerModel {
    private final String sNo;
    private final int image;

    public TextureRecyclerModel(String sNo, int image) {
        this.sNo = sNo;
        this.image = image;
    }

    public String getSNo() {
        return sNo;
    }

    /** The R.drawable id of the texture, shown as the thumbnail. */
    public int getImage() {
        return image;
    }
}
