package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.graphics.Bitmap;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.editactivities.InstaDialogUI;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterUtils;

/** The frames editor's fit tool: the whole picture on a square over its blurred copy. */
public class InstaActivityFrames extends DialogToolActivityFrames implements InstaDialogUI.InstaSaveListener {

    @Override
    Bitmap buildCopy(Bitmap picture) {
        return FilterUtils.getBlurImageFromBitmap(picture, 5);
    }

    @Override
    void openDialog(Bitmap picture, Bitmap copy) {
        // The dialog releases this guard when it closes.
        Const.fit_select = true;
        InstaDialogUI.show(this, this, picture, copy, this);
    }

    @Override
    boolean dialogOpen() {
        return Const.fit_select;
    }

    @Override
    void clearToolFlag() {
        Const.fit_select = false;
    }

    @Override
    public void instaSavedBitmap(Bitmap finalBitmap) {
        handBack(finalBitmap);
    }
}
