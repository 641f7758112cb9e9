/*
 * Opens the system content picker for any image type and finishes with RESULT_OK and the picked
 * Uri, or with RESULT_CANCELED and no data, so callers can treat a null Intent as nothing picked.
 */
package com.BellaNor.Alluarjunphotoeditorframes.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The photo picker: asks the system for an image and returns its Uri as the result data. */
public class GalleryActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker is already open; launching it again would stack a second
        // one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().setData(data.getData()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
