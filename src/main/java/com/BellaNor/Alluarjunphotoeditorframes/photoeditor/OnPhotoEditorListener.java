package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

/** Told when brush strokes are added or removed and when a stroke starts and ends. */
public interface OnPhotoEditorListener {

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
