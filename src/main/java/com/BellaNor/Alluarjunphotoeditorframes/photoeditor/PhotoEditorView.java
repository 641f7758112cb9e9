package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The photo being edited: the filter engine's image view, centred, with the brush layer stacked
 * on it at the same size. Without a fixed height the image view takes the photo's aspect ratio,
 * so the brush layer covers exactly the drawn image.
 */
public class PhotoEditorView extends RelativeLayout {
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

        mBrushDrawingView = new BrushDrawingView(context);
        LayoutParams brushParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        brushParams.addRule(ALIGN_LEFT, mImageView.getId());
        brushParams.addRule(ALIGN_TOP, mImageView.getId());
        brushParams.addRule(ALIGN_RIGHT, mImageView.getId());
        brushParams.addRule(ALIGN_BOTTOM, mImageView.getId());
        addView(mBrushDrawingView, brushParams);
    }

    /** Makes bitmap (may be null) the photo; getCurrentBitmap returns it at once. */
    public void setImageSource(Bitmap bitmap) {
        mCurrentBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        mBrushDrawingView.setSource(bitmap);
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
