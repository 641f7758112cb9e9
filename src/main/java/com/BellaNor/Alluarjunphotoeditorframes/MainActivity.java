package com.BellaNor.Alluarjunphotoeditorframes;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.BellaNor.Alluarjunphotoeditorframes.addtext.TextPhotoActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.EditActivityBG;
import com.BellaNor.Alluarjunphotoeditorframes.cartoon.CartoonPhotoActivity;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.EditActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.editactivities.EditPhotoActivity;

import java.io.IOException;
import java.io.InputStream;

/** The start screen: one button per editor; each picks a photo, then opens its editor. */
public class MainActivity extends AppCompatActivity {
    private static final int PICK_PHOTO = 111;
    /** Const.editaddphoto of the cartoon editor, which no other screen opens. */
    private static final int CARTOON = 2;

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
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Const.bmp_view = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Const.bmp_view = null;
        }
        if (Const.bmp_view == null) {
            Toast.makeText(this, R.string.open_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Class<?> editor = null;
        switch (Const.editaddphoto) {
            case 1:
                editor = EditPhotoActivity.class;
                break;
            case 3:
                editor = TextPhotoActivity.class;
                break;
            case 4:
                editor = EditActivityBG.class;
                break;
            case CARTOON:
                editor = CartoonPhotoActivity.class;
                break;
            case 5:
                editor = EditActivityFrames.class;
                break;
        }
        if (editor != null) {
            startActivity(new Intent(this, editor).putExtra("Title", "Bitmap"));
        }
    }
}
