package com.BellaNor.Alluarjunphotoeditorframes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Drives the start screen as a user does: a button, the picker, a photo; gives the next screen. */
public final class StartScreen {
    private StartScreen() {
    }

    /** Taps the editor's button, picks the photo through GalleryActivity; returns the intent started. */
    public static Intent pick(int button, Bitmap photo) throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(gallery).getNextStartedActivityForResult();
        shadowOf(gallery).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(gallery.isFinishing());
        shadowOf(main).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }

    /** Lets background tasks finish and runs what they post, timers included. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
