/*
 * Feeds InstaDialogUI the picture and a blurred copy, then hands the square it applies back
 * through handBack.
 */
package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.editactivities.InstaDialogUI;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterUtils;

/** The frames editor's fit tool: the whole picture on a square over its blurred copy. */
public class InstaActivityFrames extends DialogToolActivityFrames implements InstaDialogUI.InstaSaveListener {

    @Override
    Bitmap buildCopy(Bitmap picture) {
        // Radius 5 counts pixels of the picture shrunk so its shorter side is 200 px.
        return FilterUtils.getBlurImageFromBitmap(picture, 5);
    }

    @Override
    Dialog openDialog(Bitmap picture, Bitmap copy) {
        return InstaDialogUI.show(this, this, picture, copy, this);
    }

    @Override
    void clearToolFlag() {
        Const.fit_select = false;
    }

    @Override
    public void instaSavedBitmap(Bitmap finalBitmap) {
        // The square's side is the picture's longer side, so an 800x600 picture comes back
        // 800x800.
        handBack(finalBitmap);
    }
}
