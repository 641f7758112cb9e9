package com.BellaNor.Alluarjunphotoeditorframes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.model.StickerRecyclerModel;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * The sticker picker's grid: one cell per StickerRecyclerModel. A tap reports the sticker's drawable id and
 * the cell's position. The screens also hand over their native-ad list, but the ads stand-in
 * never loads an ad, so the grid has no ad cells.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    private final Context context;
    private final List<Object> items;
    private OnRecyclerViewItemClickListener listener;

    public StickerAdapter(Context context, List<Object> items, List<NativeAd> nativeAds) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(context).inflate(R.layout.ts_row_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
        StickerRecyclerModel sticker = (StickerRecyclerModel) items.get(position);
        holder.image.setImageResource(sticker.getImageResId());
        holder.image.setContentDescription(sticker.getName());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, sticker.getImageResId(), position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** drawableResId is the picked sticker's R.drawable id; position is its cell. */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int drawableResId, int position);
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        StickerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ts_sticker);
        }
    }
}
