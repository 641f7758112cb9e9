/*
 * Tests the frames editor, EditActivityFrames, and in one case the background editor, through
 * photo replacement, frame choice, text, stickers and saving. Test photos are solid colours, so
 * pixels can be sorted by exact colour: PHOTO for the picture, known frame colours for borders,
 * anything else for text. Helpers chain the screens. chooseFrame goes through
 * innerofframeActivity, addPhoto and answerCamera go through the photo dialog and CameraActivity,
 * and crop confirms the dialog that StartScreen.crop finds. The assertions read shared statics
 * such as Const.frames_view, Const.bmp_view, Const.bg_select, EditActivityFrames.mViews and
 * Const.mBitmap_SaveDevice.
 */
package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.answerGallery;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.open;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.photo;
import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.StartScreen;
import com.BellaNor.Alluarjunphotoeditorframes.base.CameraActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.EditActivityBG;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.EditActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.InstaActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.innerofframeActivity;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialog4;
import com.BellaNor.Alluarjunphotoeditorframes.view.StickerView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesJobTest {
    /**
     * Solid colour of the test photos, matched exactly when counting photo pixels.
     */
    private static final int PHOTO = Color.rgb(230, 200, 40);
    /** The border colour of the second frame (frame2.png). */
    private static final int BLUE_FRAME = Color.rgb(30, 136, 229);

    @Test
    public void chooseAFrameAddTextAndSave() throws Exception {
        EditActivityFrames editor = open(EditActivityFrames.class, StartScreen.pick(R.id.frames, photo(240, 240, PHOTO)));
        // Text is added before the frame changes, so the saved picture must still carry it.
        assertTrue(StartScreen.addText(editor, R.id.text, "Hello") instanceof BubbleInputDialog4);

        // The frame changes in the open editor: the text stays.
        chooseFrame(editor, 1);
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.save).performClick();
        idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = Const.mBitmap_SaveDevice;
        assertEquals(editor.findViewById(R.id.first).getWidth(), saved.getWidth());
        // The border is checked at corner (2, 2) and at 3 px inside the right edge, at half
        // height.
        assertEquals(BLUE_FRAME, saved.getPixel(2, 2));
        assertEquals(BLUE_FRAME, saved.getPixel(saved.getWidth() - 3, saved.getHeight() / 2));
        int w = saved.getWidth();
        int h = saved.getHeight();
        int photo = 0;
        int other = 0;
        // Samples every second pixel across the central half in both directions. For a 240 x 240
        // save, x and y run from 60 to 178, giving 60 x 60 = 3600 samples.
        for (int y = h / 4; y < 3 * h / 4; y += 2) {
            for (int x = w / 4; x < 3 * w / 4; x += 2) {
                int c = saved.getPixel(x, y);
                if (c == PHOTO) {
                    photo++;
                } else if (c != BLUE_FRAME) {
                    other++;
                }
            }
        }
        // For a 240 x 240 save the bar is 240 * 240 / 64 = 900, so at least a quarter of the 3600
        // samples must be plain photo.
        assertTrue("photo pixels: " + photo, photo > w * h / 64);
        // Pixels that are neither photo nor frame are credited to the text.
        assertTrue("text pixels: " + other, other > 50);

        // Saved: back leaves at once.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aToolsResultGetsNoDefaultFrameOverIt() throws Exception {
        EditActivityFrames editor = open(EditActivityFrames.class, StartScreen.pick(R.id.frames, photo(240, 240, PHOTO)));
        // Frame index 3 is chosen before the insta tool runs, so any frame1 colour in the save
        // would mean the default frame came back.
        chooseFrame(editor, 3);
        editor.findViewById(R.id.insta).performClick();
        Activity fit = open(InstaActivityFrames.class, shadowOf(editor).getNextStartedActivity());
        // instaApply in the tool's dialog leads to a new editor, reached through the tool screen's
        // next intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.instaApply).performClick();
        idle();
        editor = open(EditActivityFrames.class, shadowOf(fit).getNextStartedActivity());

        editor.findViewById(R.id.save).performClick();
        idle();
        Bitmap saved = Const.mBitmap_SaveDevice;
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        int defaultFrame = 0;
        int chosenFrame = 0;
        // Counts exact matches for each frame's border colour over every pixel of the save.
        for (int c : pixels) {
            defaultFrame += c == Color.rgb(229, 57, 53) ? 1 : 0; // frame1.png
            chosenFrame += c == Color.rgb(251, 140, 0) ? 1 : 0; // frame4.png
        }
        assertEquals(0, defaultFrame);
        assertTrue(chosenFrame > 0);
    }

    /** Picks the frame at the index in the frame picker; the picker closes. */
    private static void chooseFrame(EditActivityFrames editor, int index) throws Exception {
        // backgroundsOwn opens the picker screen, and the child of frames_grid at the given index
        // is the frame tapped.
        editor.findViewById(R.id.backgroundsOwn).performClick();
        innerofframeActivity picker = open(innerofframeActivity.class, shadowOf(editor).getNextStartedActivity());
        ((ViewGroup) picker.findViewById(R.id.frames_grid)).getChildAt(index).performClick();
        assertTrue(picker.isFinishing());
        // After a pick, bg_select is false and the editor's frame image shows the very bitmap held
        // in Const.frames_view.
        assertFalse(Const.bg_select);
        assertSame(Const.frames_view, shown(EditActivityFrames.mFrameImage));
    }

    @Test
    public void replaceThePhotoFromTheGalleryAndTheCamera() throws Exception {
        // Grants the media and camera permissions up front for the gallery and camera paths.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        EditActivityFrames editor = open(EditActivityFrames.class, StartScreen.pick(R.id.frames, photo(240, 240, PHOTO)));

        ShadowActivity.IntentForResult toGallery = addPhoto(editor, R.id.gallerys, GalleryActivity.class);
        // The 300 x 200 green photo is cropped square to its shorter side, giving 200 x 200, and
        // (100, 100) is its centre.
        answerGallery(editor, toGallery, photo(300, 200, Color.GREEN));
        crop(editor);
        Bitmap shown = shown(EditActivityFrames.mPhotoImage);
        assertSame(Const.bmp_view, shown);
        assertEquals(200, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(100, 100));

        // A cancelled camera gives no data: no crop dialog.
        ShadowActivity.IntentForResult toCamera = addPhoto(editor, R.id.cameras, CameraActivity.class);
        // answerCamera itself checks that no crop dialog appears; the null here is the result data
        // of the cancelled camera.
        assertNull(answerCamera(editor, toCamera, null));

        toCamera = addPhoto(editor, R.id.cameras, CameraActivity.class);
        // An 80 x 60 picture crops to 60 x 60, and (30, 30) is its centre.
        answerCamera(editor, toCamera, photo(80, 60, Color.MAGENTA));
        crop(editor);
        shown = shown(EditActivityFrames.mPhotoImage);
        assertEquals(60, shown.getWidth());
        assertEquals(Color.MAGENTA, shown.getPixel(30, 30));

        // Closed by a touch outside it, the sticker picker opens again.
        RecyclerView stickers = StartScreen.reopenAfterATouchOutside(editor, R.id.stickers).findViewById(R.id.recycler_view);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The sticker must be first in mViews and must sit in the same parent as the photo image.
        assertTrue(EditActivityFrames.mViews.get(0) instanceof StickerView1);
        assertSame(EditActivityFrames.mPhotoImage.getParent(), EditActivityFrames.mViews.get(0).getParent());

        // Changed: back asks first; "No" leaves without saving.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(editor.isFinishing());

        // The next visit shows the photo under the first frame again.
        open(EditActivityFrames.class, StartScreen.pick(R.id.frames, photo(240, 240, PHOTO)));
        assertNotNull(shown(EditActivityFrames.mFrameImage));
    }

    @Test
    public void theBackgroundEditorReplacesItsPhoto() throws Exception {
        // The background editor uses ll_addphoto but the same gallery choice and crop dialog.
        EditActivityBG editor = open(EditActivityBG.class, StartScreen.pick(R.id.background, photo(240, 240, PHOTO)));
        // A file that is no picture: the crop screen comes up empty and done does nothing;
        // close, "No".
        File notAPicture = File.createTempFile("note", ".png");
        // Bytes that are no image, saved under a .png name, so decoding fails and Const.bmp_view
        // stays null.
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        editor.findViewById(R.id.ll_addphoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallerys).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        idle();
        assertNull(Const.bmp_view);
        StartScreen.crop(editor).getDialog().findViewById(R.id.done).performClick();
        StartScreen.crop(editor).getDialog().findViewById(R.id.close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        idle();

        // A second pass, this time with a real 200 x 200 green photo, must reach the editor.
        editor.findViewById(R.id.ll_addphoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallerys).performClick();
        ShadowActivity.IntentForResult toGallery = shadowOf(editor).getNextStartedActivityForResult();
        answerGallery(editor, toGallery, photo(200, 200, Color.GREEN));
        crop(editor);
        assertSame(Const.bmp_view, shown(EditActivityBG.mPhotoImage));
        // Checks the shared bitmap's content at the centre of the 200 x 200 crop.
        assertEquals(Color.GREEN, Const.bmp_view.getPixel(100, 100));
    }

    /** Taps Photo, then the dialog's choice; returns the request made. */
    private static ShadowActivity.IntentForResult addPhoto(EditActivityFrames editor, int choice, Class<?> screen) {
        // The request's target class is checked, so a wrong choice id fails here.
        editor.findViewById(R.id.addphoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** The camera app answers with its thumbnail, or cancels when picture is null; returns CameraActivity's result data. */
    private static Intent answerCamera(Activity editor, ShadowActivity.IntentForResult request, Bitmap picture) throws Exception {
        // The editor must start CameraActivity with request code 222, and the answer below is
        // delivered under that same request.
        assertEquals(222, request.requestCode);
        // CameraActivity sits in between: it starts the system capture intent, and its own result
        // is then passed on to the editor.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, system.intent.getAction());
        if (picture == null) {
            shadowOf(camera).receiveResult(system.intent, Activity.RESULT_CANCELED, null);
        } else {
            // A thumbnail travels in the data extra, the key image capture uses for a small
            // picture.
            shadowOf(camera).receiveResult(system.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        }
        // CameraActivity must finish after the system result, whether it was cancelled or not.
        assertTrue(camera.isFinishing());
        Intent result = shadowOf(camera).getResultIntent();
        // Passes CameraActivity's own result code and data to the editor under the original
        // request.
        shadowOf(editor).receiveResult(request.intent, shadowOf(camera).getResultCode(), result);
        idle();
        // A crop dialog must appear only when a picture came back.
        assertEquals(picture != null, StartScreen.crop((AppCompatActivity) editor) != null);
        return result;
    }

    /** Confirms the crop dialog (its square crop). */
    private static void crop(AppCompatActivity editor) throws Exception {
        // done confirms the crop, and idle lets the cropped picture reach the editor before the
        // caller checks it.
        StartScreen.crop(editor).getDialog().findViewById(R.id.done).performClick();
        idle();
    }
}
