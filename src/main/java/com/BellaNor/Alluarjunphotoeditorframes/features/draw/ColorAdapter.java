/*
 * Draws one round swatch for each of sixteen fixed colours and rings the one at
 * selectedColorIndex. A tap in the ViewHolder stores the new index and rebinds every row, so the
 * old ring goes and the new one appears. It then passes that colour's code to the listener.
 */
package com.BellaNor.Alluarjunphotoeditorframes.features.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.R;

/** A row of round brush colour swatches; a tap selects one (orange ring) and reports its code. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private static final String[] COLORS = {
            "#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4",
            "#009688", "#4CAF50", "#8BC34A", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E", "#607D8B"};

    private final Context context;
    private final BrushColorListener listener;
    /**
     * Starts at 0, so the first swatch (black) is ringed until another is chosen. An index outside
     * 0..15 rings none.
     */
    private int selectedColorIndex;

    public ColorAdapter(Context context, BrushColorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The highlighted swatch; the caller refreshes the list. */
    public void setSelectedColorIndex(int index) {
        selectedColorIndex = index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brush_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new drawable is made on each bind, so a recycled row never keeps the ring of the
        // swatch it showed before.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(COLORS[position]));
        if (position == selectedColorIndex) {
            // The ring is 3 dp in pixels: at density 2.0, Math.round(6.0) gives 6 px.
            swatch.setStroke(Math.round(3 * context.getResources().getDisplayMetrics().density),
                    ContextCompat.getColor(context, R.color.accent));
        }
        holder.swatch.setBackground(swatch);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final View swatch;

        ViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.colorSwatch);
            itemView.setOnClickListener(v -> {
                // The position is NO_POSITION while the row is being removed or rebound, and the
                // tap is dropped then.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedColorIndex = position;
                // A full rebind, because both the previously ringed row and the new one must
                // redraw.
                notifyDataSetChanged();
                // The code goes out exactly as listed, e.g. "#F44336".
                listener.onColorChanged(COLORS[position]);
            });
        }
    }
}
