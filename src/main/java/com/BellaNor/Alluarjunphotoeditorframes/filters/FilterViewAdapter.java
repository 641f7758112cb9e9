package com.BellaNor.Alluarjunphotoeditorframes.filters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.R;

import java.util.List;

/**
 * A row of filter (or overlay) previews; previews and configs are parallel lists. A tap selects
 * one (accent background) and reports its config. The first item starts selected.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.ViewHolder> {
    private final List<Bitmap> previews;
    private final FilterListener listener;
    private final Context context;
    private final List<String> configs;
    private int selectedIndex;

    /** activity: the screen showing the row (not needed here). */
    public FilterViewAdapter(List<Bitmap> previews, FilterListener listener, Context context, List<String> configs, Activity activity) {
        this.previews = previews;
        this.listener = listener;
        this.context = context;
        this.configs = configs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.preview.setImageBitmap(previews.get(position));
        holder.itemView.setBackgroundColor(position == selectedIndex
                ? ContextCompat.getColor(context, R.color.accent) : 0);
    }

    /** The previews' count: the row empties when the caller clears its preview list. */
    @Override
    public int getItemCount() {
        return previews.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;

        ViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.filterPreview);
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = position;
                notifyDataSetChanged();
                listener.onFilterSelected(configs.get(position));
            });
        }
    }
}
