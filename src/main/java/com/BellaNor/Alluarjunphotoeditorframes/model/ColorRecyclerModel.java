package com.BellaNor.Alluarjunphotoeditorframes.model;

/** One swatch of the text dialog's colour list: the colour's name and its R.color id. */
public class ColorRecyclerModel {
    private final String sNo;
    private final int color;

    public ColorRecyclerModel(String sNo, int color) {
        this.sNo = sNo;
        this.color = color;
    }

    /** The colour's name ("Black", "White", ...), which the dialogs match on. */
    public String getSNo() {
        return sNo;
    }

    /** The R.color resource id of the swatch. */
    public int getColor() {
        return color;
    }
}
