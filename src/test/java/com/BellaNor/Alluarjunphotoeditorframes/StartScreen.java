package com.BellaNor.Alluarjunphotoeditorframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/** Drives the app as a user does: the start screen's pick, the screens it opens, what they show. */
public final class StartScreen {
    private StartScreen() {
    }

    /**
     * Taps the editor's button, picks the photo through GalleryActivity and, where the crop screen
     * comes up, takes its square crop; returns the intent of the editor started.
     */
    public static Intent pick(int button, Bitmap photo) throws Exception {
        MainActivity main = choose(button, photo);
        DialogFragment crop = crop(main);
        if (crop != null) {
            crop.getDialog().findViewById(R.id.done).performClick();
            idle();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the editor's button and picks the photo through GalleryActivity. */
    public static MainActivity choose(int button, Bitmap photo) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        answerGallery(main, shadowOf(main).getNextStartedActivityForResult(), photo);
        return main;
    }

    /** The crop screen, where it is up. */
    public static DialogFragment crop(AppCompatActivity host) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("Crop");
    }

    /** GalleryActivity asks the system for a picture; the system answers with the photo's file. */
    public static void answerGallery(Activity host, ShadowActivity.IntentForResult request, Bitmap photo) throws Exception {
        assertEquals(GalleryActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(111, request.requestCode);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(gallery).getNextStartedActivityForResult();
        shadowOf(gallery).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(photo))));
        assertTrue(gallery.isFinishing());
        shadowOf(host).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();
    }

    private static File file(Bitmap photo) throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Bitmap photo(int width, int height, int color) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /** Opens the screen that the intent names, once its loading is done. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the editor's text tool, types the text, ticks it, then OK; returns the text dialog. */
    public static Dialog addText(Activity editor, int button, String text) throws Exception {
        editor.findViewById(button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_bubble_input)).setText(text);
        dialog.findViewById(R.id.okay).performClick();
        idle();
        dialog.findViewById(R.id.fabbtn).performClick();
        idle();
        return dialog;
    }

    /**
     * Taps the button that opens a picker, closes the picker with a touch outside it, taps the
     * button again and returns the picker that comes up.
     */
    public static Dialog reopenAfterATouchOutside(Activity editor, int button) throws InterruptedException {
        editor.findViewById(button).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
        assertFalse(picker.isShowing());
        editor.findViewById(button).performClick();
        idle();
        picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        return picker;
    }

    /**
     * A finger's drag through the activity's window, from one point of the view to another, each
     * given as fractions of its width and height; from a point to itself, a tap.
     */
    public static void drag(Activity activity, View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = at[0] + view.getWidth() * (fromX + (toX - fromX) * i / 6);
            float y = at[1] + view.getHeight() * (fromY + (toY - fromY) * i / 6);
            activity.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, x, y, 0));
        }
    }

    /** How many pixels of every second row and column differ between two pictures of a size. */
    public static int changedPixels(Bitmap before, Bitmap after) {
        int changed = 0;
        for (int y = 0; y < before.getHeight(); y += 2) {
            for (int x = 0; x < before.getWidth(); x += 2) {
                if (before.getPixel(x, y) != after.getPixel(x, y)) {
                    changed++;
                }
            }
        }
        return changed;
    }

    public static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Runs the main looper, timers included, for 4 s of its time, and on until the background
     * tasks have finished (10 s at most), so what they post has run.
     */
    public static void idle() throws InterruptedException {
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long deadline = System.currentTimeMillis() + 10000;
        int quiet = 0;
        for (int i = 0; (i < 20 || quiet < 2) && System.currentTimeMillis() < deadline; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            quiet = background.getActiveCount() == 0 && background.getQueue().isEmpty() ? quiet + 1 : 0;
        }
    }
}
