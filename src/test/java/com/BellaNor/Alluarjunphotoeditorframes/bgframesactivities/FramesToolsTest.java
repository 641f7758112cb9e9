/*
 * Checks that each tool reached from the frames editor changes the composed picture and returns
 * the result to a fresh editor. Every test starts from an editor opened through the start screen
 * on a 240x240 solid photo. tool() clicks a button on the current editor and opens the activity
 * that click started. handedBack() then checks that the tool and the old editor both finish, opens
 * the new editor from the tool's outgoing intent and replaces the editor field with it. The tests
 * share their expectations through static Const fields: the tool guards, exitvalue and the bitmaps
 * bmp_view, finalImage and mBitmap_SaveDevice.
 */
package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.open;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.photo;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.StartScreen;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.BlurActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.BrushActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.EditActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.FilterActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.InstaActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.OverlayActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.SplashActivityFrames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Each tool of the frames editor works on its composed picture and hands its result back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesToolsTest {
    /**
     * Red, green and blue all differ, so a grey result cannot be the untouched photo, and a colour
     * change at the centre is visible.
     */
    private static final int PHOTO = Color.rgb(230, 200, 40);
    /**
     * Reassigned by handedBack(), so a later tool() call clicks on whichever editor currently
     * holds the picture.
     */
    private EditActivityFrames editor;

    @Before
    public void openTheEditor() throws Exception {
        // Runs before each test, so every test begins with a fresh frames editor on the same
        // photo.
        editor = open(EditActivityFrames.class, StartScreen.pick(R.id.frames, photo(240, 240, PHOTO)));
    }

    @Test
    public void brushPaintsThePicture() throws Exception {
        BrushActivityFrames brush = tool(R.id.magicbrushh, BrushActivityFrames.class);
        // Read before any painting, as the reference for the returned picture.
        Bitmap picture = Const.finalImage;
        View photoView = brush.findViewById(R.id.photoEditorView);
        int y = photoView.getHeight() / 2;
        // Only a DOWN at x 10 and an UP at width - 10 on the middle row, with no MOVE in between,
        // so the stroke runs straight across the centre.
        photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, photoView.getWidth() - 10, y, 0));
        brush.findViewById(R.id.imgSaveBrush).performClick();
        Bitmap result = handedBack(brush);
        // The brush guard must be cleared once the tool has handed its result back.
        assertFalse(Const.brush_select);
        int middle = picture.getHeight() / 2;
        // The centre pixel lies on the painted row, so it must differ from the picture's centre
        // pixel.
        assertNotEquals(picture.getPixel(picture.getWidth() / 2, middle), result.getPixel(result.getWidth() / 2, middle));
    }

    @Test
    public void overlayAndFilterChangeThePicture() throws Exception {
        // FilterActivityFrames extends OverlayActivityFrames, so one loop exercises both screens
        // with the same list and save button ids.
        for (Class<? extends OverlayActivityFrames> screen : Arrays.asList(OverlayActivityFrames.class, FilterActivityFrames.class)) {
            OverlayActivityFrames tool = tool(screen == FilterActivityFrames.class ? R.id.filters : R.id.overlay, screen);
            // The filter is compared with Const.finalImage and the overlay with
            // Const.mBitmap_SaveDevice, each read before its tool changes anything.
            Bitmap picture = screen == FilterActivityFrames.class ? Const.finalImage : Const.mBitmap_SaveDevice;
            ((RecyclerView) tool.findViewById(R.id.rvOverlayView)).findViewHolderForAdapterPosition(3).itemView.performClick();
            // Lets the chosen item at adapter position 3 take effect before saving. That position
            // must already be bound in the laid-out list.
            idle();
            tool.findViewById(R.id.imgSaveOverlay).performClick();
            Bitmap result = handedBack(tool);
            // Whichever tool ran, neither its guard nor the other's may stay set.
            assertFalse(Const.overlay_select || Const.effect_select);
            assertNotEquals(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2),
                    result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        }
    }

    @Test
    public void splashWithoutPaintingGivesTheGreyPicture() throws Exception {
        SplashActivityFrames splash = tool(R.id.splash, SplashActivityFrames.class);
        // Applies the splash dialog straight away, with no painting, so no colour is brought back.
        ShadowDialog.getLatestDialog().findViewById(R.id.splashApply).performClick();
        Bitmap result = handedBack(splash);
        assertFalse(Const.splash_select);
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        // Equal red, green and blue mean grey. PHOTO's channels differ, so this fails if the
        // original colour survived.
        assertEquals(Color.red(centre), Color.green(centre));
        assertEquals(Color.green(centre), Color.blue(centre));
    }

    @Test
    public void fitGivesASquare() throws Exception {
        InstaActivityFrames fit = tool(R.id.insta, InstaActivityFrames.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.instaApply).performClick();
        Bitmap result = handedBack(fit);
        assertFalse(Const.fit_select);
        // The fit tool must return a square, whatever the photo's shape.
        assertEquals(result.getWidth(), result.getHeight());
    }

    @Test
    public void cancellingBlurReturnsToTheUnchangedEditor() throws Exception {
        // Taken before the blur tool opens, so the final assertSame proves the photo was never
        // replaced.
        Bitmap photo = Const.bmp_view;
        BlurActivityFrames blur = tool(R.id.blur, BlurActivityFrames.class);
        // The blur tool's dialog is cancelled with the splashCancel button.
        ShadowDialog.getLatestDialog().findViewById(R.id.splashCancel).performClick();
        idle();
        // Cancelling finishes only the tool; the editor stays open and is not replaced.
        assertTrue(blur.isFinishing());
        assertFalse(editor.isFinishing());
        assertFalse(Const.blur_select);
        assertSame(photo, Const.bmp_view);
    }

    private <T extends Activity> T tool(int button, Class<T> screen) throws Exception {
        editor.findViewById(button).performClick();
        // Opens the activity the click started, which becomes the tool under test.
        return open(screen, shadowOf(editor).getNextStartedActivity());
    }

    /** The tool and the old editor close; a new editor shows the result as its photo, unframed. */
    private Bitmap handedBack(Activity tool) throws Exception {
        idle();
        assertTrue(tool.isFinishing());
        assertTrue(editor.isFinishing());
        editor = open(EditActivityFrames.class, shadowOf(tool).getNextStartedActivity());
        idle();
        // A transparent corner pixel in the new editor's frame image means the result is shown
        // with no frame.
        assertEquals(Color.TRANSPARENT, shown(EditActivityFrames.mFrameImage).getPixel(0, 0));
        // exitvalue must be 2 after every hand-back.
        assertEquals(2, Const.exitvalue);
        Bitmap result = shown(EditActivityFrames.mPhotoImage);
        // The displayed photo must be the very bitmap held in Const.bmp_view.
        assertSame(Const.bmp_view, result);
        return result;
    }
}
