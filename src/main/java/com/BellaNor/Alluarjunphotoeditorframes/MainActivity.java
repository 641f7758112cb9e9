package com.BellaNor.Alluarjunphotoeditorframes;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;
import com.BellaNor.Alluarjunphotoeditorframes.cartoon.CartoonPhotoActivity;
import com.BellaNor.Alluarjunphotoeditorframes.fragments.CropTextFragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start screen: one button per editor; each picks a photo. The crop screen then opens the
 * editor that Const.editaddphoto names; the cartoon editor opens on the photo straight away.
 */
public class MainActivity extends AppCompatActivity {
    private static final int PICK_PHOTO = 111;
    /** Const.editaddphoto of the cartoon editor, which no other screen opens. */
    private static final int CARTOON = 2;
    private static final String CROP = "Crop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pickFor(R.id.edit, 1);
        pickFor(R.id.text, 3);
        pickFor(R.id.background, 4);
        pickFor(R.id.frames, 5);
        pickFor(R.id.cartoon, CARTOON);
    }

    private void pickFor(int button, int editor) {
        findViewById(button).setOnClickListener(v -> {
            Const.editaddphoto = editor;
            startActivityForResult(new Intent(this, GalleryActivity.class), PICK_PHOTO);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || data == null || data.getData() == null) {
            return;
        }
        if (Const.editaddphoto != CARTOON) {
            Const.imguri = data.getData();
            new CropTextFragment().show(getSupportFragmentManager(), CROP);
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Const.bmp_view = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Const.bmp_view = null;
        }
        if (Const.bmp_view == null) {
            Toast.makeText(this, R.string.open_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, CartoonPhotoActivity.class).putExtra("Title", "Bitmap"));
    }

    /** Back while the crop screen is up (its close, then no) closes the crop screen. */
    @Override
    public void onBackPressed() {
        DialogFragment crop = (DialogFragment) getSupportFragmentManager().findFragmentByTag(CROP);
        if (crop != null) {
            crop.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
