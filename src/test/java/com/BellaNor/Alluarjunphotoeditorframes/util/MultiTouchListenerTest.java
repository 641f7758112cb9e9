/*
 * Checks that MultiTouchListener, set on a 100 x 100 view inside a 400 x 400 FrameLayout, moves
 * and scales that view when touches are dispatched to the parent. Finger positions are given in
 * parent coordinates, so the parent's hit-testing and coordinate mapping run before the listener
 * sees each event.
 */
package com.BellaNor.Alluarjunphotoeditorframes.util;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Touches go through the parent, which hands the view its moved and scaled coordinates. */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {
    private FrameLayout parent;
    private View photo;

    @Before
    public void setUp() {
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
        photo = new View(parent.getContext());
        parent.addView(photo, new FrameLayout.LayoutParams(100, 100));
        photo.setOnTouchListener(new MultiTouchListener());
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
    }

    @Test
    public void oneFingerDragMovesTheViewByTheFingersTravel() {
        // The finger goes from (50, 50) to (80, 90), a travel of (30, 40) that the translation
        // should match while scale stays 1.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 70, 60);
        touch(MotionEvent.ACTION_MOVE, 80, 90);
        touch(MotionEvent.ACTION_UP, 80, 90);

        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(40, photo.getTranslationY(), 0.01);
        assertEquals(1, photo.getScaleX(), 0.001);
    }

    @Test
    public void twoFingerSpreadScalesTheViewUp() {
        touch(MotionEvent.ACTION_DOWN, 40, 50);
        // The action carries pointer index 1 in its index bits, marking the second finger as the
        // one going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 50, 60, 50);
        // The fingers start 20 apart and spread to 40, then 60, so the expected scale is 60 / 20 =
        // 3; both stay at y = 50, so rotation stays 0.
        touch(MotionEvent.ACTION_MOVE, 30, 50, 70, 50);
        touch(MotionEvent.ACTION_MOVE, 20, 50, 80, 50);

        assertEquals(3, photo.getScaleX(), 0.001);
        assertEquals(3, photo.getScaleY(), 0.001);
        assertEquals(0, photo.getRotation(), 0.01);
    }

    /** Sends one event to the parent with a finger at each (x, y) pair, in parent coordinates. */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow argument order, so a finger keeps its id across events while
            // pairs are passed in the same order.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        parent.dispatchTouchEvent(event);
        event.recycle();
    }
}
