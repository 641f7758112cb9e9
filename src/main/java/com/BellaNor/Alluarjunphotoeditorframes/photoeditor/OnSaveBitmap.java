package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

import android.graphics.Bitmap;

/** Receives a bitmap saved from the editor (on the main thread). */
public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);
}
