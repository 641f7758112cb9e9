/*
 * Lists each font model as its name set in its own typeface and passes a tapped model to the
 * ClickListenerF set through setOnItemClickListenerF. The highlight sits in the static row_index,
 * so a list built later starts on the row last picked in any instance.
 */
package com.BellaNor.Alluarjunphotoeditorframes.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.model.FontRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.views.PickAdapter;

import java.util.List;

/** The text dialog's font list: each model's label drawn in its typeface, orange when selected. */
public class FontAdapterRecycler extends PickAdapter<FontRecyclerModel> {
    /** The highlighted position, shared by every instance; -1 highlights none. */
    public static int row_index = -1;

    /**
     * Null until setOnItemClickListenerF runs; picked calls it without a check, so set it before
     * the list can be tapped.
     */
    private ClickListenerF<FontRecyclerModel> clickListener;

    public FontAdapterRecycler(List<FontRecyclerModel> list, Context context) {
        super(list, context, R.layout.ts_row_font);
    }

    public void setOnItemClickListenerF(ClickListenerF<FontRecyclerModel> clickListener) {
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
    protected void bind(View item, FontRecyclerModel model, boolean selected) {
        TextView label = item.findViewById(R.id.ts_style);
        label.setText(model.getName());
        label.setTypeface(model.getTf());
        // The selected row's label takes appbgcolor1 and every other row takes appbgcolor, so the
        // colour alone marks the pick.
        label.setTextColor(ContextCompat.getColor(context, selected ? R.color.appbgcolor1 : R.color.appbgcolor));
    }

    @Override
    protected void picked(int position) {
        clickListener.onItemClickF(list.get(position));
    }

    public interface ClickListenerF<T> {
        void onItemClickF(T data);
    }
}
