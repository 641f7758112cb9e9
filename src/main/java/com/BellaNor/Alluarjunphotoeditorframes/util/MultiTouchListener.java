package com.BellaNor.Alluarjunphotoeditorframes.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and with two fingers moves it with their midpoint,
 * scales it by the change of their distance and turns it by the change of their angle. It works
 * on the view's translation, scale and rotation, and follows the fingers in the parent's
 * coordinates, which do not change as the view moves under them.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /** The fingers (at most two, x then y) in parent coordinates when the current step began. */
    private final float[] start = new float[4];
    private final float[] now = new float[4];
    private int fingers;
    private float startTx, startTy, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                begin(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining fingers go on from where the view is now.
                begin(view, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                if (fingersInParent(view, event, -1, now) != fingers) {
                    begin(view, event, -1);
                } else if (fingers == 1) {
                    view.setTranslationX(startTx + now[0] - start[0]);
                    view.setTranslationY(startTy + now[1] - start[1]);
                } else {
                    view.setTranslationX(startTx + (now[0] + now[2] - start[0] - start[2]) / 2);
                    view.setTranslationY(startTy + (now[1] + now[3] - start[1] - start[3]) / 2);
                    float startDistance = distance(start);
                    if (startDistance > 0) {
                        float scale = startScale * distance(now) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(now) - angle(start));
                }
                break;
        }
        return true;
    }

    private void begin(View view, MotionEvent event, int lifted) {
        fingers = fingersInParent(view, event, lifted, start);
        startTx = view.getTranslationX();
        startTy = view.getTranslationY();
        startScale = view.getScaleX();
        startRotation = view.getRotation();
    }

    /** Writes the first two fingers other than skip into out, in the parent's coordinates. */
    private static int fingersInParent(View view, MotionEvent event, int skip, float[] out) {
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != skip) {
                out[2 * count] = event.getX(i);
                out[2 * count + 1] = event.getY(i);
                count++;
            }
        }
        view.getMatrix().mapPoints(out, 0, out, 0, count);
        for (int i = 0; i < count; i++) {
            out[2 * i] += view.getLeft();
            out[2 * i + 1] += view.getTop();
        }
        return count;
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    /** The angle from the first finger to the second, in degrees clockwise on screen. */
    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
