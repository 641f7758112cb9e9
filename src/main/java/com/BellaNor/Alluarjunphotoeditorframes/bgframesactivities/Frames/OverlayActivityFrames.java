package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.graphics.Bitmap;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.OverlayActivityBG;

/**
 * The frames editor's overlay: the background editor's overlay tool on the picture
 * EditActivityFrames composed (Const.mBitmap_SaveDevice), handing the result back to
 * EditActivityFrames.
 */
public class OverlayActivityFrames extends OverlayActivityBG {

    /**
     * Runs before the new editor opens, while the picture is still being saved, so the frame is
     * dropped at once; the picture itself comes in onResultSaved.
     */
    @Override
    protected void handBackResult() {
        FramesHandBack.dropFrame();
        Const.exitvalue = 2;
    }

    /** The saved picture comes before the new editor opens; the open editor's photo view is set too. */
    @Override
    protected void onResultSaved(Bitmap result) {
        FramesHandBack.setResult(result);
        FramesHandBack.showInEditor(result);
    }

    @Override
    protected void returnToEditor() {
        FramesHandBack.reopenEditor(this);
    }
}
