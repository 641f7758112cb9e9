package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.base.BaseActivity;

/**
 * A frames-editor tool that is one of the photo editor's dialogs (fit, blur, splash): the screen
 * builds the dialog's second picture from the picture EditActivityFrames composed
 * (Const.finalImage) in the background, then opens the dialog on Const.finalImage. Applying hands
 * the dialog's result back to EditActivityFrames; closing the dialog otherwise returns to the
 * unchanged editor.
 */
abstract class DialogToolActivityFrames extends BaseActivity {

    private boolean dialogShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BuildCopy().execute();
    }

    /** The second picture the dialog needs, made from the composed picture; runs in the background. */
    abstract Bitmap buildCopy(Bitmap picture);

    /** Opens the dialog, which calls handBack with its result when applied. */
    abstract void openDialog(Bitmap picture, Bitmap copy);

    /** The guard the dialog releases when it closes, either way: true while the dialog is up. */
    abstract boolean dialogOpen();

    /** Clears the flag EditActivityFrames set before opening this tool. */
    abstract void clearToolFlag();

    void handBack(Bitmap result) {
        clearToolFlag();
        FramesHandBack.setResult(result);
        FramesHandBack.reopenEditor(this);
    }

    private void cancel() {
        clearToolFlag();
        finish();
    }

    /**
     * The dialog holds the focus while it is up; when this screen gets it back with the dialog
     * closed and no result handed back, the dialog was cancelled.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && dialogShown && !dialogOpen() && !isFinishing()) {
            cancel();
        }
    }

    /** Back before the dialog is up (while its picture is built). */
    @Override
    public void onBackPressed() {
        cancel();
    }

    class BuildCopy extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return buildCopy(Const.finalImage);
        }

        @Override
        public void onPostExecute(Bitmap copy) {
            // Left with back while the picture was built.
            if (isFinishing()) {
                return;
            }
            openDialog(Const.finalImage, copy);
            dialogShown = true;
        }
    }
}
