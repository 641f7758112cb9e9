package com.BellaNor.Alluarjunphotoeditorframes.filters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.views.PickAdapter;

import java.util.List;

/**
 * A row of filter (or overlay) previews; previews and configs are parallel lists. A tap selects
 * one (accent background) and reports its config. The first item starts selected.
 */
public class FilterViewAdapter extends PickAdapter<Bitmap> {
    private final FilterListener listener;
    private final List<String> configs;

    /**
     * activity: the screen showing the row (not needed here). The count is the previews': the row
     * empties when the caller clears its preview list.
     */
    public FilterViewAdapter(List<Bitmap> previews, FilterListener listener, Context context, List<String> configs, Activity activity) {
        super(previews, context, R.layout.item_filter);
        this.listener = listener;
        this.configs = configs;
    }

    @Override
    protected void bind(View item, Bitmap preview, boolean selected) {
        ((ImageView) item.findViewById(R.id.filterPreview)).setImageBitmap(preview);
    }

    @Override
    protected void picked(int position) {
        listener.onFilterSelected(configs.get(position));
    }
}
