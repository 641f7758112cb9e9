package com.BellaNor.Alluarjunphotoeditorframes.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The background editor's photo counts, kept with Const.x and Const.y (set to the same values):
 * 1, 1 after a fresh crop, 2, 1 after a flattened brush or overlay result. They are stored in the
 * app's preferences.
 */
public class MultiTouchCount {
    private final SharedPreferences preferences;

    public MultiTouchCount(Context context) {
        preferences = context.getSharedPreferences("multitouchcount", Context.MODE_PRIVATE);
    }

    public void setX(int x) {
        preferences.edit().putInt("x", x).apply();
    }

    public void setY(int y) {
        preferences.edit().putInt("y", y).apply();
    }
}
