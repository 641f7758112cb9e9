package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.BlurActivityFrames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesDialogToolTest {
    /** The screen closes when it gets the focus back from a cancelled dialog, not while the dialog is up. */
    @Test
    public void cancellingTheDialogReturnsToTheUnchangedEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Const.bmp_view = photo;
        Const.frames_view = frame;
        Const.finalImage = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Const.isSplashView = 5;
        Const.blur_select = true;
        ActivityController<BlurActivityFrames> blur = Robolectric.buildActivity(BlurActivityFrames.class).setup();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        blur.windowFocusChanged(true);
        assertFalse(blur.get().isFinishing());

        dialog.findViewById(R.id.splashCancel).performClick();
        idle();
        blur.windowFocusChanged(true);
        assertTrue(blur.get().isFinishing());
        assertFalse(Const.blur_select);
        assertNull(shadowOf(blur.get()).getNextStartedActivity());
        assertSame(photo, Const.bmp_view);
        assertSame(frame, Const.frames_view);
    }
}
