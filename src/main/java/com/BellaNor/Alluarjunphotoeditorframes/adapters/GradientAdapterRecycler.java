/*
 * Shows each gradient preset as its preview drawable and passes a tapped model to the nested
 * ClickListener. The highlight sits in the static row_index, so a list built later starts on the
 * row last picked in any instance.
 */
package com.BellaNor.Alluarjunphotoeditorframes.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.model.GradientRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.views.PickAdapter;

import java.util.List;

/** The text dialog's gradient list: each preset's preview drawable. */
public class GradientAdapterRecycler extends PickAdapter<GradientRecyclerModel> {
    /** The highlighted position, shared by every instance; -1 highlights none. */
    public static int row_index = -1;

    /**
     * Null until setOnItemClickListener runs; picked calls it without a check, so set it before
     * the list can be tapped.
     */
    private ClickListener<GradientRecyclerModel> clickListener;

    public GradientAdapterRecycler(List<GradientRecyclerModel> list, Context context) {
        // Uses the same ts_row_image row as the texture list; bind fills only its ts_thumb image.
        super(list, context, R.layout.ts_row_image);
    }

    public void setOnItemClickListener(ClickListener<GradientRecyclerModel> clickListener) {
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
    protected void bind(View item, GradientRecyclerModel model, boolean selected) {
        ((ImageView) item.findViewById(R.id.ts_thumb)).setImageResource(model.getImage());
    }

    @Override
    protected void picked(int position) {
        clickListener.onItemClick(list.get(position));
    }

    public interface ClickListener<T> {
        void onItemClick(T data);
    }
}
