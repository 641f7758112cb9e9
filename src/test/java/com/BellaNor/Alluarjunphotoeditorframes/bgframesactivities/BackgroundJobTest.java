/*
 * Follows one background job across its screens: EditActivityBG opened on a picked 200 x 200
 * photo, BrushActivityBG for a stroke, OverlayActivityBG for an overlay, and EditActivityBG again
 * to save. Each hop reads the next started intent from the previous activity's shadow and opens it
 * with open. The assertions inspect the static fields the screens share, such as Const.finalImage,
 * Const.bmp_view, Const.background_view and EditActivityBG.mPhotoImage.
 */
package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.open;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.photo;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.StartScreen;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.BrushActivityBG;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.EditActivityBG;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.OverlayActivityBG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundJobTest {
    @Test
    public void backgroundBrushOverlayAndSave() throws Exception {
        EditActivityBG editor = open(EditActivityBG.class, StartScreen.pick(R.id.background, photo(200, 200, Color.rgb(30, 30, 200))));

        ((ViewGroup) editor.findViewById(R.id.backgrounds)).getChildAt(0).performClick();
        // Choosing the first background must fill the shared Const.background_view.
        assertNotNull(Const.background_view);

        editor.findViewById(R.id.ll_brush).performClick();
        BrushActivityBG brush = open(BrushActivityBG.class, shadowOf(editor).getNextStartedActivity());
        // Kept so the middle pixel can be compared before and after the stroke.
        Bitmap before = Const.finalImage;
        View photoView = brush.findViewById(R.id.photoEditorView);
        int y = photoView.getHeight() / 2;
        // A raw down, move, up sequence along the middle row, from 10 px inside the left edge to
        // 10 px inside the right. The move passes through the centre, which is the pixel checked
        // later.
        photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, photoView.getWidth() / 2f, y, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, photoView.getWidth() - 10, y, 0));
        brush.findViewById(R.id.imgSaveBrush).performClick();
        // Saving the stroke must finish both the brush screen and the old editor; a fresh editor
        // is then opened from the brush screen's next intent.
        assertTrue(brush.isFinishing());
        assertTrue(editor.isFinishing());
        editor = open(EditActivityBG.class, shadowOf(brush).getNextStartedActivity());
        Bitmap painted = shown(EditActivityBG.mPhotoImage);
        // The new editor must show the very Const.bmp_view object, at the width the picture had
        // before.
        assertSame(Const.bmp_view, painted);
        assertEquals(before.getWidth(), painted.getWidth());
        int row = before.getHeight() / 2;
        // The centre pixel of the middle row lies on the stroke's path, so it must differ.
        assertTrue(before.getPixel(before.getWidth() / 2, row) != painted.getPixel(painted.getWidth() / 2, row));

        editor.findViewById(R.id.ll_overlay).performClick();
        OverlayActivityBG overlay = open(OverlayActivityBG.class, shadowOf(editor).getNextStartedActivity());
        RecyclerView overlays = overlay.findViewById(R.id.rvOverlayView);
        overlays.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        overlay.findViewById(R.id.imgSaveOverlay).performClick();
        // The overlay screen and its editor stay until the picture is saved.
        assertFalse(overlay.isFinishing() || editor.isFinishing());
        // The screens finish only once the queued save work has run, which is why idle sits
        // between the two checks.
        idle();
        assertTrue(overlay.isFinishing() && editor.isFinishing());
        EditActivityBG last = open(EditActivityBG.class, shadowOf(overlay).getNextStartedActivity());
        // The overlay result must replace the bitmap object shown, not only its pixels.
        assertNotSame(painted, shown(EditActivityBG.mPhotoImage));

        last.findViewById(R.id.ll_save).performClick();
        Intent share = shadowOf(last).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The saved bitmap's width must match the view with id first.
        assertEquals(last.findViewById(R.id.first).getWidth(), Const.mBitmap_SaveDevice.getWidth());
    }
}
