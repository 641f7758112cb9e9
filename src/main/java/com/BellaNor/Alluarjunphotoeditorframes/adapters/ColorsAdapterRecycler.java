/*
 * Draws each colour model as a swatch and passes a tapped model to the listener set through
 * setOnItemClickListener. The highlight sits in the static row_index, so a list built later starts
 * on the row last picked in any instance.
 */
package com.BellaNor.Alluarjunphotoeditorframes.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.model.ColorRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.views.ClickListenercolor;
import com.BellaNor.Alluarjunphotoeditorframes.views.PickAdapter;

import java.util.List;

/** The text dialog's colour list: each model's colour as a swatch. */
public class ColorsAdapterRecycler extends PickAdapter<ColorRecyclerModel> {
    /** The highlighted position, shared by every instance; -1 highlights none. */
    public static int row_index = -1;

    /**
     * Null until setOnItemClickListener runs; picked calls it without a check, so set it before
     * the list can be tapped.
     */
    private ClickListenercolor<ColorRecyclerModel> clickListener;

    public ColorsAdapterRecycler(List<ColorRecyclerModel> list, Context context) {
        super(list, context, R.layout.ts_row_color);
    }

    public void setOnItemClickListener(ClickListenercolor<ColorRecyclerModel> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int selected() {
        return row_index;
    }

    @Override
    protected void select(int position) {
        row_index = position;
    }

    @Override
    protected void bind(View item, ColorRecyclerModel model, boolean selected) {
        // getColor() is a colour resource id resolved with the adapter's context; this method does
        // not use the selected flag.
        item.findViewById(R.id.ts_swatch).setBackgroundColor(ContextCompat.getColor(context, model.getColor()));
    }

    @Override
    protected void picked(int position) {
        clickListener.onItemClick(list.get(position));
    }
}
