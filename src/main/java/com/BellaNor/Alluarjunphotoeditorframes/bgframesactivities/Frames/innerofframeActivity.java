package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;

/**
 * The frame picker of the frames editor. The chosen frame goes to Const.frames_view and to the
 * open editor's frame view (EditActivityFrames.mFrameImage), which keeps its photo, texts and
 * stickers. Closing, by a choice or by back, clears Const.bg_select.
 */
public class innerofframeActivity extends AppCompatActivity {
    private static final int[] FRAMES = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
            R.drawable.frame4, R.drawable.frame5, R.drawable.frame6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_frames);
        findViewById(R.id.frames_back).setOnClickListener(v -> onBackPressed());

        GridLayout grid = findViewById(R.id.frames_grid);
        int margin = (int) (6 * getResources().getDisplayMetrics().density);
        int size = getResources().getDisplayMetrics().widthPixels / grid.getColumnCount() - 2 * margin;
        for (int frame : FRAMES) {
            ImageView thumb = new ImageView(this);
            thumb.setImageResource(frame);
            thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            // The window of the frame shows this colour.
            thumb.setBackgroundResource(R.color.Gray);
            thumb.setOnClickListener(v -> choose(frame));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(thumb, params);
        }
    }

    private void choose(int frame) {
        Const.frames_view = BitmapFactory.decodeResource(getResources(), frame);
        EditActivityFrames.mFrameImage.setImageBitmap(Const.frames_view);
        Const.exitvalue = 2;
        Const.bg_select = false;
        finish();
    }

    @Override
    public void onBackPressed() {
        Const.bg_select = false;
        finish();
    }
}
