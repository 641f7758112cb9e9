/*
 * Runs the cartoon job end to end in one activity, from picking a photo to saving it twice. The
 * test builds a photo with a smooth gradient and a hard step, and waits until the editor's view
 * shows a bitmap. It checks that the cartoon flattens the gradient and darkens the step, that the
 * filter panel leaves the photo in place and that the sticker picker reopens. Finally it adds
 * text, saves, comes back from the share screen and saves again, checking that each save reaches
 * ShareActivity and the content resolver.
 */
package com.BellaNor.Alluarjunphotoeditorframes.cartoon;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.StartScreen;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditorView;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialogCartoon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartoonJobTest {
    @Test
    public void cartoonizeAPickedPhotoAddTextAndSave() throws Exception {
        // a soft horizontal gradient, then a sharp step to blue on the right half
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Worked values on the left half: x 20 gives red 134 and x 180 gives red 166, with green
        // 100 and blue 60. From x 200 onward every pixel is the same blue.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, x < 200 ? Color.rgb(130 + x / 5, 100, 60) : Color.rgb(40, 90, 220));
            }
        }
        // The cartoon button must route the picked photo to CartoonPhotoActivity.
        Intent open = StartScreen.pick(R.id.cartoon, photo);
        assertEquals(CartoonPhotoActivity.class.getName(), open.getComponent().getClassName());
        CartoonPhotoActivity editor = Robolectric.buildActivity(CartoonPhotoActivity.class, open).setup().get();
        PhotoEditorView view = editor.findViewById(R.id.photoEditorView);
        for (int i = 0; i < 10 && view.getCurrentBitmap() == null; i++) {
            idle();
        }
        idle();

        Bitmap cartoon = view.getCurrentBitmap();
        // The cartoon keeps the photo's 400 x 300 size.
        assertEquals(400, cartoon.getWidth());
        assertEquals(300, cartoon.getHeight());
        // flat colours where the photo shades smoothly, a dark line where it steps
        assertEquals(cartoon.getPixel(20, 150), cartoon.getPixel(180, 150));
        assertFalse(photo.getPixel(20, 150) == photo.getPixel(180, 150));
        int edge = cartoon.getPixel(200, 150);
        // The summed channels below 100 mean a dark pixel at x 200, where the gradient steps to
        // blue.
        assertTrue(Color.red(edge) + Color.green(edge) + Color.blue(edge) < 100);

        // The filter panel opens over the tool bar and, closed, leaves the photo where it was.
        int[] before = new int[2];
        // Window position is taken before the panel opens and compared after it closes.
        view.getLocationInWindow(before);
        editor.findViewById(R.id.ll_brush).performClick();
        idle();
        editor.findViewById(R.id.imgCloseFilter).performClick();
        idle();
        int[] after = new int[2];
        view.getLocationInWindow(after);
        assertArrayEquals(before, after);

        // The sticker picker, closed by a touch outside it, opens again.
        StartScreen.reopenAfterATouchOutside(editor, R.id.ll_sticker).findViewById(R.id.imgBack).performClick();
        idle();

        // Adding text from the cartoon screen must go through BubbleInputDialogCartoon.
        assertTrue(StartScreen.addText(editor, R.id.ll_text, "Hello") instanceof BubbleInputDialogCartoon);

        editor.findViewById(R.id.ll_save).performClick();
        idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = Const.mBitmap_SaveDevice;
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        // More than 50 changed pixels are taken as the drawn "Hello" text.
        int changed = StartScreen.changedPixels(cartoon, saved);
        assertTrue("text pixels: " + changed, changed > 50);

        // Back from the share screen, another text, and Save saves again.
        Robolectric.buildActivity(ShareActivity.class, share).setup().pause().stop().destroy();
        StartScreen.addText(editor, R.id.ll_text, "World");
        editor.findViewById(R.id.ll_save).performClick();
        idle();
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The second save must differ from the first by the added "World" text.
        assertTrue(StartScreen.changedPixels(saved, Const.mBitmap_SaveDevice) > 50);
        // Exactly two inserts into the content resolver, one for each Save.
        assertEquals(2, shadowOf(editor.getContentResolver()).getInsertStatements().size());
    }
}
