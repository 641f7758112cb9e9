package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

import android.content.Context;

/** Edits the photo shown in a PhotoEditorView: the brush (colour, blur, magic, eraser). */
public class PhotoEditor {
    private final BrushDrawingView brushDrawingView;

    private PhotoEditor(Builder builder) {
        brushDrawingView = builder.photoEditorView.getBrushDrawingView();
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
