package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

import android.content.Context;

/**
 * Edits the photo shown in a PhotoEditorView: the brush (colour, blur, magic, eraser) and the
 * filter (a filter, an overlay or the adjustments).
 */
public class PhotoEditor {
    private final PhotoEditorView photoEditorView;
    private final BrushDrawingView brushDrawingView;

    private PhotoEditor(Builder builder) {
        photoEditorView = builder.photoEditorView;
        brushDrawingView = photoEditorView.getBrushDrawingView();
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        brushDrawingView.setListener(listener);
    }

    /** On: touches on the photo draw strokes. Off: they don't; the strokes stay until cleared. */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brushDrawingView.setDrawingEnabled(brushDrawingMode);
    }

    /** 1 colour brush, 2 blur brush, 3 magic brush (ends the eraser). */
    public void setBrushMode(int mode) {
        brushDrawingView.setMode(mode);
    }

    /** Stroke width in view pixels. */
    public void setBrushSize(float size) {
        brushDrawingView.setSize(size);
    }

    public void setBrushColor(int color) {
        brushDrawingView.setColor(color);
    }

    public void setBrushMagic(DrawBitmapModel drawBitmapModel) {
        brushDrawingView.setMagic(drawBitmapModel);
    }

    /** The next strokes erase earlier strokes, until setBrushMode is called. */
    public void brushEraser() {
        brushDrawingView.setErasing();
    }

    public boolean undoBrush() {
        return brushDrawingView.undo();
    }

    public boolean redoBrush() {
        return brushDrawingView.redo();
    }

    /** Drops all strokes and their undo history. */
    public void clearBrushAllViews() {
        brushDrawingView.clearAll();
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    /** Filters the photo with a filter or overlay config at full intensity; "" removes it. */
    public void setFilterEffect(String config) {
        photoEditorView.setFilterEffect(config);
    }

    /**
     * Filters the photo with the adjustments' chain of commands, one per adjustment; each one's
     * value is then changed with setFilterIntensityForIndex.
     */
    public void setAdjustFilter(String config) {
        photoEditorView.setFilterEffect(config);
    }

    /** Sets the value of the index-th command of the current filter (e.g. one adjustment's). */
    public void setFilterIntensityForIndex(float intensity, int index) {
        photoEditorView.getGLSurfaceView().setFilterIntensityForIndex(intensity, index);
    }

    /**
     * Calls back on the main thread with a new bitmap of the photo's size: the photo with the
     * filter at its intensity and the brush strokes on it.
     */
    public void saveStickerAsBitmap(OnSaveBitmap onSaveBitmap) {
        photoEditorView.saveGLSurfaceViewAsBitmap(bitmap -> onSaveBitmap.onBitmapReady(brushDrawingView.getDrawBitmap(bitmap)));
    }

    public static class Builder {
        private final PhotoEditorView photoEditorView;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.photoEditorView = photoEditorView;
        }

        /** Whether the editor's own text scales with a pinch; it adds no text, so nothing to set. */
        public Builder setPinchTextScalable(boolean textScalable) {
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
