/*
 * Checks under Robolectric that the start screen shows its five editor buttons, and that tapping
 * the text button starts GalleryActivity for a result.
 */
package com.BellaNor.Alluarjunphotoeditorframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startScreenShowsEditorsAndOpensThePicker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.edit, R.id.text, R.id.background, R.id.frames, R.id.cartoon};
        for (int id : buttons) {
            // isShown is true only when the button and all of its ancestors are visible and
            // attached to a window.
            assertTrue(((Button) main.findViewById(id)).isShown());
        }
        main.findViewById(R.id.text).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(111, pick.requestCode);
        // Read after the click, so the tap must leave Const.editaddphoto at 3.
        assertEquals(3, Const.editaddphoto);
    }
}
