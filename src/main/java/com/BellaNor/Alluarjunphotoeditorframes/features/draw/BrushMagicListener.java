package com.BellaNor.Alluarjunphotoeditorframes.features.draw;

import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.DrawBitmapModel;

/** Told the magic-brush pattern picked in MagicBrushAdapter. */
public interface BrushMagicListener {
    void onMagicChanged(DrawBitmapModel drawBitmapModel);
}
