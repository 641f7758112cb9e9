package com.BellaNor.Alluarjunphotoeditorframes.filters;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters and overlays (filter engine configs), their previews, and the blurred and black and
 * white copies of a photo. Overlays blend textures from the assets folder, which the engine loads
 * through the LoadImageCallback that the screen registers with CGENativeLibrary.
 */
public class FilterUtils {
    /** The filters; the first one is none. */
    public static String[] EFFECT_CONFIGS = {
            "",
            // mono
            "@adjust saturation 0",
            // sepia
            "@adjust saturation 0 @curve R(0,30)(255,255) G(0,15)(255,235) B(0,0)(255,195)",
            // warm
            "@curve R(0,10)(128,150)(255,255) G(0,0)(128,132)(255,245) B(0,0)(128,105)(255,215)",
            // cool
            "@curve R(0,0)(128,110)(255,225) B(0,25)(128,150)(255,255)",
            // vivid
            "@adjust contrast 1.35 @adjust saturation 1.4",
            // faded
            "@adjust contrast 0.75 @adjust brightness 0.08 @adjust saturation 0.6",
            // punch: an S curve, sharpened
            "@curve RGB(0,0)(64,40)(192,215)(255,255) @adjust sharpen 0.8",
            // dream: shifted hues, brighter
            "@adjust hue 35 @adjust exposure 0.3",
            // negative
            "@curve RGB(0,255)(255,0)",
    };

    /** The overlays (textures in assets/overlays); the first one is none. */
    public static String[] OVERLAY_CONFIG = {
            "",
            "@blend screen overlays/leak_orange.png 100",
            "@blend screen overlays/leak_pink.png 100",
            "@blend screen overlays/haze_blue.png 100",
            "@blend screen overlays/bokeh.png 100",
            "@blend overlay overlays/rainbow.png 100",
            "@blend overlay overlays/sunset.png 100",
            "@blend multiply overlays/vignette.png 100",
    };

    /** Blurs work on the photo scaled so its shorter side is at most this many pixels. */
    private static final int BLUR_SIZE = 200;

    /** One preview per EFFECT_CONFIGS entry, in order: thumb with that filter. */
    public static List<Bitmap> getLstBitmapWithFilter(Bitmap thumb) {
        return filtered(thumb, EFFECT_CONFIGS);
    }

    /** One preview per OVERLAY_CONFIG entry, in order: thumb with that overlay. */
    public static List<Bitmap> getLstBitmapWithOverlay(Bitmap thumb) {
        return filtered(thumb, OVERLAY_CONFIG);
    }

    private static List<Bitmap> filtered(Bitmap thumb, String[] configs) {
        List<Bitmap> list = new ArrayList<>();
        for (String config : configs) {
            list.add(CGENativeLibrary.filterImage_MultipleEffects(thumb, config, 1f));
        }
        return list;
    }

    /**
     * A blurred copy of bitmap, of its size. radius is the blur's reach in pixels of the photo
     * scaled so its shorter side is 200 px (so the look doesn't depend on the photo's size).
     */
    public static Bitmap getBlurImageFromBitmap(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.min(1f, (float) BLUR_SIZE / Math.min(w, h));
        int sw = Math.max(1, Math.round(w * scale));
        int sh = Math.max(1, Math.round(h * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
        int[] pixels = new int[sw * sh];
        int[] pass = new int[sw * sh];
        small.getPixels(pixels, 0, sw, 0, 0, sw, sh);
        // Two box blurs in each direction give a smooth, bell-shaped blur.
        for (int k = 0; k < 2; k++) {
            boxBlur(pixels, pass, sw, sh, 1, sw, radius);
            boxBlur(pass, pixels, sh, sw, sw, 1, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, sw, 0, 0, sw, sh);
        return Bitmap.createScaledBitmap(blurred, w, h, true);
    }

    /** A grey copy of bitmap. */
    public static Bitmap getBlackAndWhiteImageFromBitmap(Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust saturation 0", 1f);
    }

    /**
     * Averages each pixel with the radius pixels on either side along its line (edges repeated).
     * There are lines lines of length pixels; pixel i of line l is at l * lineStep + i * step.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        int n = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[start + Math.min(Math.max(k, 0), length - 1) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | (sum[3] / n);
                add(sum, in[start + Math.max(i - radius, 0) * step], -1);
                add(sum, in[start + Math.min(i + radius + 1, length - 1) * step], 1);
            }
        }
    }

    /** Adds sign times c's alpha, red, green and blue to sum. */
    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * ((c >> 16) & 0xFF);
        sum[2] += sign * ((c >> 8) & 0xFF);
        sum[3] += sign * (c & 0xFF);
    }
}
