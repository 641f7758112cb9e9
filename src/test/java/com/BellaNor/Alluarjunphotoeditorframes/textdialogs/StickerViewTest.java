/*
 * Tests a text sticker in a 400 x 400 RelativeLayout by sending taps and drags through the parent
 * and reading results back from rendered pixels. Each test finds its target by drawing the layout
 * and averaging the positions of the delete button's red pixels or the text's black pixels, so no
 * coordinates are hard-coded. The listener logs each callback into one string, so a test can check
 * which callbacks ran and in what order. Native graphics mode makes Robolectric actually draw the
 * pixels this search needs.
 */
package com.BellaNor.Alluarjunphotoeditorframes.textdialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Drives a text sticker in a laid-out layout with touches, finding its text and buttons by their pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private RelativeLayout parent;
    private StickerTextView3 sticker;
    /**
     * Each callback appends its name and a space, so "edit click " means onEdit then onClick, once
     * each.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        sticker = new StickerTextView3(parent.getContext());
        sticker.setText("Hello");
        sticker.setOperationListener(new StickerViewText3.OperationListener() {
            @Override
            public void onEdit(StickerViewText3 v) {
                calls.append("edit ");
                // The test's second-tap expectation of onClick relies on this handler putting the
                // sticker into edit mode with its controls shown.
                v.setInEdit(true);
                v.setControlsVisibility(true);
            }

            @Override
            public void onDeleteClick() {
                calls.append("delete ");
            }

            @Override
            public void onTop(StickerViewText3 v) {
                calls.append("top ");
            }

            @Override
            public void onClick(StickerViewText3 v) {
                calls.append("click ");
            }
        });
        parent.addView(sticker);
        // Exact 400-pixel specs and the layout call give the sticker real bounds, which
        // hit-testing and the 400 x 400 snapshot in centroid both need.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
    }

    @Test
    public void deleteButtonRemovesTheSticker() {
        // The delete button is located by its drawn pixels, so edit mode and controls are switched
        // on first; tapping it should remove the sticker and fire only onDeleteClick.
        sticker.setInEdit(true);
        sticker.setControlsVisibility(true);
        float[] red = centroid(true);
        assertTrue(tap(red[0], red[1]));
        assertEquals(0, parent.getChildCount());
        assertEquals("delete ", calls.toString());
    }

    @Test
    public void firstTapSelectsSecondTapEditsAndEmptySpaceIsNotTaken() {
        // (5, 5) is a corner away from the text, so the parent should report the down event as not
        // handled.
        assertFalse(tap(5, 5));
        float[] text = centroid(false);
        assertTrue(tap(text[0], text[1]));
        assertEquals("edit ", calls.toString());
        tap(text[0], text[1]);
        assertEquals("edit click ", calls.toString());
    }

    @Test
    public void dragMovesTheText() {
        float[] before = centroid(false);
        long t = SystemClock.uptimeMillis();
        // Four moves of (15, 10) add up to (60, 40), so the text centroid should shift by that
        // much within one pixel; the down is the selecting touch, so one edit and no click.
        send(t, MotionEvent.ACTION_DOWN, before[0], before[1]);
        for (int i = 1; i <= 4; i++) {
            send(t + 10 * i, MotionEvent.ACTION_MOVE, before[0] + 15 * i, before[1] + 10 * i);
        }
        send(t + 50, MotionEvent.ACTION_UP, before[0] + 60, before[1] + 40);
        float[] after = centroid(false);
        assertEquals(before[0] + 60, after[0], 1);
        assertEquals(before[1] + 40, after[1], 1);
        assertEquals("edit ", calls.toString());
    }

    private boolean tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Only the down's result is returned, since it shows whether the layout took the gesture;
        // the up 50 ms later ends it.
        boolean taken = send(t, MotionEvent.ACTION_DOWN, x, y);
        send(t + 50, MotionEvent.ACTION_UP, x, y);
        return taken;
    }

    private boolean send(long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        boolean taken = parent.dispatchTouchEvent(e);
        e.recycle();
        return taken;
    }

    /** Mean position of the delete button's red pixels, or of the black text pixels. */
    private float[] centroid(boolean red) {
        Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(shot));
        float sx = 0;
        float sy = 0;
        int n = 0;
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                int c = shot.getPixel(x, y);
                boolean hit = red
                        ? Color.alpha(c) == 255 && Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60
                        : Color.alpha(c) > 128 && Color.red(c) < 40 && Color.green(c) < 40 && Color.blue(c) < 40;
                if (hit) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        // More than 20 matching pixels are required, which also keeps n from being zero in the
        // division below.
        assertTrue(n > 20);
        return new float[]{sx / n, sy / n};
    }
}
