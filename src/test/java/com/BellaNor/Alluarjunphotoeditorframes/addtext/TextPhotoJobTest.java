/*
 * End-to-end tests of the text editor screen, each starting from pick. pick paints a 400 x 300
 * bitmap one solid colour, gets from StartScreen the intent for the text button, and builds
 * TextPhotoActivity from it. The tests add texts, a brush stroke or a sticker through the screen's
 * own buttons. Results are read from Const.mBitmap_SaveDevice, the shared static bitmap that
 * saving leaves behind, and compared region by region with the original photo. idle follows clicks
 * so queued main-thread work finishes before the next step.
 */
package com.BellaNor.Alluarjunphotoeditorframes.addtext;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.StartScreen;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialogTPA;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerTextView3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, so the pixel comparisons see the drawn
 * text and strokes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPhotoJobTest {
    /**
     * One source bitmap per test instance. pick repaints it every time, so comparisons always
     * start from the same solid colour.
     */
    private final Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);

    private TextPhotoActivity pick() throws Exception {
        photo.eraseColor(Color.rgb(40, 160, 220));
        Intent open = StartScreen.pick(R.id.text, photo);
        // Checks the routing first, so a wrong target screen fails here rather than in later
        // steps.
        assertEquals(TextPhotoActivity.class.getName(), open.getComponent().getClassName());
        TextPhotoActivity editor = Robolectric.buildActivity(TextPhotoActivity.class, open).setup().get();
        idle();
        return editor;
    }

    @Test
    public void addTextToAPickedPhotoAndSave() throws Exception {
        TextPhotoActivity editor = pick();

        // Adding text is expected to go through a BubbleInputDialogTPA, and the type of the
        // returned dialog is what is checked.
        assertTrue(StartScreen.addText(editor, R.id.ll_text, "Hello") instanceof BubbleInputDialogTPA);
        editor.findViewById(R.id.ll_brush).performClick();
        idle();
        // Draws a horizontal stroke at 85% of the view height, from 20% to 80% across, so that it
        // falls in the bottom band checked later; imgSaveBrush then commits it.
        StartScreen.drag(editor, editor.findViewById(R.id.photoEditorView), 0.2f, 0.85f, 0.8f, 0.85f);
        editor.findViewById(R.id.imgSaveBrush).performClick();
        idle();

        editor.findViewById(R.id.ll_save).performClick();
        idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = Const.mBitmap_SaveDevice;
        // The crop screen's square crop of the 400 x 300 photo.
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
        // The text in the middle; the brush stroke across the bottom.
        int changed = StartScreen.changedPixels(Bitmap.createBitmap(photo, 0, 0, 300, 200), Bitmap.createBitmap(saved, 0, 0, 300, 200));
        // Only the top 300 x 200 region is compared, which keeps the stroke row out, so more than
        // 50 changed pixels there are credited to the text.
        assertTrue("text pixels: " + changed, changed > 50);
        // Row 255 is 85% of 300, where the stroke runs, and x 150 is the middle of the stroke.
        assertNotEquals(photo.getPixel(150, 255), saved.getPixel(150, 255));

        // The share screen is built from the very intent the editor started. Its share button is
        // expected to start a chooser wrapping an ACTION_SEND that carries a stream.
        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        shareScreen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        // A chooser intent carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void reEditingTheOlderOfTwoTextsChangesOnlyIt() throws Exception {
        TextPhotoActivity editor = pick();
        StartScreen.addText(editor, R.id.ll_text, "Hello");
        StartScreen.addText(editor, R.id.ll_text, "World");
        View photoView = editor.findViewById(R.id.photoEditorView);
        // World lies over Hello: move it down, then tap Hello to select it and again to edit it.
        StartScreen.drag(editor, photoView, 0.5f, 0.5f, 0.5f, 0.8f);
        // A drag that starts and ends at the same point acts as a tap. The centre now holds only
        // Hello, because World was moved to 80% of the height.
        StartScreen.drag(editor, photoView, 0.5f, 0.5f, 0.5f, 0.5f);
        StartScreen.drag(editor, photoView, 0.5f, 0.5f, 0.5f, 0.5f);
        idle();
        // The steps run on this one dialog in a fixed order: okay, reedit, the new text, okay, the
        // colour panel, the colour at position 2, then fabbtn, with idle after the steps whose
        // effects are posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okay).performClick();
        idle();
        dialog.findViewById(R.id.reedit).performClick();
        ((EditText) dialog.findViewById(R.id.et_bubble_input)).setText("Hi");
        dialog.findViewById(R.id.okay).performClick();
        idle();
        dialog.findViewById(R.id.colorll).performClick();
        idle();
        ((RecyclerView) dialog.findViewById(R.id.recycleColorView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The red-pixel checks below expect the colour at position 2 to count as red under
        // redPixels.
        dialog.findViewById(R.id.fabbtn).performClick();
        idle();

        // The text views share a parent with textvg. Child 1 is the older text and child 2 the
        // newer, so the order in which they were added decides the index.
        ViewGroup texts = (ViewGroup) editor.findViewById(R.id.textvg).getParent();
        assertEquals("Hi", ((StickerTextView3) texts.getChildAt(1)).getmStr());
        assertEquals("World", ((StickerTextView3) texts.getChildAt(2)).getmStr());
        editor.findViewById(R.id.ll_save).performClick();
        idle();
        Bitmap saved = Const.mBitmap_SaveDevice;
        // Rows 100 to 199 must show the re-edited text in red. Rows 200 to 299, where World sits
        // at about 240, must have no red, which proves only the older text took the colour.
        assertTrue(redPixels(Bitmap.createBitmap(saved, 0, 100, 300, 100)) > 20);
        assertEquals(0, redPixels(Bitmap.createBitmap(saved, 0, 200, 300, 100)));
    }

    @Test
    public void yesInTheBackDialogSavesTheTextAndOpensTheShareScreen() throws Exception {
        TextPhotoActivity editor = pick();
        StartScreen.addText(editor, R.id.ll_text, "Hello");
        editor.findViewById(R.id.ll_back).performClick();
        idle();
        // The test expects the control with id button in the back dialog to save the text and move
        // on to ShareActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        idle();

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The whole 300 x 300 square is compared here, because no brush stroke was drawn.
        int changed = StartScreen.changedPixels(Bitmap.createBitmap(photo, 0, 0, 300, 300), Const.mBitmap_SaveDevice);
        assertTrue("text pixels: " + changed, changed > 50);
    }

    @Test
    public void theStickerPickerClosedByATouchOutsideOpensAgainAndAddsTheSticker() throws Exception {
        TextPhotoActivity editor = pick();
        // Returns the sticker picker after it has been dismissed by an outside touch and shown
        // again.
        Dialog picker = StartScreen.reopenAfterATouchOutside(editor, R.id.ll_sticker);
        ((RecyclerView) picker.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Tapping a sticker must close the picker and append a StickerText as the last child next
        // to textvg.
        assertFalse(picker.isShowing());
        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.textvg).getParent();
        assertTrue(stickers.getChildAt(stickers.getChildCount() - 1) instanceof StickerText);
    }

    /**
     * Counts strongly red pixels, those with red above 200 and green and blue both below 80. The
     * photo colour (40, 160, 220) never counts.
     */
    private static int redPixels(Bitmap picture) {
        int red = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int c = picture.getPixel(x, y);
                red += Color.red(c) > 200 && Color.green(c) < 80 && Color.blue(c) < 80 ? 1 : 0;
            }
        }
        return red;
    }
}
