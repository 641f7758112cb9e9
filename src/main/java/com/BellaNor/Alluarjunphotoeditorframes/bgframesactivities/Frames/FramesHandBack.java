package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.BellaNor.Alluarjunphotoeditorframes.Const;

/**
 * How the frames editor's tools hand their result back. EditActivityFrames has no onResume, so a
 * tool restarts it: the new editor shows Const.bmp_view as its photo.
 */
final class FramesHandBack {

    private FramesHandBack() {
    }

    /**
     * The result becomes the editor's photo. It was made from the editor's whole picture, frame
     * and stickers included, so the frame is dropped and not drawn over it a second time.
     */
    static void setResult(Bitmap result) {
        Const.bmp_view = result;
        dropFrame();
        Const.exitvalue = 2;
    }

    /**
     * The new editor shows an empty (transparent) frame: with none, its frame view would keep the
     * layout's first frame.
     */
    static void dropFrame() {
        Const.frames_view = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /** Shows the result in the open editor's photo view as well. */
    static void showInEditor(Bitmap result) {
        EditActivityFrames.mPhotoImage.setImageBitmap(result);
    }

    /** Starts a fresh EditActivityFrames, then closes the tool and the editor that opened it. */
    static void reopenEditor(Activity tool) {
        tool.startActivity(new Intent(tool, EditActivityFrames.class));
        tool.finish();
        EditActivityFrames.runningEditor.finish();
    }
}
