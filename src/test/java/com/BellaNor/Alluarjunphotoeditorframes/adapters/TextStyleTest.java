/*
 * Drives two colour-choosing pieces under Robolectric against a fully set-up MainActivity: the
 * colour picker dialog from ColorPickerDialogBuilder, and ColorsAdapterRecycler's list of named
 * colours. The picker test finds the ColorPickerView by walking the dialog's view tree with find,
 * taps one swatch and confirms with OK. The adapter test binds and clicks one row directly,
 * without a RecyclerView around it. ColorsAdapterRecycler.row_index is static and shared across
 * tests, so the adapter test resets it before clicking.
 */
package com.BellaNor.Alluarjunphotoeditorframes.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.MainActivity;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.model.ColorRecyclerModel;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The text dialog's style lists and the colour picker that its Colour / Gradient / Shadow panels open. */
@RunWith(RobolectricTestRunner.class)
public class TextStyleTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void pickerOkHandsOverTheTappedSwatch() {
        // A one-element array lets the lambda store the latest colour the picker reports, because
        // lambdas can only capture effectively final locals.
        int[] selected = new int[1];
        List<Integer> confirmed = new ArrayList<>();
        AlertDialog dialog = ColorPickerDialogBuilder.with(activity)
                .setTitle("Choose color")
                .initialColor(Color.RED)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(15)
                .setOnColorSelectedListener(c -> selected[0] = c)
                .setPositiveButton("ok", (d, c, all) -> {
                    // The OK listener records the chosen colour and then every colour in the array
                    // it receives. The assertion below expects that array to hold exactly one
                    // entry, equal to the chosen colour.
                    confirmed.add(c);
                    confirmed.addAll(Arrays.asList(all));
                })
                .setNegativeButton("cancel", (d, which) -> { })
                .build();
        dialog.show();

        // find returns the first ColorPickerView in a depth-first walk of the decor view. Its
        // child at index 3 is taken as a row of swatches, and the swatch at index 5 in that row is
        // tapped, so a change in the picker's layout breaks these fixed indices.
        ViewGroup darkRow = (ViewGroup) find(dialog.getWindow().getDecorView()).getChildAt(3);
        darkRow.getChildAt(5).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper tasks so that work posted by the clicks finishes before the
        // assertions.
        ShadowLooper.idleMainLooper();

        // The picked swatch must differ from the initial red, which shows the tap changed the
        // selection instead of echoing the start colour.
        assertNotEquals(Color.RED, selected[0]);
        assertEquals(Arrays.asList(selected[0], selected[0]), confirmed);
    }

    @Test
    public void tapSelectsTheRowAndReportsItsModel() {
        List<ColorRecyclerModel> colors = Arrays.asList(new ColorRecyclerModel("Black", R.color.Black),
                new ColorRecyclerModel("Red", R.color.Red), new ColorRecyclerModel("Navy", R.color.Navy));
        ColorsAdapterRecycler adapter = new ColorsAdapterRecycler(colors, activity);
        List<ColorRecyclerModel> picked = new ArrayList<>();
        adapter.setOnItemClickListener(picked::add);
        // row_index is static, so a value left by another test could already mark a row; -1
        // matches no position.
        ColorsAdapterRecycler.row_index = -1;

        // The holder is created with a bare FrameLayout as parent, so the click reaches the item
        // view's own listener with no RecyclerView involved.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder((ColorsAdapterRecycler.ViewHolder) holder, 2);
        holder.itemView.performClick();

        assertEquals(2, ColorsAdapterRecycler.row_index);
        assertEquals(1, picked.size());
        assertSame(colors.get(2), picked.get(0));
        // Rebinding the same position after the click repaints the row, and the selected row is
        // expected to have the accent background.
        adapter.onBindViewHolder((ColorsAdapterRecycler.ViewHolder) holder, 2);
        assertEquals(ContextCompat.getColor(activity, R.color.accent),
                ((ColorDrawable) holder.itemView.getBackground()).getColor());
    }

    /**
     * Depth-first search that returns the first ColorPickerView at or below view, or null when the
     * subtree has none.
     */
    private static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
