package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

/** What the editor reports changes of to its OnPhotoEditorListener. */
public enum ViewType {
    BRUSH_DRAWING
}
