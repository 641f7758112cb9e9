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
import com.BellaNor.Alluarjunphotoeditorframes.model.ColorRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.views.ClickListenercolor;

import java.util.List;

/**
 * The text dialog's colour list: one swatch per model, framed in the accent colour when its
 * position is row_index. A tap selects the row and reports its model.
 */
public class ColorsAdapterRecycler extends RecyclerView.Adapter<ColorsAdapterRecycler.ViewHolder> {
    /** The highlighted position, shared by every instance; -1 highlights none. */
    public static int row_index = -1;

    private final List<ColorRecyclerModel> list;
    private final Context context;
    private ClickListenercolor<ColorRecyclerModel> clickListener;

    public ColorsAdapterRecycler(List<ColorRecyclerModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(ClickListenercolor<ColorRecyclerModel> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ts_row_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(ContextCompat.getColor(context, list.get(position).getColor()));
        holder.itemView.setBackgroundColor(position == row_index
                ? ContextCompat.getColor(context, R.color.accent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            row_index = position;
            notifyDataSetChanged();
            clickListener.onItemClick(list.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View swatch;

        ViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.ts_swatch);
        }
    }
}
