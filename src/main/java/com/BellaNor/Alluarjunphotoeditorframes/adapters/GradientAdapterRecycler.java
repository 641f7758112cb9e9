package com.BellaNor.Alluarjunphotoeditorframes.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.model.GradientRecyclerModel;

import java.util.List;

/**
 * The text dialog's gradient list: each preset's preview drawable, framed in the accent
 * colour when its position is row_index. A tap selects the row and reports its model.
 */
public class GradientAdapterRecycler extends RecyclerView.Adapter<GradientAdapterRecycler.ViewHolder> {
    /** The highlighted position, shared by every instance; -1 highlights none. */
    public static int row_index = -1;

    private final List<GradientRecyclerModel> list;
    private final Context context;
    private ClickListener<GradientRecyclerModel> clickListener;

    public GradientAdapterRecycler(List<GradientRecyclerModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(ClickListener<GradientRecyclerModel> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ts_row_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.thumb.setImageResource(list.get(position).getImage());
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

    public interface ClickListener<T> {
        void onItemClick(T data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ts_thumb);
        }
    }
}
