package com.BellaNor.Alluarjunphotoeditorframes.model;

/** One preset of the text dialog's gradient list: its id ("0".."29") and its preview drawable. */
public class GradientRecyclerModel {
    private final String sNo;
    private final int image;

    public GradientRecyclerModel(String sNo, int image) {
        this.sNo = sNo;
        this.image = image;
    }

    /** The preset's id; spelt getsNo (lower-case s) as the dialogs call it. */
    public String getsNo() {
        return sNo;
    }

    /** The R.drawable id of the preview thumbnail. */
    public int getImage() {
        return image;
    }
}
