package com.BellaNor.Alluarjunphotoeditorframes.features.draw;

/** Told the brush colour picked in ColorAdapter, as "#RRGGBB". */
public interface BrushColorListener {
    void onColorChanged(String colorCode);
}
