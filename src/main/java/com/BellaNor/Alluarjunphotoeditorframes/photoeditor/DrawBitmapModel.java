/*
 * Keeps a pattern's drawable ids and decodes them once into a bitmap list that BrushDrawingView
 * reuses on every redraw; stamp i of a stroke uses entry i modulo the list size, so with three
 * drawables the fourth stamp repeats the first.
 */
package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/** One magic-brush pattern: its thumbnail and the drawables it stamps along a stroke, in turn. */
public class DrawBitmapModel {
    private final int mainIcon;
    private final List<Integer> lstIconWhenDrawing;
    /**
     * Null until the first getBitmaps call. Later calls return this same list, so only the first
     * call's Context supplies the resources.
     */
    private List<Bitmap> bitmaps;

    public DrawBitmapModel(int mainIcon, List<Integer> lstIconWhenDrawing) {
        this.mainIcon = mainIcon;
        this.lstIconWhenDrawing = lstIconWhenDrawing;
    }

    public int getMainIcon() {
        return mainIcon;
    }

    /** The stamps, decoded once. */
    public List<Bitmap> getBitmaps(Context context) {
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
            // Bitmaps keep the ids' order, which sets the order the stamps cycle in along a
            // stroke.
            for (int id : lstIconWhenDrawing) {
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), id));
            }
        }
        return bitmaps;
    }
}
