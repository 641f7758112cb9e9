/*
 * Drives the crop screen shown over MainActivity after a photo is chosen. StartScreen.choose picks
 * a 400x300 red photo for an editor button, and StartScreen.crop returns the crop screen, or null
 * once it is gone. The crop screen's dialog buttons turn the photo and confirm it, while close()
 * opens the keep-crop question. The tests check which editor activity is started and the size of
 * Const.bmp_view.
 */
package com.BellaNor.Alluarjunphotoeditorframes.fragments;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.MainActivity;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.StartScreen;
import com.BellaNor.Alluarjunphotoeditorframes.addtext.TextPhotoActivity;
import com.BellaNor.Alluarjunphotoeditorframes.editactivities.EditPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScreenTest {
    @Test
    public void freeCropRotateAndDoneOpenTheEditorOnTheTurnedPhoto() throws Exception {
        // The text button, so the finished crop must lead to TextPhotoActivity.
        MainActivity main = StartScreen.choose(R.id.text, photo(400, 300, Color.RED));
        Dialog crop = StartScreen.crop(main).getDialog();
        // Free crop keeps the whole photo, and rotating right turns 400 x 300 into 300 x 400.
        crop.findViewById(R.id.freecrop).performClick();
        crop.findViewById(R.id.rotateright).performClick();
        crop.findViewById(R.id.done).performClick();
        idle();

        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(TextPhotoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(300, Const.bmp_view.getWidth());
        assertEquals(400, Const.bmp_view.getHeight());
    }

    @Test
    public void closeAsksWhetherToKeepTheCrop() throws Exception {
        MainActivity main = StartScreen.choose(R.id.edit, photo(400, 300, Color.RED));
        // Clears earlier start requests, so the null check below means the cancel started nothing.
        shadowOf(main).clearNextStartedActivities();

        // Cancel: the crop screen stays.
        close(main).findViewById(R.id.button2).performClick();
        idle();
        assertNotNull(StartScreen.crop(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Yes: the square crop opens the editor.
        close(main).findViewById(R.id.button).performClick();
        idle();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), editor.getComponent().getClassName());
        // The square crop takes the shorter side: 300 x 300 out of 400 x 300.
        assertEquals(300, Const.bmp_view.getWidth());
        assertEquals(300, Const.bmp_view.getHeight());

        // No: back to the start screen, which stays.
        close(main).findViewById(R.id.button1).performClick();
        idle();
        // After No the crop screen is gone, but MainActivity stays open with its edit button
        // visible.
        assertNull(StartScreen.crop(main));
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(R.id.edit).isShown());
    }

    /**
     * Presses the crop screen's close button and returns the question dialog it shows.
     */
    private static Dialog close(MainActivity main) throws Exception {
        StartScreen.crop(main).getDialog().findViewById(R.id.close).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }
}
