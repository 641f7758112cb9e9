package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.BrushActivityBG;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditorView;

/**
 * The frames editor's brush: the background editor's brush tool on the picture EditActivityFrames
 * composed (Const.finalImage), handing the painted picture back to EditActivityFrames at its own
 * size.
 */
public class BrushActivityFrames extends BrushActivityBG {

    @Override
    protected void handBackResult() {
        FramesHandBack.setResult(PhotoEditorView.currentBitmap);
    }

    @Override
    protected void returnToEditor() {
        FramesHandBack.reopenEditor(this);
    }
}
