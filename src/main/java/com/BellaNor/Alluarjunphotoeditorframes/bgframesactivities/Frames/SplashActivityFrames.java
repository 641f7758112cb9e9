package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.app.Dialog;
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
    Dialog openDialog(Bitmap picture, Bitmap copy) {
        if (isSplash) {
            return SplashDialogUi.show(this, picture, null, copy, this, true, this);
        }
        return SplashDialogUi.show(this, picture, copy, null, this, false, this);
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
