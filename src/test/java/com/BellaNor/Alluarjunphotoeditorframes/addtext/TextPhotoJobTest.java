package com.BellaNor.Alluarjunphotoeditorframes.addtext;

import static com.BellaNor.Alluarjunphotoeditorframes.StartScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.StartScreen;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialogTPA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPhotoJobTest {
    @Test
    public void addTextToAPickedPhotoAndSave() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 160, 220));
        Intent open = StartScreen.pick(R.id.text, photo);
        assertEquals(TextPhotoActivity.class.getName(), open.getComponent().getClassName());
        TextPhotoActivity editor = Robolectric.buildActivity(TextPhotoActivity.class, open).setup().get();
        idle();

        assertTrue(StartScreen.addText(editor, R.id.ll_text, "Hello") instanceof BubbleInputDialogTPA);
        editor.findViewById(R.id.ll_brush).performClick();
        idle();
        StartScreen.drag(editor, editor.findViewById(R.id.photoEditorView), 0.85f);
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
        assertTrue("text pixels: " + changed, changed > 50);
        assertNotEquals(photo.getPixel(150, 255), saved.getPixel(150, 255));

        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        shareScreen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
    }
}
