package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.editactivities.SplashDialogUi;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterUtils;

/**
 * The frames editor's splash tool, and its blur tool: Const.isSplashView, set by
 * EditActivityFrames, is 1 for splash (paint the colour back into a grey copy) and 5 for blur
 * (paint the sharp picture back into a blurred copy).
 */
public class SplashActivityFrames extends DialogToolActivityFrames implements SplashDialogUi.SplashDialogListener {

    private boolean isSplash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isSplash = Const.isSplashView == 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    Bitmap buildCopy(Bitmap picture) {
        if (isSplash) {
            return FilterUtils.getBlackAndWhiteImageFromBitmap(picture);
        }
        return FilterUtils.getBlurImageFromBitmap(picture, 3);
    }

    @Override
    void openDialog(Bitmap picture, Bitmap copy) {
        // The dialog releases this guard when it closes, for blur as for splash.
        Const.splash_select = true;
        if (isSplash) {
            SplashDialogUi.show(this, picture, null, copy, this, true, this);
        } else {
            SplashDialogUi.show(this, picture, copy, null, this, false, this);
        }
    }

    @Override
    boolean dialogOpen() {
        return Const.splash_select;
    }

    @Override
    void clearToolFlag() {
        if (isSplash) {
            Const.splash_select = false;
        } else {
            Const.blur_select = false;
        }
    }

    @Override
    public void onSaveSplash(Bitmap bitmap) {
        handBack(bitmap);
    }
}
