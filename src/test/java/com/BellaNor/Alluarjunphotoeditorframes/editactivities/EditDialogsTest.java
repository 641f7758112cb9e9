/*
 * Drives the fit and splash/blur dialogs directly on a plain host activity, with no editor screen
 * around them. Each dialog returns its bitmap through a callback that stores it in result[0]. The
 * tests read the dialog Robolectric shows last, press its buttons and check pixels of the bitmap
 * returned and the Const guard flags. paintAcrossTheMiddleAndApply() maps photo coordinates into
 * the dialog's view with a centred fit, draws one stroke and records the brush radius in photo
 * pixels for the splash checks.
 */
package com.BellaNor.Alluarjunphotoeditorframes.editactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditDialogsTest {
    private static final int SHARP = Color.RED;
    private static final int COVER = Color.GRAY;

    private Activity host;
    /**
     * A one-element array lets the callback lambdas store the result. Without a callback it stays
     * null, which the cancel test relies on.
     */
    private final Bitmap[] result = new Bitmap[1];
    /** Radius of the default brush (30 dp on screen) in photo pixels, set by the painting helper. */
    private float brushRadius;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fitPutsTheWholePhotoOnASquareOverTheBlurredCopy() {
        Const.fit_select = true;
        // Worked layout: the 200x100 red photo sits on a 200x200 square over the blue copy, at
        // offset (200 - 100) / 2 = 50. So rows 50..149 are red and rows above and below are blue.
        InstaDialogUI.show(host, b -> result[0] = b, solid(200, 100, SHARP), solid(50, 50, Color.BLUE), host);
        Dialog dialog = shownDialog();
        click(dialog, R.id.instaApply);

        Bitmap square = result[0];
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(SHARP, square.getPixel(0, 50));
        assertEquals(SHARP, square.getPixel(199, 149));
        assertEquals(Color.BLUE, square.getPixel(100, 20));
        assertEquals(Color.BLUE, square.getPixel(100, 180));
        assertFalse(dialog.isShowing());
        assertFalse(Const.fit_select);
    }

    @Test
    public void splashBringsTheColourBackWherePainted() {
        Const.splash_select = true;
        // In splash mode the grey cover is passed as the fourth argument with true; the blur test
        // passes its cover as the third argument with false.
        SplashDialogUi.show(host, solid(200, 100, SHARP), null, solid(200, 100, COVER), b -> result[0] = b, true, host);
        Bitmap out = paintAcrossTheMiddleAndApply();
        assertEquals(SHARP, out.getPixel(100, 50));
        // At 0.7 of the brush radius below the stroke, a pixel is still inside the brush and red.
        // At 1.3 it is outside and still grey, so both checks keep clear of the brush's edge.
        assertEquals(SHARP, out.getPixel(100, 50 + (int) (0.7f * brushRadius)));
        assertEquals(COVER, out.getPixel(100, 50 + (int) (1.3f * brushRadius)));
        // x 5 lies to the left of where the stroke begins at x 50.
        assertEquals(COVER, out.getPixel(5, 50));
        assertFalse(Const.splash_select);
    }

    @Test
    public void blurKeepsThePhotoSharpWherePainted() {
        // The blurred copy may come at another size: it is stretched to the photo's.
        SplashDialogUi.show(host, solid(200, 100, SHARP), solid(50, 25, COVER), null, b -> result[0] = b, false, host);
        Bitmap out = paintAcrossTheMiddleAndApply();
        // x 120 on row 50 lies under the stroke and stays sharp red. Row 95 is far below it and
        // shows the stretched blur.
        assertEquals(SHARP, out.getPixel(120, 50));
        assertEquals(COVER, out.getPixel(120, 95));
    }

    @Test
    public void cancelHandsNothingBackAndReleasesTheGuard() {
        Const.splash_select = true;
        // Same setup as the splash test, but cancelled before any painting.
        SplashDialogUi.show(host, solid(200, 100, SHARP), null, solid(200, 100, COVER), b -> result[0] = b, true, host);
        Dialog dialog = shownDialog();
        click(dialog, R.id.splashCancel);
        assertFalse(dialog.isShowing());
        // Nothing was handed back, yet the guard is still released.
        assertNull(result[0]);
        assertFalse(Const.splash_select);
    }

    /** Paints a stroke from bitmap point (50, 50) to (150, 50) of a 200x100 photo. */
    private Bitmap paintAcrossTheMiddleAndApply() {
        Dialog dialog = shownDialog();
        View view = dialog.findViewById(R.id.splashView);
        // The photo is fitted whole and centred in the view. For example, a 400x400 view gives
        // scale 2, left 0 and top 100, so photo row 50 lies at view y 200.
        float scale = Math.min(view.getWidth() / 200f, view.getHeight() / 100f);
        float left = (view.getWidth() - 200 * scale) / 2;
        float top = (view.getHeight() - 100 * scale) / 2;
        float y = top + 50 * scale;
        // The 30 dp brush is 15 dp in radius, which is screen pixels times density, divided by
        // scale for photo pixels. With density 1 and scale 2 that is 7.5.
        brushRadius = 15 * host.getResources().getDisplayMetrics().density / scale;
        // DOWN, two MOVEs and UP trace photo x 50 to 150 along row 50.
        touch(view, MotionEvent.ACTION_DOWN, left + 50 * scale, y);
        touch(view, MotionEvent.ACTION_MOVE, left + 100 * scale, y);
        touch(view, MotionEvent.ACTION_MOVE, left + 150 * scale, y);
        touch(view, MotionEvent.ACTION_UP, left + 150 * scale, y);
        click(dialog, R.id.splashApply);
        assertFalse(dialog.isShowing());
        // The result keeps the photo's 200 x 100 size.
        assertEquals(200, result[0].getWidth());
        assertEquals(100, result[0].getHeight());
        return result[0];
    }

    /** Clicks a button; the dialog's dismiss listener runs on the next turn of the main looper. */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        // Runs pending main-looper work so the dialog is showing before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Each event is recycled once dispatched, since obtain() takes it from a pool.
        event.recycle();
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
