// Stand-in for QuadFlask's colorpicker library (com.flask.colorpicker), which no registry here
// serves: the members the text dialogs call, with a grid of swatches in place of the colour wheel.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The picker's palette: one column per hue (red first) in four shades, and a row of greys from
 * white to black. The selected swatch has an inner border in black or white, whichever stands
 * out on it; a tap selects a swatch and reports its colour.
 */
public class ColorPickerView extends LinearLayout {
    /** The library's wheel shapes; the swatch grid stands in for all of them. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    /** Saturation and value of the four hue rows: light, pure, dim, dark. */
    private static final float[][] SHADES = {{0.4f, 1f}, {1f, 1f}, {1f, 0.7f}, {1f, 0.4f}};

    private final float dp;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int initialColor, int columns) {
        super(context);
        setOrientation(VERTICAL);
        dp = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * dp);
        setPadding(pad, pad, pad, pad);
        selectedColor = initialColor;
        for (float[] shade : SHADES) {
            LinearLayout row = newRow();
            for (int i = 0; i < columns; i++) {
                addSwatch(row, Color.HSVToColor(new float[]{360f * i / columns, shade[0], shade[1]}));
            }
        }
        LinearLayout greys = newRow();
        for (int i = 0; i < columns; i++) {
            int level = Math.round(255f * (columns - 1 - i) / Math.max(1, columns - 1));
            addSwatch(greys, Color.rgb(level, level, level));
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(28 * dp)));
        return row;
    }

    private void addSwatch(LinearLayout row, int color) {
        View swatch = new View(getContext());
        swatch.setTag(color);
        swatch.setOnClickListener(v -> {
            selectedColor = color;
            refresh();
            listener.onColorSelected(color);
        });
        row.addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        paint(swatch, color);
    }

    private void refresh() {
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                View swatch = row.getChildAt(i);
                paint(swatch, (Integer) swatch.getTag());
            }
        }
    }

    private void paint(View swatch, int color) {
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(color);
        if (color == selectedColor) {
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
            fill.setStroke(Math.round(3 * dp), light ? Color.BLACK : Color.WHITE);
        } else {
            fill.setStroke(1, 0x33000000);
        }
        swatch.setBackground(fill);
    }
}
