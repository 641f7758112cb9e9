/*
 * Covers the photo-edit job from the start screen to saving. pick() fills the shared 300x200 photo
 * with one colour and opens EditPhotoActivity from the start screen's intent. pickAndFilter() then
 * applies filter 3 and leaves the panel by a chosen button, while the brush test paints instead.
 * save() presses Save, checks that ShareActivity was started and returns Const.mBitmap_SaveDevice,
 * which the crop screen has cut to 200 x 200.
 */
package com.BellaNor.Alluarjunphotoeditorframes.editactivities;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.StartScreen;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoJobTest {
    /**
     * One shared photo for the test. pick() refills it, so comparisons with it use that colour.
     */
    private final Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);

    @Test
    public void filterAPickedPhotoAndSave() throws Exception {
        EditPhotoActivity editor = pickAndFilter(R.id.imgSaveFilter);
        RecyclerView filters = editor.findViewById(R.id.rvFilterView);
        // The preview thumbnail of filter 3 shows the filter at full strength.
        Bitmap preview = StartScreen.shown(filters.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.filterPreview));
        Bitmap saved = save(editor);
        // Every pixel is the same colour, so pixel (100, 100) stands for the whole picture and can
        // be compared with any preview pixel.
        assertNotEquals(photo.getPixel(100, 100), saved.getPixel(100, 100));
        // at full strength, as its preview shows it
        assertEquals(preview.getPixel(50, 50), saved.getPixel(100, 100));
    }

    @Test
    public void closingTheFilterPanelRestoresThePhoto() throws Exception {
        // The filter is chosen, but closing the panel must undo it before saving.
        Bitmap saved = save(pickAndFilter(R.id.imgCloseFilter));
        assertEquals(photo.getPixel(100, 100), saved.getPixel(100, 100));
    }

    @Test
    public void brushStrokeOnThePhotoIsSaved() throws Exception {
        EditPhotoActivity editor = pick();
        editor.findViewById(R.id.ll_brush).performClick();
        idle();
        // Drags across the middle row from 20 % to 80 % of the view's width, so the stroke passes
        // the saved pixel (100, 100).
        StartScreen.drag(editor, editor.findViewById(R.id.photoEditorView), 0.2f, 0.5f, 0.8f, 0.5f);
        editor.findViewById(R.id.imgSaveBrush).performClick();
        idle();
        // Saves only after the brush panel's save button has been pressed.
        assertNotEquals(photo.getPixel(100, 100), save(editor).getPixel(100, 100));
    }

    @Test
    public void theStickerPickerClosedByATouchOutsideOpensAgain() throws Exception {
        StartScreen.reopenAfterATouchOutside(pick(), R.id.ll_sticker);
    }

    private EditPhotoActivity pick() throws Exception {
        // A single colour makes filter and preview pixels comparable at any position.
        photo.eraseColor(Color.rgb(200, 120, 60));
        Intent open = StartScreen.pick(R.id.edit, photo);
        // The edit button must route the picked photo to EditPhotoActivity.
        assertEquals(EditPhotoActivity.class.getName(), open.getComponent().getClassName());
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, open).setup().get();
        idle();
        return editor;
    }

    /** Picks the photo on the start screen, chooses a filter, then leaves the panel by the button. */
    private EditPhotoActivity pickAndFilter(int panelButton) throws Exception {
        EditPhotoActivity editor = pick();
        editor.findViewById(R.id.ll_filter).performClick();
        idle();
        RecyclerView filters = editor.findViewById(R.id.rvFilterView);
        filters.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        editor.findViewById(panelButton).performClick();
        idle();
        return editor;
    }

    /**
     * Saving must open ShareActivity, and the saved bitmap is then read from Const.
     */
    private static Bitmap save(EditPhotoActivity editor) throws Exception {
        editor.findViewById(R.id.ll_save).performClick();
        idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = Const.mBitmap_SaveDevice;
        // The crop screen's square crop of the 300 x 200 photo.
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
        return saved;
    }
}
