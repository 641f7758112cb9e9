package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The photo being edited: the filter engine's image view, centred, with the brush layer stacked
 * on it at the same size. Without a fixed height the image view takes the photo's aspect ratio,
 * so the brush layer covers exactly the drawn image. Under the image view lies the plain photo,
 * which shows when the image view is made transparent (to compare with the filtered one).
 * Views that a layout puts in it (the stickers and texts) get the image's bounds, over the brush
 * layer; while drawing is on, touches on the photo go to the brush layer, not to them.
 */
public class PhotoEditorView extends RelativeLayout {
    /** The photo last set on any editor view (the same as that view's getCurrentBitmap()). */
    public static Bitmap currentBitmap;

    private final ImageView mPlainView;
    private final ImageGLSurfaceView mImageView;
    private final BrushDrawingView mBrushDrawingView;
    private Bitmap mCurrentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageGLSurfaceView(context, null);
        mImageView.setId(View.generateViewId());
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_IN_PARENT);
        addView(mImageView, imageParams);

        mPlainView = new ImageView(context);
        mPlainView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mPlainView, 0, alignedWithImage());

        mBrushDrawingView = new BrushDrawingView(context);
        addView(mBrushDrawingView, alignedWithImage());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = indexOfChild(mBrushDrawingView) + 1; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(alignedWithImage());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mBrushDrawingView.isDrawingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.offsetLocation(-mBrushDrawingView.getLeft(), -mBrushDrawingView.getTop());
        boolean handled = mBrushDrawingView.onTouchEvent(event);
        event.offsetLocation(mBrushDrawingView.getLeft(), mBrushDrawingView.getTop());
        return handled;
    }

    /** Layout params that give a child the image view's bounds. */
    private LayoutParams alignedWithImage() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_LEFT, mImageView.getId());
        params.addRule(ALIGN_TOP, mImageView.getId());
        params.addRule(ALIGN_RIGHT, mImageView.getId());
        params.addRule(ALIGN_BOTTOM, mImageView.getId());
        return params;
    }

    /**
     * Makes bitmap (may be null) the photo, under the current filter; getCurrentBitmap and
     * currentBitmap return it at once.
     */
    public void setImageSource(Bitmap bitmap) {
        mCurrentBitmap = bitmap;
        currentBitmap = bitmap;
        mPlainView.setImageBitmap(bitmap);
        mImageView.setImageBitmap(bitmap);
        mBrushDrawingView.setSource(bitmap);
    }

    /** Filters the photo with a filter engine config at full intensity; "" removes the filter. */
    public void setFilterEffect(String config) {
        mImageView.setFilterWithConfig(config);
    }

    /** How much of the filter shows: 0 the plain photo, 1 fully filtered. */
    public void setFilterIntensity(float intensity) {
        mImageView.setFilterIntensity(intensity);
    }

    /**
     * Calls back on the main thread with a new bitmap of the photo's size: the photo with the
     * filter at its intensity (a copy of the photo without filter). The call may come from any
     * thread; the main thread must be free to deliver.
     */
    public void saveGLSurfaceViewAsBitmap(OnSaveBitmap onSaveBitmap) {
        mImageView.getResultBitmap(onSaveBitmap::onBitmapReady);
    }

    public Bitmap getCurrentBitmap() {
        return mCurrentBitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return mImageView;
    }

    BrushDrawingView getBrushDrawingView() {
        return mBrushDrawingView;
    }
}
