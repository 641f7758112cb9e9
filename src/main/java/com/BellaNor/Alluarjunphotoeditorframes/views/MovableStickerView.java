package com.BellaNor.Alluarjunphotoeditorframes.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.BellaNor.Alluarjunphotoeditorframes.R;

/**
 * A sticker laid over the whole photo: the view fills its frame and draws its content (the
 * subclass supplies its size and drawing) through its own matrix, so the user can drag it, and
 * scale and rotate it with the corner handle or with two fingers. The content starts centred in
 * the view. In edit mode a frame is drawn around the content; with the controls shown too, it gets
 * a delete button (top left), a bring-to-top button (top right) and the scale/rotate handle
 * (bottom right). A touch that hits neither the content nor a shown control is not consumed, so
 * the views below still get it. The subclasses say what the taps do.
 */
public abstract class MovableStickerView extends View {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int HANDLE = 2;
    private static final int PINCH = 3;
    private static final int DELETE = 4;
    private static final int TOP = 5;

    /** Maps content coordinates (0,0)-(mW,mH) to view coordinates. */
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private float mW;
    private float mH;

    private boolean mInEdit;

    private final Bitmap mDeleteIcon;
    private final Bitmap mTopIcon;
    private final Bitmap mHandleIcon;
    private final float mIconSize;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIconRect = new RectF();
    private final int mTouchSlop;

    private int mode = NONE;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float lastDist;
    private float lastAngle;
    private boolean moved;
    private boolean wasInEdit;

    protected MovableStickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mIconSize = 28 * density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(Color.WHITE);
        mDeleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        mTopIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_to_top);
        mHandleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_scale_rotate);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Width of the content in its own (unscaled) coordinates. */
    protected abstract float getContentWidth();

    /** Height of the content in its own (unscaled) coordinates. */
    protected abstract float getContentHeight();

    /** Draws the content into (0,0)-(getContentWidth(),getContentHeight()). */
    protected abstract void drawContent(Canvas canvas);

    /** The content was touched while not in edit mode. */
    protected abstract void onEditRequested();

    /** The delete button was tapped. */
    protected abstract void onDeleteTapped();

    /** The bring-to-top button was tapped; the sticker is already in front of its siblings. */
    protected abstract void onTopTapped();

    /** The content was tapped (without moving it) while in edit mode. Does nothing unless overridden. */
    protected void onTappedInEdit() {
    }

    /** While true, the sticker ignores touches. */
    protected boolean isLocked() {
        return false;
    }

    /** Whether the buttons show (and answer) in edit mode. */
    protected boolean controlsVisible() {
        return true;
    }

    /** The scale the content gets when the view is first laid out. */
    protected float initialScale(int w, int h) {
        return 1;
    }

    /**
     * The subclass calls this when its content size may have changed. The content keeps its
     * centre, scale and rotation.
     */
    protected void updateContent() {
        float w = getContentWidth();
        float h = getContentHeight();
        mMatrix.preTranslate((mW - w) / 2f, (mH - h) / 2f);
        mW = w;
        mH = h;
        invalidate();
    }

    /** Shows or hides the frame around the content. */
    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    private boolean controlsShown() {
        return mInEdit && controlsVisible();
    }

    /** The content's corners in view coordinates: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float[] pts = {0, 0, mW, 0, mW, mH, 0, mH};
        mMatrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The content starts centred on (0,0); this keeps its offset from the view's centre.
        mMatrix.postTranslate((w - oldw) / 2f, (h - oldh) / 2f);
        if (oldw == 0 && oldh == 0) {
            float scale = initialScale(w, h);
            mMatrix.postScale(scale, scale, w / 2f, h / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(mMatrix);
        drawContent(canvas);
        canvas.restore();
        if (!mInEdit) {
            return;
        }
        float[] c = corners();
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], mFramePaint);
        }
        if (controlsShown()) {
            drawIcon(canvas, mDeleteIcon, c[0], c[1]);
            drawIcon(canvas, mTopIcon, c[2], c[3]);
            drawIcon(canvas, mHandleIcon, c[4], c[5]);
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        float r = mIconSize / 2f;
        mIconRect.set(x - r, y - r, x + r, y + r);
        canvas.drawBitmap(icon, null, mIconRect, null);
    }

    private boolean near(float[] c, int corner, float x, float y) {
        return Math.hypot(x - c[2 * corner], y - c[2 * corner + 1]) <= mIconSize * 0.75f;
    }

    private boolean contentContains(float x, float y) {
        if (!mMatrix.invert(mInverse)) {
            return false;
        }
        float[] p = {x, y};
        mInverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= mW && p[1] >= 0 && p[1] <= mH;
    }

    private static float angle(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLocked()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                if (controlsShown()) {
                    float[] c = corners();
                    if (near(c, 0, x, y)) {
                        mode = DELETE;
                    } else if (near(c, 1, x, y)) {
                        mode = TOP;
                    } else if (near(c, 2, x, y)) {
                        mode = HANDLE;
                    }
                }
                if (mode == NONE) {
                    if (!contentContains(x, y)) {
                        return false;
                    }
                    mode = DRAG;
                    moved = false;
                    wasInEdit = mInEdit;
                    if (!mInEdit) {
                        onEditRequested();
                    }
                }
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && (mode == DRAG || mode == HANDLE)) {
                    mode = PINCH;
                    lastDist = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    lastAngle = angle(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    if (!moved && Math.hypot(x - downX, y - downY) < mTouchSlop) {
                        return true;
                    }
                    moved = true;
                    mMatrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == HANDLE) {
                    float[] centre = {mW / 2f, mH / 2f};
                    mMatrix.mapPoints(centre);
                    float cx = centre[0];
                    float cy = centre[1];
                    float newDist = (float) Math.hypot(x - cx, y - cy);
                    // Too close to the centre would shrink the content to nothing.
                    if (newDist < mIconSize) {
                        return true;
                    }
                    float oldDist = (float) Math.hypot(lastX - cx, lastY - cy);
                    float scale = newDist / oldDist;
                    mMatrix.postScale(scale, scale, cx, cy);
                    mMatrix.postRotate(angle(x - cx, y - cy) - angle(lastX - cx, lastY - cy), cx, cy);
                    lastX = x;
                    lastY = y;
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    float dx = event.getX(1) - event.getX(0);
                    float dy = event.getY(1) - event.getY(0);
                    float dist = (float) Math.hypot(dx, dy);
                    if (dist < mIconSize) {
                        return true;
                    }
                    float mx = (event.getX(0) + event.getX(1)) / 2f;
                    float my = (event.getY(0) + event.getY(1)) / 2f;
                    mMatrix.postScale(dist / lastDist, dist / lastDist, mx, my);
                    mMatrix.postRotate(angle(dx, dy) - lastAngle, mx, my);
                    lastDist = dist;
                    lastAngle = angle(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH) {
                    // The finger left behind does nothing until it is lifted.
                    mode = NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DRAG && !moved && wasInEdit) {
                    onTappedInEdit();
                } else if (mode == DELETE && near(corners(), 0, x, y)) {
                    onDeleteTapped();
                } else if (mode == TOP && near(corners(), 1, x, y)) {
                    bringToFront();
                    onTopTapped();
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
