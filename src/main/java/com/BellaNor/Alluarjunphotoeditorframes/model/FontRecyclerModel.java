package com.BellaNor.Alluarjunphotoeditorframes.model;

import android.graphics.Typeface;

/** One entry of the text dialog's font list: a typeface and the label shown in it. */
public class FontRecyclerModel {
    private final Typeface tf;
    private final String name;

    public FontRecyclerModel(Typeface tf, String name) {
        this.tf = tf;
        this.name = name;
    }

    public Typeface getTf() {
        return tf;
    }

    public String getName() {
        return name;
    }
}
