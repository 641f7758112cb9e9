package com.BellaNor.Alluarjunphotoeditorframes.features.draw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.DrawBitmapModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A row of magic-brush patterns; a tap selects one (orange background) and reports it. */
public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.ViewHolder> {
    private final Context context;
    private final BrushMagicListener listener;
    private final List<DrawBitmapModel> models;
    private int selectedIndex;

    public MagicBrushAdapter(Context context, BrushMagicListener listener) {
        this.context = context;
        this.listener = listener;
        this.models = lstDrawBitmapModel(context);
    }

    /** The patterns, first one first; each stamps its own shape. */
    public static List<DrawBitmapModel> lstDrawBitmapModel(Context context) {
        List<DrawBitmapModel> list = new ArrayList<>();
        for (int id : new int[]{R.drawable.magic1, R.drawable.magic2, R.drawable.magic3}) {
            list.add(new DrawBitmapModel(id, Collections.singletonList(id)));
        }
        return list;
    }

    /** The highlighted pattern; the caller refreshes the list. */
    public void setSelectedColorIndex(int index) {
        selectedIndex = index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_magic_brush, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageResource(models.get(position).getMainIcon());
        holder.itemView.setBackgroundColor(position == selectedIndex
                ? ContextCompat.getColor(context, R.color.accent) : 0);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.magicIcon);
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = position;
                notifyDataSetChanged();
                listener.onMagicChanged(models.get(position));
            });
        }
    }
}
