// Stand-in for QuadFlask's colorpicker library (com.flask.colorpicker), which no registry here
// serves: the members the text dialogs call, with a grid of swatches in place of the colour wheel.
package com.flask.colorpicker;

/** Called with the colour of each swatch the user taps. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
