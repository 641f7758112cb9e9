// Stand-in for org.wysaid gpuimage-plus (CGE, a native GPU filter engine), which no registry here
// serves and whose native code would not run here. It applies the config commands that the app's
// filters, overlays and adjustments use with plain per-pixel math on the CPU. A config is a list
// of commands, each starting with '@':
//   @adjust brightness v   adds v (-1..1) times full white to each channel
//   @adjust contrast v     scales each channel's distance from mid grey by v (1 = unchanged)
//   @adjust saturation v   scales each channel's distance from the pixel's grey by v (0 = grey)
//   @adjust hue v          turns the hue by v degrees
//   @adjust exposure v     multiplies the channels by 2^v
//   @adjust sharpen v      adds v times the difference between a pixel and its 3x3 mean
//   @curve RGB(x,y)(x,y).. R(..) G(..) B(..)   maps 0..255 channel values through the points,
//                          straight lines between them (RGB: all three channels)
//   @blend screen|multiply|overlay <texture> <percent>   blends a texture, loaded through the
//                          LoadImageCallback and stretched over the image, in at percent
// Alpha is kept. Unknown commands, and textures that can't be loaded, are skipped.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CGENativeLibrary {
    private static final Pattern CURVE = Pattern.compile("([RGB]+)((?:\\(\\s*\\d+\\s*,\\s*\\d+\\s*\\))+)");
    private static final Pattern POINT = Pattern.compile("\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\)");

    private static LoadImageCallback sLoadImageCallback;
    private static Object sLoadImageArg;

    /** Supplies the textures that configs name; arg is handed back on every call. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        /** The engine is done with bmp (it has copied what it needs). */
        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        sLoadImageCallback = callback;
        sLoadImageArg = arg;
    }

    /**
     * A new bitmap: bmp with the config's commands applied, mixed with bmp by intensity
     * (0 = bmp, 1 = fully filtered). bmp is left unchanged.
     */
    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] original = new int[w * h];
        bmp.getPixels(original, 0, w, 0, 0, w, h);
        int[] pixels = original.clone();
        for (String command : config.split("@")) {
            String[] args = command.trim().split("\\s+");
            switch (args[0]) {
                case "adjust":
                    adjust(pixels, w, h, args[1], Float.parseFloat(args[2]));
                    break;
                case "curve":
                    curve(pixels, command);
                    break;
                case "blend":
                    blend(pixels, w, h, args[1], args[2], Float.parseFloat(args[3]) / 100f);
                    break;
                default:
                    break;
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = mix(original[i], pixels[i], intensity);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void adjust(int[] pixels, int w, int h, String name, float v) {
        if (name.equals("sharpen")) {
            sharpen(pixels, w, h, v);
            return;
        }
        double cos = Math.cos(Math.toRadians(v));
        double sin = Math.sin(Math.toRadians(v));
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            double r = (c >> 16) & 0xFF;
            double g = (c >> 8) & 0xFF;
            double b = c & 0xFF;
            switch (name) {
                case "brightness":
                    r += v * 255;
                    g += v * 255;
                    b += v * 255;
                    break;
                case "contrast":
                    r = (r - 128) * v + 128;
                    g = (g - 128) * v + 128;
                    b = (b - 128) * v + 128;
                    break;
                case "saturation": {
                    double grey = 0.299 * r + 0.587 * g + 0.114 * b;
                    r = grey + (r - grey) * v;
                    g = grey + (g - grey) * v;
                    b = grey + (b - grey) * v;
                    break;
                }
                case "hue": {
                    // The luminance-keeping hue rotation (as in SVG's hueRotate).
                    double nr = (0.213 + cos * 0.787 - sin * 0.213) * r + (0.715 - cos * 0.715 - sin * 0.715) * g
                            + (0.072 - cos * 0.072 + sin * 0.928) * b;
                    double ng = (0.213 - cos * 0.213 + sin * 0.143) * r + (0.715 + cos * 0.285 + sin * 0.140) * g
                            + (0.072 - cos * 0.072 - sin * 0.283) * b;
                    double nb = (0.213 - cos * 0.213 - sin * 0.787) * r + (0.715 - cos * 0.715 + sin * 0.715) * g
                            + (0.072 + cos * 0.928 + sin * 0.072) * b;
                    r = nr;
                    g = ng;
                    b = nb;
                    break;
                }
                case "exposure": {
                    double f = Math.pow(2, v);
                    r *= f;
                    g *= f;
                    b *= f;
                    break;
                }
                default:
                    return;
            }
            pixels[i] = rgb(c, r, g, b);
        }
    }

    private static void sharpen(int[] pixels, int w, int h, float v) {
        int[] in = pixels.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double r = 0;
                double g = 0;
                double b = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int c = in[clamp(y + dy, 0, h - 1) * w + clamp(x + dx, 0, w - 1)];
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                int c = in[y * w + x];
                int cr = (c >> 16) & 0xFF;
                int cg = (c >> 8) & 0xFF;
                int cb = c & 0xFF;
                pixels[y * w + x] = rgb(c, cr + v * (cr - r / 9), cg + v * (cg - g / 9), cb + v * (cb - b / 9));
            }
        }
    }

    /** command: "curve" followed by channel groups such as "RGB(0,0)(128,150)(255,255)". */
    private static void curve(int[] pixels, String command) {
        int[][] tables = new int[3][256];
        for (int[] table : tables) {
            for (int i = 0; i < 256; i++) {
                table[i] = i;
            }
        }
        Matcher group = CURVE.matcher(command);
        while (group.find()) {
            int[] curve = curveTable(group.group(2));
            for (char channel : group.group(1).toCharArray()) {
                int[] table = tables["RGB".indexOf(channel)];
                for (int i = 0; i < 256; i++) {
                    table[i] = curve[table[i]];
                }
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xFF000000) | tables[0][(c >> 16) & 0xFF] << 16
                    | tables[1][(c >> 8) & 0xFF] << 8 | tables[2][c & 0xFF];
        }
    }

    /** The 256 values of the points' polyline (points in increasing x; flat beyond the ends). */
    private static int[] curveTable(String points) {
        Matcher m = POINT.matcher(points);
        int[] xs = new int[points.length()];
        int[] ys = new int[points.length()];
        int n = 0;
        while (m.find()) {
            xs[n] = Integer.parseInt(m.group(1));
            ys[n] = Integer.parseInt(m.group(2));
            n++;
        }
        int[] table = new int[256];
        int k = 0;
        for (int i = 0; i < 256; i++) {
            while (k < n - 1 && xs[k + 1] < i) {
                k++;
            }
            int value;
            if (i <= xs[0]) {
                value = ys[0];
            } else if (k == n - 1) {
                value = ys[n - 1];
            } else {
                value = Math.round(ys[k] + (float) (ys[k + 1] - ys[k]) * (i - xs[k]) / (xs[k + 1] - xs[k]));
            }
            table[i] = clamp(value, 0, 255);
        }
        return table;
    }

    private static void blend(int[] pixels, int w, int h, String mode, String texture, float amount) {
        if (sLoadImageCallback == null) {
            return;
        }
        Bitmap image = sLoadImageCallback.loadImage(texture, sLoadImageArg);
        if (image == null) {
            return;
        }
        Bitmap stretched = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(stretched).drawBitmap(image, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        sLoadImageCallback.loadImageOK(image, sLoadImageArg);
        int[] tex = new int[w * h];
        stretched.getPixels(tex, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int t = tex[i];
            int blended = 0xFF000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int a = (c >> shift) & 0xFF;
                int b = (t >> shift) & 0xFF;
                int value;
                switch (mode) {
                    case "screen":
                        value = 255 - (255 - a) * (255 - b) / 255;
                        break;
                    case "multiply":
                        value = a * b / 255;
                        break;
                    case "overlay":
                        value = a < 128 ? 2 * a * b / 255 : 255 - 2 * (255 - a) * (255 - b) / 255;
                        break;
                    default:
                        return;
                }
                blended |= value << shift;
            }
            pixels[i] = mix(c, blended, amount);
        }
    }

    /** from and to mixed channel by channel (0 = from, 1 = to); from's alpha. */
    private static int mix(int from, int to, float amount) {
        double r = (from >> 16) & 0xFF;
        double g = (from >> 8) & 0xFF;
        double b = from & 0xFF;
        return rgb(from, r + (((to >> 16) & 0xFF) - r) * amount, g + (((to >> 8) & 0xFF) - g) * amount,
                b + ((to & 0xFF) - b) * amount);
    }

    /** The channels rounded and clamped to 0..255, with the alpha of c. */
    private static int rgb(int c, double r, double g, double b) {
        return (c & 0xFF000000) | clamp((int) Math.round(r), 0, 255) << 16
                | clamp((int) Math.round(g), 0, 255) << 8 | clamp((int) Math.round(b), 0, 255);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
