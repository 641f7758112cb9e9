package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.app.Dialog;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BuildCopy().execute();
    }

    /** The second picture the dialog needs, made from the composed picture; runs in the background. */
    abstract Bitmap buildCopy(Bitmap picture);

    /** Opens the dialog, which calls handBack with its result when applied. */
    abstract Dialog openDialog(Bitmap picture, Bitmap copy);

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
            openDialog(Const.finalImage, copy).setOnCancelListener(dialog -> DialogToolActivityFrames.this.cancel());
        }
    }
}
