/*
 * Runs a screen for painting over a background image. An AsyncTask puts the bitmap from
 * Const.finalImage into the PhotoEditorView, three tabs switch PhotoEditor between colour, blur
 * and magic-bitmap brushes, and a seek bar sets the stroke size. Saving bakes the strokes into the
 * view's bitmap, stores a scaled copy and layout values in shared Const fields, then reopens
 * EditActivityBG, after an interstitial ad when one has loaded and the shared counter has reached
 * five. A loading overlay blocks touches until updateLayout has sized the view to the image's
 * aspect ratio. imgsave can also write the current bitmap to the gallery as a JPEG.
 */
package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.base.BaseActivity;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.BrushColorListener;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.BrushMagicListener;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.ColorAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.MagicBrushAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.model.MultiTouchCount;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.DrawBitmapModel;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.OnPhotoEditorListener;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditorView;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.ViewType;
import com.BellaNor.Alluarjunphotoeditorframes.tools.ToolType;
import com.BellaNor.Alluarjunphotoeditorframes.util.AppUtility;
import com.BellaNor.Alluarjunphotoeditorframes.utils.SystemUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;

public class BrushActivityBG extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener, BrushColorListener, BrushMagicListener {
    private static final String TAG = "BrushActivityBG";
    public static int MINTBRUSH;
    public static int MINTBRUSH2;
    public PhotoEditor mPhotoEditor;
    /**
     * Held statically, so it can be reached without an instance of this activity.
     */
    public static PhotoEditorView mPhotoEditorView;
    public RecyclerView mRvTools;
    private RelativeLayout loadingView;
    private RecyclerView mColorBrush, mMagicBrush;
    public static ConstraintLayout brushLayoutY;
    public RelativeLayout wrapPhotoView;
    /**
     * Set by onToolSelected and put back to NONE when a save starts.
     */
    public ToolType currentMode = ToolType.NONE;
    private ImageView undo, redo;
    private TextView magicBrush, brushBlur;
    private SeekBar brushSize;
    private TextView brush;
    private LinearLayout first;
    /**
     * Set only by the load callback in loadSaveInterstitialAd and cleared once the ad shows, fails
     * to show or fails to load, so a non-null value means a loaded ad not yet shown.
     */
    private InterstitialAd mSaveInterstitialAd;
    RelativeLayout relativeLayoutf;
    private AdRequest adRequest;
    private String interstitialId;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_new_fit);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activitylayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // This lookup must come before initViews, because initViews attaches the tab's click
        // listener to this field.
        brush = findViewById(R.id.draw);
        // After 200 ms the posted click selects the plain colour brush, once the views exist, and
        // the ad request starts so an ad may be ready by the time the user saves.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                brush.performClick();
                loadSaveInterstitialAd();
            }
        }, 200);


        initViews();
        // Registers the asset loader defined below, so the native image library can fetch images
        // by asset name through it.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        mColorBrush.setLayoutManager(new LinearLayoutManager(BrushActivityBG.this, RecyclerView.HORIZONTAL, false));
        mColorBrush.setHasFixedSize(true);
        // This activity is passed as the colour listener and, two lines down, as the magic
        // listener, the roles onColorChanged and onMagicChanged implement.
        mColorBrush.setAdapter(new ColorAdapter(BrushActivityBG.this, this));

        mMagicBrush.setLayoutManager(new LinearLayoutManager(BrushActivityBG.this, RecyclerView.HORIZONTAL, false));
        mMagicBrush.setHasFixedSize(true);
        mMagicBrush.setAdapter(new MagicBrushAdapter(BrushActivityBG.this, this));

        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        // The activity receives the editor's add, remove and change events; each handler below
        // only logs them.
        mPhotoEditor.setOnPhotoEditorListener(this);
        // Tabs and undo/redo stay hidden until the image has loaded; onPostExecute shows them
        // again.
        toggleDrawBottomToolbar(false);
        // The panel starts transparent and slides down after the root view is laid out, because
        // posting is needed for getHeight to return the real height instead of 0. It becomes
        // opaque after one second, so the first slide is not seen.
        brushLayoutY.setAlpha(0f);
        findViewById(R.id.activitylayout)
                .post(() -> {
                    slideDown(brushLayoutY);

                });


        new Handler().postDelayed(() -> {
            brushLayoutY.setAlpha(1f);
        }, 1000);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The task runs only when the intent carries extras, and it receives the Title extra
            // as its argument.
            new OnLoadBitmapFromUri().execute(bundle.getString("Title"));
        }
    }

    public void slideDownSaveControl() {

    }

    public void slideDownSaveView() {

    }

    public void slideUpSaveControl() {

    }

    public void slideUpSaveView() {

    }

    /**
     * Shows or hides all three brush tabs and both undo/redo buttons together; GONE rather than
     * INVISIBLE, so hidden buttons take no space.
     */
    private void toggleDrawBottomToolbar(boolean show) {
        int visibility = View.VISIBLE;
        if (!show)
            visibility = View.GONE;
        brush.setVisibility(visibility);
        magicBrush.setVisibility(visibility);
        brushBlur.setVisibility(visibility);
        undo.setVisibility(visibility);
        redo.setVisibility(visibility);
    }


    /**
     * Hides the colour list, clears every tab highlight and switches the editor to erasing.
     */
    public void showEraseBrush() {
        mColorBrush.setVisibility(View.GONE);
        brush.setBackgroundResource(0);
        magicBrush.setBackgroundResource(0);
        brushBlur.setBackgroundResource(0);
        mPhotoEditor.brushEraser();
    }

    /**
     * Blur tab: highlights this tab, shows the colour list, hides the magic list and puts the
     * editor in brush mode 2.
     */
    public void showColorBlurBrush() {
        slideUp(brushLayoutY);
        brushSize.setVisibility(View.VISIBLE);
        mColorBrush.setVisibility(View.VISIBLE);
        mMagicBrush.setVisibility(View.GONE);

        magicBrush.setBackgroundResource(0);
        magicBrush.setTextColor(getResources().getColor(R.color.appbgcolor));
        brush.setBackgroundResource(0);
        brush.setTextColor(getResources().getColor(R.color.appbgcolor));
        brushBlur.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        brushBlur.setTextColor(getResources().getColor(R.color.appbgcolor1));

        // Update the SelectedColorIndex to 0 and scroll to the first item
        mColorBrush.scrollToPosition(0);
        ColorAdapter colorAdapter = (ColorAdapter) mColorBrush.getAdapter();
        if (colorAdapter != null) {
            colorAdapter.setSelectedColorIndex(0); // Set selection to the first color
        }

// Notify adapter of data changes to trigger UI update
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }

        // The blur tab uses mode 2; the colour tab uses 1 and the magic tab 3.
        mPhotoEditor.setBrushMode(2);
        mPhotoEditor.setBrushDrawingMode(true);
        // Progress 20 becomes brush size 20 + 10 = 30 through the seek bar listener. Setting the
        // value it already holds fires no change callback, so the size then stays as it was.
        brushSize.setProgress(20);
    }

    /**
     * Colour tab: the same swatch reset as the blur tab, but the editor is put in brush mode 1.
     */
    public void showColorBrush() {
        slideUp(brushLayoutY);
        brushSize.setVisibility(View.VISIBLE);
        mColorBrush.setVisibility(View.VISIBLE);
        // Update the SelectedColorIndex to 0 and scroll to the first item
        mColorBrush.scrollToPosition(0);
        ColorAdapter colorAdapter = (ColorAdapter) mColorBrush.getAdapter();
        if (colorAdapter != null) {
            colorAdapter.setSelectedColorIndex(0); // Set selection to the first color
        }

// Notify adapter of data changes to trigger UI update
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
        mMagicBrush.setVisibility(View.GONE);
        magicBrush.setBackgroundResource(0);
        magicBrush.setTextColor(getResources().getColor(R.color.appbgcolor));
        brush.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        brush.setTextColor(getResources().getColor(R.color.appbgcolor1));
        brushBlur.setBackgroundResource(0);
        brushBlur.setTextColor(getResources().getColor(R.color.appbgcolor));
        mPhotoEditor.setBrushMode(1);
        mPhotoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);
    }

    /**
     * Magic tab: hides the colour list, shows the magic list and starts drawing with the first
     * magic bitmap in mode 3.
     */
    public void showMagicBrush() {
        slideUp(brushLayoutY);
        brushSize.setVisibility(View.VISIBLE);
        mColorBrush.setVisibility(View.GONE);
        mMagicBrush.setVisibility(View.VISIBLE);
        magicBrush.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        magicBrush.setTextColor(getResources().getColor(R.color.appbgcolor1));
        brush.setBackgroundResource(0);
        brush.setTextColor(getResources().getColor(R.color.appbgcolor));
        brushBlur.setBackgroundResource(0);
        brushBlur.setTextColor(getResources().getColor(R.color.appbgcolor));
        // get(0) needs the list to hold at least one entry; an empty list throws here.
        List<DrawBitmapModel> drawBitmapModelList = MagicBrushAdapter.lstDrawBitmapModel(BrushActivityBG.this);
        DrawBitmapModel bitmapModel = drawBitmapModelList.get(0);
        mPhotoEditor.setBrushMagic(bitmapModel);
        mPhotoEditor.setBrushMode(3);
        mPhotoEditor.setBrushDrawingMode(true);
        mColorBrush.scrollToPosition(0);
        ColorAdapter colorAdapter = (ColorAdapter) mColorBrush.getAdapter();
        if (colorAdapter != null) {
            colorAdapter.setSelectedColorIndex(0); // Set selection to the first color
        }

// Notify adapter of data changes to trigger UI update
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }

        // Both adapters go back to index 0, so the highlighted magic item matches the bitmap set
        // above.
        MagicBrushAdapter magicBrushAdapter = (MagicBrushAdapter) mMagicBrush.getAdapter();
        if (magicBrushAdapter != null) {
            magicBrushAdapter.setSelectedColorIndex(0); // Set selection to the first color
        }
        mMagicBrush.scrollToPosition(0);
        if (magicBrushAdapter != null) {
            magicBrushAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the views and wires tab clicks and the size seek bar. It relies on brush having
     * been found already in onCreate.
     */
    private void initViews() {
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        // Kept invisible until updateLayout has sized it, so the image never shows at the wrong
        // aspect ratio.
        mPhotoEditorView.setVisibility(View.INVISIBLE);
        mRvTools = findViewById(R.id.rvConstraintTools);
        brushLayoutY = findViewById(R.id.brushLayout);
        mColorBrush = findViewById(R.id.rvColorBush);
        mMagicBrush = findViewById(R.id.rvMagicBush);
        wrapPhotoView = findViewById(R.id.wrap_photo_view);
        magicBrush = findViewById(R.id.brush_magic);
        undo = findViewById(R.id.undo);
        undo.setVisibility(View.GONE);
        redo = findViewById(R.id.redo);
        redo.setVisibility(View.GONE);
        brushBlur = findViewById(R.id.brush_blur);
        brushSize = findViewById(R.id.brushSize);
        loadingView = findViewById(R.id.loadingView);
        // The overlay is up from the start; updateLayout removes it once the image is in place.
        loadingView.setVisibility(View.VISIBLE);


        brush.setOnClickListener(view -> showColorBrush());
        brushBlur.setOnClickListener(view -> showColorBlurBrush());
        magicBrush.setOnClickListener(view -> showMagicBrush());

        brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is offset by 10, so the thinnest stroke is 10: progress 0 gives 10 and
                // 20 gives 30.
                mPhotoEditor.setBrushSize(i + 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        Point display_size = new Point();
        display.getSize(display_size);


    }


    /**
     * Raises or lowers the loading overlay and blocks or allows touches with it.
     */
    public void showLoading(boolean show) {
        if (show) {
            // FLAG_NOT_TOUCHABLE makes the window ignore touches, so no strokes or taps land while
            // loading.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");

    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");

    }


    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");

    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Handles undo, redo, save and close.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.undo:
                // The icons swap so the button just used looks dimmed and the other one active.
                undo.setImageResource(R.drawable.icundodg);
                redo.setImageResource(R.drawable.icredon);
                mPhotoEditor.undoBrush();
                break;
            case R.id.redo:
                undo.setImageResource(R.drawable.icundon);
                redo.setImageResource(R.drawable.icredodg);

                mPhotoEditor.redoBrush();
                break;
            // Save: bake the strokes, hand the result back through the shared fields, then return
            // to the editor, possibly after an ad.
            case R.id.imgSaveBrush:
                // onClick already runs on the UI thread, so runOnUiThread runs this block at once
                // and the bake is finished before handBackResult reads the bitmap.
                runOnUiThread(() -> {
                    mPhotoEditor.setBrushDrawingMode(false);
                    // The bitmap that getDrawBitmap builds from the current image and the strokes
                    // becomes the new image. The stroke layer is cleared afterwards, so the
                    // strokes are not drawn a second time on top.
                    mPhotoEditorView.setImageSource(mPhotoEditor.getBrushDrawingView().getDrawBitmap(mPhotoEditorView.getCurrentBitmap()));
                    mPhotoEditor.clearBrushAllViews();

                    showLoading(false);
                });
                currentMode = ToolType.NONE;
                handBackResult();

                // Cleared on both save and close, so after this screen the flag is always false.
                Const.brush_select = false;

                Const.adctr++;
                // The ad is shown only once it has loaded and after at least five saves or closes
                // have been counted. Navigation then waits for the dismiss or failure callback
                // below.
                if (mSaveInterstitialAd != null && Const.adctr >= 5) {
                    mSaveInterstitialAd.show(this);

                    // A dismissal resets the shared counter to 0, so five more saves or closes are
                    // needed before the next ad. A failed show leaves the counter where it is.
                    mSaveInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("BrushActivityBG", "The ad was dismissed.21");
                            Const.adctr = 0;
                            returnToEditor();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("BrushActivityBG", "The ad failed to show.");
                            mSaveInterstitialAd = null;
                            returnToEditor();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mSaveInterstitialAd = null;
                            Log.d("BrushActivityBG", "The ad was shown.");
                        }
                    });
                } else {
                    returnToEditor();
                }

                break;

            // Closing counts toward the ad threshold too, but it only finishes this screen and
            // does not write to Const.
            case R.id.imgCloseBrush:
                Const.adctr++;
                onBackPressed();

        }
    }

    /**
     * The editor-specific part of a save, run once the strokes are baked into
     * PhotoEditorView.currentBitmap: here the background editor's. The result is scaled to
     * Const.width x Const.height without filtering and also kept as the reset background.
     */
    protected void handBackResult() {
        Const.replacepic = true;
        Const.bmp_view = Bitmap.createScaledBitmap(PhotoEditorView.currentBitmap, Const.width, Const.height, false);
        // Both fields point at the same bitmap object.
        Const.resetBackground = Const.bmp_view;
        Const.background_view = null;
        MultiTouchCount multiTouchCount = new MultiTouchCount(BrushActivityBG.this);
        // The pair 2 and 1 goes into the MultiTouchCount object and into Const.x/y and
        // Const.xx/yy.
        multiTouchCount.setX(2);
        multiTouchCount.setY(1);
        Const.x = 2;
        Const.y = 1;
        Const.xx = 2;
        Const.yy = 1;

        Const.exitvalue = 2;
    }

    /**
     * Opens a fresh editor, which shows the result, and closes this screen. This also closes the
     * EditActivityBG instance held in runningEditor, so the one started here takes its place.
     */
    protected void returnToEditor() {
        // The new editor is started before this screen and the older editor are finished.
        // EditActivityBG.runningEditor must not be null when this runs.
        startActivity(new Intent(BrushActivityBG.this, EditActivityBG.class));
        finish();
        EditActivityBG.runningEditor.finish();
    }

    public void onToolSelected(ToolType toolType) {
        currentMode = toolType;
    }


    public static void slideUp(View view) {
        // Moves the view from one view height below its place back to 0, so it rises into view;
        // for a height of 400, translationY goes from 400 to 0. Static, so it needs no activity
        // instance.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        animation.start();
    }

    // slide the view from its current position to below itself
    public void slideDown(View view) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animation.start();
    }

    @Override
    public void onBackPressed() {
        // Only clears the flag and finishes; nothing is written to Const.
        Const.brush_select = false;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onColorChanged(String colorCode) {
        // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for any other string.
        mPhotoEditor.setBrushColor(Color.parseColor(colorCode));
    }

    @Override
    public void onMagicChanged(DrawBitmapModel drawBitmapModel) {
        mPhotoEditor.setBrushMagic(drawBitmapModel);
    }

    /**
     * Lets the native image library load bitmaps from the app's assets by file name.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Bitmap bmp;
            try {
                AssetManager am = BrushActivityBG.this.getAssets();
                InputStream is = am.open(name);
                bmp = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                // An asset that is missing or unreadable yields null instead of an exception.
                bmp = null;
            }
            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Recycling frees the pixels of the bitmap handed back right away rather than leaving
            // them to garbage collection.
            bmp.recycle();
        }
    };

    /**
     * Loads the image to edit and then shows the brush tools around it.
     */
    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {


        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the background step, so touches are blocked during the
            // load.
            showLoading(true);
            showColorBrush();
        }

        @Override
        public Bitmap doInBackground(String... uri) {
            // No decoding takes place: the shared Const.finalImage is returned and also kept as
            // Const.mBitmap_SaveDevice.
            Const.mBitmap_SaveDevice = Const.finalImage;
            return Const.finalImage;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Back on the UI thread: the tabs come back, the image is set and the plain colour
            // brush is active. updateLayout then sizes the view and lowers the overlay.
            showColorBrush();
            slideUp(brushLayoutY);
            mPhotoEditor.setBrushDrawingMode(true);
            toggleDrawBottomToolbar(true);
            mPhotoEditorView.setImageSource(bitmap);
            magicBrush.setVisibility(View.VISIBLE);
            brushSize.setVisibility(View.VISIBLE);
            mColorBrush.setVisibility(View.VISIBLE);
            mPhotoEditor.setBrushMode(1);
            updateLayout();
        }


    }

    /**
     * Request 123 returns a picked image. It is shrunk, turned upright from its EXIF orientation
     * and shown; a cancelled pick closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {

                try {
                    // A null data intent or an unreadable stream throws, and the catch below shows
                    // the error toast.
                    InputStream ins = getContentResolver().openInputStream(data.getData());

                    Bitmap img = BitmapFactory.decodeStream(ins);
                    ins.close();

                    // The longer side is capped at 1280: for 2560x1920, scale = max(2.0, 1.5) = 2
                    // and the result is 1280x960. For 1000x800 the scale is about 0.78, so nothing
                    // is resized.
                    float scale = Math.max(img.getWidth() / 1280.0f, img.getHeight() / 1280.0f);
                    if (scale > 1.0f) {
                        img = Bitmap.createScaledBitmap(img, (int) (img.getWidth() / scale), (int) (img.getHeight() / scale), false);
                    }

                    // The decode has used up the stream, so the EXIF is read from a fresh one.
                    ins = getContentResolver().openInputStream(data.getData());
                    ExifInterface exif = new ExifInterface(ins);
                    ins.close();
                    int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    Bitmap newimg = SystemUtil.rotateBitmap(img, exifOrientation);
                    // rotateBitmap may return the same instance; the old bitmap is recycled only
                    // when a new one was made, so the bitmap about to be shown is never freed.
                    if (newimg != img) {
                        img.recycle();
                        img = newimg;
                    }

                    mPhotoEditorView.setImageSource(img);

                    updateLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                    MsgUtil.toastMsg(this, "Error: Can not open image");
                }
            } else {
                finish();
            }
        }

    }

    /**
     * Fits mPhotoEditorView inside wrapPhotoView with the render viewport's aspect ratio, centred,
     * then lowers the overlay.
     */
    public void updateLayout() {
        // Posting defers the work to after the pending layout pass, so wrapPhotoView and the GL
        // viewport report real sizes.
        mPhotoEditorView.postDelayed(() -> {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point display_size = new Point();
                display.getSize(display_size);

                int dw = display_size.x;
                int dh = wrapPhotoView.getHeight();
                float vw = mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
                float vh = mPhotoEditorView.getGLSurfaceView().getRenderViewport().height;

                // Example: display width 1080, area height 1500, viewport 1000x800 gives 1080 *
                // 800 / 1000 = 864. That fits, so the view spans the full width and wraps its
                // height.
                int scaledHeight = (int) (dw * vh / vw);
                if (scaledHeight <= dh) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(params);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                } else {
                    // Too tall case: with viewport 800x1600 the scaled height is 2160, above 1500,
                    // so the view takes the full height and 1500 * 800 / 1600 = 750 as its width.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) (dh * vw / vh),
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(params);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even after an exception, so the overlay and the touch block are always removed.
            showLoading(false);
        }, 0);
    }


    /**
     * Writes PhotoEditorView.currentBitmap as a JPEG at quality 100 and returns a content URI
     * string on API 29 and above, or a file path below it. The file name is IMG_ followed by a
     * yyyyMMdd_HHmmss timestamp.
     */
    public String imgsave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // On API 29+ the image goes through MediaStore into a DCIM subfolder named by
            // AppUtility.photodir, with no direct file access.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator.toString() + AppUtility.photodir);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            OutputStream fos;
            try {
                fos = resolver.openOutputStream(imageUri);
                PhotoEditorView.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                return imageUri.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Below API 29 the file is written directly under the external storage root.
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            File myDir = new File(root, AppUtility.photodir);
            // The path is returned only when the folder exists or could be created and the file
            // was written. Otherwise the method returns null.
            if (myDir.exists() || myDir.mkdirs()) {

                File file = new File(myDir.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
                Log.e("PATH", file.getAbsolutePath());
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    PhotoEditorView.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    Log.e("GREC", e.getMessage(), e);
                    return null;
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                    return null;
                }
                // Scanning adds the new file to the media index so galleries list it; the callback
                // only logs.
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
                return file.getAbsolutePath();
            }

        }
        // Reached when the API 29+ write failed or the folder could not be created.
        Log.d("MyCameraApp", "failed to create directory");
        return null;
    }


    /**
     * Loads the interstitial with the unit id from the string resource. The result arrives later
     * through the callbacks, which set or clear mSaveInterstitialAd.
     */
    private void loadSaveInterstitialAd() {

        adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstial),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mSaveInterstitialAd reference will be null until
                        // an ad is loaded.
                        mSaveInterstitialAd = interstitialAd;
                        Log.i("BrushActivityBG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("BrushActivityBG", loadAdError.getMessage());
                        mSaveInterstitialAd = null;
                    }
                });
    }


}
