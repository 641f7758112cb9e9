package com.BellaNor.Alluarjunphotoeditorframes.adapters;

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
 * A style list of the text dialogs: each row shows its model and is framed in the accent colour
 * when it is the selected one (each subclass keeps its own static row_index). A tap selects the
 * row and reports its model.
 */
abstract class StyleAdapter<M> extends RecyclerView.Adapter<StyleAdapter.ViewHolder> {
    final List<M> list;
    final Context context;
    private final int layout;

    StyleAdapter(List<M> list, Context context, int layout) {
        this.list = list;
        this.context = context;
        this.layout = layout;
    }

    abstract int selected();

    abstract void select(int position);

    abstract void bind(View item, M model, boolean selected);

    abstract void picked(M model);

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
        holder.itemView.setOnClickListener(v -> {
            select(position);
            notifyDataSetChanged();
            picked(list.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
