package com.BellaNor.Alluarjunphotoeditorframes.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.BellaNor.Alluarjunphotoeditorframes.Const;

/**
 * Takes a picture with the system camera. The picture (the camera's thumbnail) goes to
 * Const.CAMERA_BITMAP and the result is RESULT_OK with an empty Intent; on cancel there is no data.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int TAKE_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap picture = data == null ? null : data.getParcelableExtra("data");
        if (resultCode == RESULT_OK && picture != null) {
            Const.CAMERA_BITMAP = picture;
            setResult(RESULT_OK, new Intent());
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
