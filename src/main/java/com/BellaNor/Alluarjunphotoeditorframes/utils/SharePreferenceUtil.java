package com.BellaNor.Alluarjunphotoeditorframes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Values the editor screens keep in the app's shared preferences. */
public class SharePreferenceUtil {
    private static final String PREFS = "photo_editor";
    private static final String KEY_PURCHASED = "purchased";
    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the app has been bought: the stored purchase flag, false when none is stored. */
    public static boolean isPurchased(Context context) {
        return prefs(context).getBoolean(KEY_PURCHASED, false);
    }

    public static void setHeightOfKeyboard(Context context, int height) {
        prefs(context).edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply();
    }
}
