package com.BellaNor.Alluarjunphotoeditorframes.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.model.FontRecyclerModel;

import java.util.List;

/**
 * The text dialog's font list: each model's label drawn in its typeface, framed and coloured in
 * the accent colour when its position is row_index. A tap selects the row and reports its model.
 */
public class FontAdapterRecycler extends RecyclerView.Adapter<FontAdapterRecycler.ViewHolder> {
    /** The highlighted position, shared by every instance; -1 highlights none. */
    public static int row_index = -1;

    private final List<FontRecyclerModel> list;
    private final Context context;
    private ClickListenerF<FontRecyclerModel> clickListener;

    public FontAdapterRecycler(List<FontRecyclerModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListenerF(ClickListenerF<FontRecyclerModel> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ts_row_font, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FontRecyclerModel model = list.get(position);
        holder.label.setText(model.getName());
        holder.label.setTypeface(model.getTf());
        boolean selected = position == row_index;
        holder.label.setTextColor(ContextCompat.getColor(context, selected ? R.color.appbgcolor1 : R.color.appbgcolor));
        holder.itemView.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.accent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            row_index = position;
            notifyDataSetChanged();
            clickListener.onItemClickF(list.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ClickListenerF<T> {
        void onItemClickF(T data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.ts_style);
        }
    }
}
