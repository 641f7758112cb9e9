package com.BellaNor.Alluarjunphotoeditorframes.features.adjust;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of adjustments (brightness, contrast, saturation, hue, exposure, sharpen). Together they
 * make one filter, a chain of one "@adjust" command per adjustment in this order (getFilterConfig);
 * each adjustment then changes its own command's value through the editor. A tap selects one
 * (accent background) and reports it.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder> {
    private final Context context;
    private final AdjustListener listener;
    private final List<AdjustModel> models = new ArrayList<>();
    private int selectedIndex;

    /** activity: the screen showing the grid (not needed here). */
    public AdjustAdapter(Context context, AdjustListener listener, Activity activity) {
        this.context = context;
        this.listener = listener;
        // Each starts at its neutral value: the slider's middle, or 0 for sharpen.
        models.add(new AdjustModel(0, "brightness", R.string.adjust_brightness, R.drawable.adjust_brightness, -0.5f, 0.5f, 0.5f));
        models.add(new AdjustModel(1, "contrast", R.string.adjust_contrast, R.drawable.adjust_contrast, 0.5f, 1.5f, 0.5f));
        models.add(new AdjustModel(2, "saturation", R.string.adjust_saturation, R.drawable.adjust_saturation, 0f, 2f, 0.5f));
        models.add(new AdjustModel(3, "hue", R.string.adjust_hue, R.drawable.adjust_hue, -180f, 180f, 0.5f));
        models.add(new AdjustModel(4, "exposure", R.string.adjust_exposure, R.drawable.adjust_exposure, -1f, 1f, 0.5f));
        models.add(new AdjustModel(5, "sharpen", R.string.adjust_sharpen, R.drawable.adjust_sharpen, 0f, 2f, 0f));
    }

    /** The selected adjustment (the first until another is selected). */
    public AdjustModel getCurrentAdjustModel() {
        return models.get(selectedIndex);
    }

    /** Selects the adjustment and reports it, as a tap does. */
    public void setSelectedAdjust(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
        listener.onAdjustSelected(models.get(index));
    }

    /** The chain of all adjustments at their current values, e.g. "@adjust brightness 0.0 @adjust contrast 1.0 ...". */
    public String getFilterConfig() {
        StringBuilder config = new StringBuilder();
        for (AdjustModel model : models) {
            config.append("@adjust ").append(model.name).append(' ').append(model.getValue()).append(' ');
        }
        return config.toString().trim();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adjust, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdjustModel model = models.get(position);
        holder.icon.setImageResource(model.iconRes);
        holder.name.setText(model.labelRes);
        holder.itemView.setBackgroundColor(position == selectedIndex
                ? ContextCompat.getColor(context, R.color.accent) : 0);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /** One adjustment: its command in the chain and its slider position. */
    public static class AdjustModel {
        /** The slider position, 0..1, spread over the adjustment's range of values. */
        public float slierIntensity;
        private final int index;
        private final String name;
        private final int labelRes;
        private final int iconRes;
        private final float minValue;
        private final float maxValue;

        AdjustModel(int index, String name, int labelRes, int iconRes, float minValue, float maxValue, float slierIntensity) {
            this.index = index;
            this.name = name;
            this.labelRes = labelRes;
            this.iconRes = iconRes;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.slierIntensity = slierIntensity;
        }

        /**
         * Moves the slider to intensity (0..1); with apply, also gives this adjustment's command
         * in the editor's adjust filter the matching value.
         */
        public void setIntensity(PhotoEditor photoEditor, float intensity, boolean apply) {
            slierIntensity = intensity;
            if (apply) {
                photoEditor.setFilterIntensityForIndex(getValue(), index);
            }
        }

        float getValue() {
            return minValue + (maxValue - minValue) * slierIntensity;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.adjustIcon);
            name = itemView.findViewById(R.id.adjustName);
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    setSelectedAdjust(position);
                }
            });
        }
    }
}
