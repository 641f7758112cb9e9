/*
 * The background editor keeps the photo and the background together inside the view first. The
 * thumbnails replace the background, and the add-photo dialog brings in a new photo through the
 * crop dialog. Brush, Overlay and Save each capture first into a bitmap and pass it on through
 * Const fields. Each of those three buttons has a Const flag that blocks a second launch until the
 * flag is cleared. Const.exitvalue decides what back does: 1 after a save closes the screen, and
 * any other value asks whether to save.
 */
package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.base.CameraActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.fragments.CropbgframeFragment;
import com.BellaNor.Alluarjunphotoeditorframes.util.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The background editor: the photo (mPhotoImage, moved by touch) over a chosen background
 * (mBackgroundImage). Brush and Overlay hand the composed picture to their tools, which come back to a
 * new instance of this screen and finish the old one through runningEditor.
 */
public class EditActivityBG extends AppCompatActivity {
    /**
     * Set to the newest instance in onCreate, so it names the last editor created, not necessarily
     * the one on screen.
     */
    public static Activity runningEditor;
    /**
     * Static so the tools can reach the editor's views; these point at the views of the last
     * instance created.
     */
    public static ImageView mBackgroundImage;
    public static ImageView mPhotoImage;
    private static final int[] BACKGROUNDS = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
            R.drawable.bg4, R.drawable.bg5, R.drawable.bg6};
    private View first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bg);
        runningEditor = this;
        // Each tool button sets its flag before launching, so a second tap does nothing; a new
        // instance starts with all three flags cleared.
        Const.brush_select = false;
        Const.overlay_select = false;
        Const.save_select = false;
        first = findViewById(R.id.first);
        mBackgroundImage = findViewById(R.id.background_image);
        mPhotoImage = findViewById(R.id.photo_image);
        mPhotoImage.setImageBitmap(Const.bmp_view);
        mPhotoImage.setOnTouchListener(new MultiTouchListener());
        mBackgroundImage.setImageBitmap(Const.background_view);

        LinearLayout backgrounds = findViewById(R.id.backgrounds);
        for (int background : BACKGROUNDS) {
            ImageView thumb = new ImageView(this);
            thumb.setImageResource(background);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setPadding(4, 4, 4, 4);
            thumb.setOnClickListener(v -> {
                // Decodes the full-size resource on each tap and keeps it in
                // Const.background_view, which a new instance shows in onCreate.
                Const.background_view = BitmapFactory.decodeResource(getResources(), background);
                mBackgroundImage.setImageBitmap(Const.background_view);
                // Any value other than 1 makes back ask about saving.
                Const.exitvalue = 2;
            });
            backgrounds.addView(thumb, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ll_addphoto).setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.add_photo);
            dialog.findViewById(R.id.cameras).setOnClickListener(c -> {
                dialog.dismiss();
                // Without CAMERA permission the tap only asks for it (request 112) and does not
                // open the camera.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 112);
                } else {
                    startActivityForResult(new Intent(this, CameraActivity.class), 222);
                }
            });
            dialog.findViewById(R.id.gallerys).setOnClickListener(g -> {
                dialog.dismiss();
                startActivityForResult(new Intent(this, GalleryActivity.class), 111);
            });
            dialog.show();
        });
        findViewById(R.id.ll_brush).setOnClickListener(v -> {
            if (!Const.brush_select) {
                Const.brush_select = true;
                // The brush gets the composed picture and is told its size through Const.width and
                // Const.height.
                Const.finalImage = capture();
                Const.width = Const.finalImage.getWidth();
                Const.height = Const.finalImage.getHeight();
                startActivity(new Intent(this, BrushActivityBG.class).putExtra("Title", "Bitmap"));
            }
        });
        findViewById(R.id.ll_overlay).setOnClickListener(v -> {
            if (!Const.overlay_select) {
                Const.overlay_select = true;
                // The captured picture goes to mBitmap_SaveDevice, the same field save() writes.
                Const.mBitmap_SaveDevice = capture();
                startActivity(new Intent(this, OverlayActivityBG.class).putExtra("Title", "Bitmap"));
            }
        });
        findViewById(R.id.ll_save).setOnClickListener(v -> {
            if (!Const.save_select) {
                Const.save_select = true;
                save();
            }
        });
    }

    /** A photo from the gallery (111) or the camera (222) replaces the current one after the crop dialog. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker screens finish with no data when cancelled, so a null Intent means nothing
        // was picked and the result code is not checked; the camera's success Intent is empty but
        // not null.
        if (data == null || (requestCode != 111 && requestCode != 222)) {
            return;
        }
        // Exactly one source is set for the crop dialog: a gallery Uri with no bitmap, or the
        // camera bitmap with no Uri.
        if (requestCode == 111) {
            Const.bmp_view = null;
            Const.imguri = data.getData();
        } else {
            Const.bmp_view = Const.CAMERA_BITMAP;
            Const.imguri = null;
        }
        Const.addphototext = 1;
        Const.imgsts = 1;
        Const.getpicsts = 1;
        new CropbgframeFragment().show(getSupportFragmentManager(), "Crop");
    }

    /** The background and the photo as they are shown, at the size of the picture area. */
    private Bitmap capture() {
        // first must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException. At 4 bytes per pixel, a 1080 by 1080 area takes about 4.7 MB.
        Bitmap picture = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the container renders its children as they are currently shown, with the photo
        // in its current position.
        first.draw(new Canvas(picture));
        return picture;
    }

    /** Writes the composed picture through MediaStore and opens the share screen. */
    private void save() {
        Const.mBitmap_SaveDevice = capture();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATE_ADDED is in seconds; for example, 5,432 ms becomes 5 s by integer division.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            OutputStream out;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 (Q) the file goes in by relative path under Pictures; if insert
                // returns null, out stays null and nothing is written.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Frame Studio");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                out = uri == null ? null : getContentResolver().openOutputStream(uri);
            } else {
                // Before Q the file is written directly under external storage, named by the
                // current milliseconds, and its path is registered through DATA.
                File directory = new File(Environment.getExternalStorageDirectory(), "Frame Studio");
                directory.mkdirs();
                File file = new File(directory, System.currentTimeMillis() + ".png");
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                out = new FileOutputStream(file);
            }
            if (out != null) {
                Const.mBitmap_SaveDevice.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
        } catch (IOException e) {
            // A failed write is only logged; the share screen still opens with the captured
            // picture.
            e.printStackTrace();
        }
        // Marks the picture as saved, so the next back closes the screen without asking.
        Const.exitvalue = 1;
        startActivity(new Intent(this, ShareActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Clearing the guard here lets Save run again if the user stays on this screen.
        Const.save_select = false;
        if (Const.exitvalue == 1) {
            finish();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit);
        ((TextView) dialog.findViewById(R.id.textView)).setText("Do you want to save this image?");
        // Saving from the dialog keeps this screen open under the share screen; with exitvalue now
        // 1, the next back closes it.
        dialog.findViewById(R.id.button).setOnClickListener(v -> {
            dialog.cancel();
            Const.save_select = true;
            save();
        });
        dialog.findViewById(R.id.button1).setOnClickListener(v -> {
            dialog.cancel();
            // Discarding clears the stored background, so a later instance starts with none.
            Const.background_view = null;
            finish();
        });
        dialog.findViewById(R.id.button2).setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }
}
