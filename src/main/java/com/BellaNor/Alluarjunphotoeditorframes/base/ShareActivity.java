/*
 * Shows Const.mBitmap_SaveDevice and, on Share, writes it as a PNG into the app cache and offers a
 * content Uri for it through the system chooser.
 */
package com.BellaNor.Alluarjunphotoeditorframes.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture just saved (Const.mBitmap_SaveDevice) and offers it to other apps. Every save
 * ends here, so it clears the editors' save guard (Const.save_select): back in the editor, Save
 * works again.
 */
public class ShareActivity extends AppCompatActivity {
    /**
     * Must equal the authority of the FileProvider declared for the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.BellaNor.Alluarjunphotoeditorframes.fileprovider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Const.save_select = false;
        setContentView(R.layout.activity_share);
        ImageView image = findViewById(R.id.sharedImage);
        image.setImageBitmap(Const.mBitmap_SaveDevice);
        findViewById(R.id.share).setOnClickListener(v -> share());
    }

    private void share() {
        // One fixed cache file, so each share overwrites the previous copy.
        File file = new File(new File(getCacheDir(), "shared"), "photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on it.
            Const.mBitmap_SaveDevice.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write shows the exception message and sends nothing.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, file);
        // The read grant lets the receiving app open the cache Uri without any storage permission
        // of its own.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }
}
