package com.BellaNor.Alluarjunphotoeditorframes.addtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.MainActivity;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialogTPA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPhotoJobTest {
    @Test
    public void addTextToAPickedPhotoAndSave() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 160, 220));
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.text).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(gallery).getNextStartedActivityForResult();
        shadowOf(gallery).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(gallery.isFinishing());
        shadowOf(main).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TextPhotoActivity.class.getName(), open.getComponent().getClassName());
        TextPhotoActivity editor = Robolectric.buildActivity(TextPhotoActivity.class, open).setup().get();
        idle();

        editor.findViewById(R.id.ll_text).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BubbleInputDialogTPA);
        ((android.widget.EditText) dialog.findViewById(R.id.et_bubble_input)).setText("Hello");
        dialog.findViewById(R.id.okay).performClick();
        idle();
        dialog.findViewById(R.id.fabbtn).performClick();
        idle();

        editor.findViewById(R.id.ll_save).performClick();
        idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = Const.mBitmap_SaveDevice;
        assertNotNull(saved);
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        int changed = 0;
        for (int y = 0; y < 300; y += 2) {
            for (int x = 0; x < 400; x += 2) {
                if (saved.getPixel(x, y) != photo.getPixel(x, y)) {
                    changed++;
                }
            }
        }
        assertTrue("text pixels: " + changed, changed > 50);
        Robolectric.buildActivity(ShareActivity.class, share).setup();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }
}
