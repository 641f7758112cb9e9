// Stand-in for QuadFlask's colorpicker library (com.flask.colorpicker), which no registry here
// serves: the members the text dialogs call, with a grid of swatches in place of the colour wheel.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** The picker dialog's positive button: the selected colour, and all colours (just that one). */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
