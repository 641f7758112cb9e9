package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.graphics.Bitmap;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The frames editor's filters: the overlay screen with the filter effects instead of the
 * overlays, on the picture EditActivityFrames composed for it (Const.finalImage).
 */
public class FilterActivityFrames extends OverlayActivityFrames {

    @Override
    protected Bitmap loadInput() {
        return Const.finalImage;
    }

    @Override
    protected List<Bitmap> buildPreviews(Bitmap thumbnail) {
        return FilterUtils.getLstBitmapWithFilter(thumbnail);
    }

    @Override
    protected List<String> previewConfigs() {
        return Arrays.asList(FilterUtils.EFFECT_CONFIGS);
    }

    @Override
    protected void clearToolFlag() {
        Const.effect_select = false;
    }
}
