package com.BellaNor.Alluarjunphotoeditorframes.features.adjust;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;
import com.BellaNor.Alluarjunphotoeditorframes.views.PickAdapter;

import java.util.ArrayList;

/**
 * A grid of adjustments (brightness, contrast, saturation, hue, exposure, sharpen). Together they
 * make one filter, a chain of one "@adjust" command per adjustment in this order (getFilterConfig);
 * each adjustment then changes its own command's value through the editor. A tap selects one
 * (accent background) and reports it.
 */
public class AdjustAdapter extends PickAdapter<AdjustAdapter.AdjustModel> {
    private final AdjustListener listener;

    /** activity: the screen showing the grid (not needed here). */
    public AdjustAdapter(Context context, AdjustListener listener, Activity activity) {
        super(new ArrayList<>(), context, R.layout.item_adjust);
        this.listener = listener;
        // Each starts at its neutral value: the slider's middle, or 0 for sharpen.
        list.add(new AdjustModel(0, "brightness", R.string.adjust_brightness, R.drawable.adjust_brightness, -0.5f, 0.5f, 0.5f));
        list.add(new AdjustModel(1, "contrast", R.string.adjust_contrast, R.drawable.adjust_contrast, 0.5f, 1.5f, 0.5f));
        list.add(new AdjustModel(2, "saturation", R.string.adjust_saturation, R.drawable.adjust_saturation, 0f, 2f, 0.5f));
        list.add(new AdjustModel(3, "hue", R.string.adjust_hue, R.drawable.adjust_hue, -180f, 180f, 0.5f));
        list.add(new AdjustModel(4, "exposure", R.string.adjust_exposure, R.drawable.adjust_exposure, -1f, 1f, 0.5f));
        list.add(new AdjustModel(5, "sharpen", R.string.adjust_sharpen, R.drawable.adjust_sharpen, 0f, 2f, 0f));
    }

    /** The selected adjustment (the first until another is selected). */
    public AdjustModel getCurrentAdjustModel() {
        return list.get(selected());
    }

    /** Selects the adjustment and reports it, as a tap does. */
    public void setSelectedAdjust(int index) {
        choose(index);
    }

    /** The chain of all adjustments at their current values, e.g. "@adjust brightness 0.0 @adjust contrast 1.0 ...". */
    public String getFilterConfig() {
        StringBuilder config = new StringBuilder();
        for (AdjustModel model : list) {
            config.append("@adjust ").append(model.name).append(' ').append(model.getValue()).append(' ');
        }
        return config.toString().trim();
    }

    @Override
    protected void bind(View item, AdjustModel model, boolean selected) {
        ((ImageView) item.findViewById(R.id.adjustIcon)).setImageResource(model.iconRes);
        ((TextView) item.findViewById(R.id.adjustName)).setText(model.labelRes);
    }

    @Override
    protected void picked(int position) {
        listener.onAdjustSelected(list.get(position));
    }

    /** One adjustment: its command in the chain and its slider position. */
    public static class AdjustModel {
        /** The slider position, 0..1, spread over the adjustment's range of values. */
        public float sliderIntensity;
        private final int index;
        private final String name;
        private final int labelRes;
        private final int iconRes;
        private final float minValue;
        private final float maxValue;

        AdjustModel(int index, String name, int labelRes, int iconRes, float minValue, float maxValue, float sliderIntensity) {
            this.index = index;
            this.name = name;
            this.labelRes = labelRes;
            this.iconRes = iconRes;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.sliderIntensity = sliderIntensity;
        }

        /**
         * Moves the slider to intensity (0..1); with apply, also gives this adjustment's command
         * in the editor's adjust filter the matching value.
         */
        public void setIntensity(PhotoEditor photoEditor, float intensity, boolean apply) {
            sliderIntensity = intensity;
            if (apply) {
                photoEditor.setFilterIntensityForIndex(getValue(), index);
            }
        }

        float getValue() {
            return minValue + (maxValue - minValue) * sliderIntensity;
        }
    }
}
