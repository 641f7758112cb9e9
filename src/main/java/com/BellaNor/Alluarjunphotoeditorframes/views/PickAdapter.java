package com.BellaNor.Alluarjunphotoeditorframes.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.R;

import java.util.List;

/**
 * A list to pick one item from (filters, adjustments, magic brushes, the text dialogs' styles):
 * each row shows its model and is framed in the accent colour when it is the selected one. A tap
 * selects the row, redraws the list and reports the row (picked).
 */
public abstract class PickAdapter<M> extends RecyclerView.Adapter<PickAdapter.ViewHolder> {
    protected final List<M> list;
    protected final Context context;
    private final int layout;
    private int selectedIndex;

    protected PickAdapter(List<M> list, Context context, int layout) {
        this.list = list;
        this.context = context;
        this.layout = layout;
    }

    /** The selected row; a subclass may keep it elsewhere (the style lists keep a static row_index). */
    protected int selected() {
        return selectedIndex;
    }

    protected void select(int position) {
        selectedIndex = position;
    }

    protected abstract void bind(View item, M model, boolean selected);

    protected abstract void picked(int position);

    /** Selects the row, redraws the list and reports the row, as a tap does. */
    protected void choose(int position) {
        select(position);
        notifyDataSetChanged();
        picked(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean selected = position == selected();
        bind(holder.itemView, list.get(position), selected);
        holder.itemView.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.accent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> choose(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
