package com.BellaNor.Alluarjunphotoeditorframes.features.adjust;

/** Told which adjustment was selected in an AdjustAdapter. */
public interface AdjustListener {
    void onAdjustSelected(AdjustAdapter.AdjustModel adjustModel);
}
