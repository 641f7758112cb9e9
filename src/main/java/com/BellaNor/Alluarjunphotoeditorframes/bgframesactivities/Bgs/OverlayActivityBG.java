/*
 * Applies an overlay effect to a shared picture and writes the result back to shared state for the
 * background editor. Control runs onCreate, then OnLoadBitmapFromUri (load input and set the image
 * source), then LoadOverlayBitmap (build thumbnail previews, install the list and slide the panel
 * in). After that the user picks an overlay and tunes its intensity, and the save button starts
 * SaveFilterAsBitmap, which captures the GL surface, hands it to onResultSaved and returns to the
 * editor, possibly after an interstitial ad. The protected hooks hold the editor-specific parts.
 * State is shared through static fields in Const and EditActivityBG and the static
 * mPhotoEditorView, and the loading view blocks touches while each asynchronous step runs.
 */
package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.base.BaseActivity;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterListener;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterUtils;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterViewAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.model.MultiTouchCount;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.OnPhotoEditorListener;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditorView;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.ViewType;
import com.BellaNor.Alluarjunphotoeditorframes.tools.ToolType;
import com.BellaNor.Alluarjunphotoeditorframes.utils.SharePreferenceUtil;
import com.BellaNor.Alluarjunphotoeditorframes.utils.SystemUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The editor listener callbacks only log, onClick handles the save and close buttons, and
 * onFilterSelected is the FilterListener callback that applies a chosen overlay.
 */
public class OverlayActivityBG extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener , FilterListener {
    /**
     * Static, so every instance shares it; initViews reassigns it on each onCreate, and the async
     * tasks and listeners read it.
     */
    public static PhotoEditorView mPhotoEditorView;
    public RecyclerView mRvTools;
    public PhotoEditor mPhotoEditor;
    public RelativeLayout wrapPhotoView;
    public SeekBar overlayIntensity;
    public ConstraintLayout overlayLayout;
    public RecyclerView mRvOverlays;
    private TextView adtextCrop;
    private RelativeLayout loadingView;
    public ToolType currentMode = ToolType.NONE;
    public ArrayList lstBitmapWithFilter = new ArrayList();
    /**
     * Overlay preview thumbnails; LoadOverlayBitmap clears and refills this list and then gives it
     * to the adapter.
     */
    public List<Bitmap> lstBitmapWithOverlay = new ArrayList();
    public ImageView imgSaveOverlay;
    public ImageView compareOverlay;
    private static final String TAG = "EditImageActivity";

    /**
     * Set to this activity in onCreate and passed to FilterViewAdapter.
     */
    private Activity act;
    /**
     * Registered with CGENativeLibrary in onCreate: the native side asks loadImage for a bitmap by
     * name and later passes it back to loadImageOK.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {

        public void loadImageOK(Bitmap bitmap, Object obj) {
            // The bitmap handed back is recycled here, so it must not be drawn after this call.
            bitmap.recycle();
        }


        public Bitmap loadImage(String name, Object arg) {
            // The name is opened as a path in the app's assets; try-with-resources closes the
            // stream, and an IOException such as a missing asset yields null.
            try (InputStream is = getAssets().open(name)) {
                return BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                return null;
            }
        }
    };
    /**
     * Read only in SaveFilterAsBitmap.onPostExecute; while it is null the save returns straight to
     * the editor, and the ad callbacks null it once it is shown or fails.
     */
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private AdView adView;


    /**
     * Order matters: the layout, then the views, then the native callback and the editor, then the
     * panel animation, and the input load last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_new_overlay);
        // Edge-to-edge drawing puts content behind the system bars, so the root is padded by their
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activitylayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        // Must run before anything below, since the editor builder and the animations read the
        // fields it fills.
        initViews();



        // Registered before any effect can ask the native library to load an image by name.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);

        // Applies only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//26 8.0
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        mRvOverlays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvOverlays.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);


        // Built around mPhotoEditorView, so initViews has to run first.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk

        mPhotoEditor.setOnPhotoEditorListener(this);
        // Hidden at first; the posted slideDown moves it below its place, and the delayed alpha
        // reset shows it there.
        overlayLayout.setAlpha(0);


        // post runs after layout, so slideDown reads the panel's real height rather than 0.
        findViewById(R.id.activitylayout).post(() -> slideDown(overlayLayout));

        act = this;
        // After 1000 ms the panel is opaque again but still shifted down until LoadOverlayBitmap
        // slides it up.
        new Handler().postDelayed(() -> {
            overlayLayout.setAlpha(1);
        }, 1000);


        SharePreferenceUtil.setHeightOfKeyboard(getApplicationContext(), 0);

        // For a purchase the photo wrapper gets a 5 dp top margin.
        if (SharePreferenceUtil.isPurchased(getApplicationContext())) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) wrapPhotoView.getLayoutParams();
            params.topMargin = SystemUtil.dpToPx(getApplicationContext(), 5);

        }

        Bundle extras = getIntent().getExtras();
        // The load starts only when extras exist; without them the loading view that initViews
        // made visible stays up. The "Title" string is passed on, but OnLoadBitmapFromUri ignores
        // it and calls loadInput.
        if (extras != null) {

            new OnLoadBitmapFromUri().execute(extras.getString("Title"));
        }


    }


    /**
     * Looks up the views, keeps the editor view invisible until updateLayout sizes it, and shows
     * the loading view at once.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mPhotoEditorView.setVisibility(View.INVISIBLE);

        mRvTools = findViewById(R.id.rvConstraintTools);
        mRvOverlays = findViewById(R.id.rvOverlayView);

        overlayLayout = findViewById(R.id.overlayLayout);
        overlayIntensity = findViewById(R.id.overlayIntensity);

        wrapPhotoView = findViewById(R.id.wrap_photo_view);

        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);

        imgSaveOverlay = findViewById(R.id.imgSaveOverlay);
        compareOverlay = findViewById(R.id.compareOverlay);
        compareOverlay.setOnTouchListener(onCompareTouchListener);
        // Hidden until LoadOverlayBitmap has built the previews.
        compareOverlay.setVisibility(View.GONE);
        overlayIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is divided by 100, so 70 gives an intensity of 0.7.
                mPhotoEditorView.setFilterIntensity(i / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while loading; each task sets it in
     * onPreExecute and clears it when done.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The editor callbacks below only log under TAG and change no state.
     */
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


    @Override
    public void onClick(View view) {
        // Only the save and close ids are handled; any other view is ignored.
        switch (view.getId()) {


            // The list, seek bar, compare and save buttons are hidden before the capture starts.
            case R.id.imgSaveOverlay:
                mRvOverlays.setVisibility(View.GONE);
                overlayIntensity.setVisibility(View.GONE);
                compareOverlay.setVisibility(View.GONE);
                imgSaveOverlay.setVisibility(View.GONE);
                // The save runs asynchronously. Its onPostExecute hands the picture back and only
                // then returns to the editor, so this screen stays open until the picture is saved.
                new SaveFilterAsBitmap().execute();




                // Runs as soon as execute returns, before the background capture finishes.
                handBackResult();
                clearToolFlag();


                break;

            case R.id.imgCloseOverlay:
                // Closing also raises the shared ad counter that a save increments, then leaves
                // without saving through onBackPressed.
                Const.adctr = Const.adctr + 1;
                onBackPressed();
                break;
        }
    }


    /**
     * The editor-specific part of a save, run at once while the picture is still being saved:
     * here it resets the background editor's shared state in Const.
     */
    protected void handBackResult() {
        // exitvalue becomes 2 and replacepic is raised for the code that reads Const next; the
        // pair 2 and 1 goes both through a MultiTouchCount built on this context and into
        // Const.x/y and Const.xx/yy.
        Const.background_view=null;
        Const.exitvalue = 2;
        MultiTouchCount multiTouchCount = new MultiTouchCount(this);
        multiTouchCount.setX(2);
        multiTouchCount.setY(1);
        Const.x = 2;
        Const.y = 1;
        Const.xx = 2;
        Const.yy = 1;
        Const.replacepic = true;
    }

    /** Clears the tool's selection flag in Const, on save and on back. */
    protected void clearToolFlag() {
        Const.overlay_select=false;
    }

    /**
     * Opens a fresh editor and closes this screen. Also finishes the earlier EditActivityBG
     * instance held in the static runningEditor, so only the freshly started one stays on the stack.
     */
    protected void returnToEditor() {
        // The new editor is started and this screen finished before the old one is finished, so
        // runningEditor must be non-null by then.
        startActivity(new Intent(OverlayActivityBG.this, EditActivityBG.class));
        finish();
        EditActivityBG.runningEditor.finish();
    }

    /** Receives the saved picture, before returnToEditor(). */
    protected void onResultSaved(Bitmap filterBitmap) {
        // One bitmap object becomes Const.bmp_view and Const.resetBackground and is shown in
        // EditActivityBG.mPhotoImage.
        Const.bmp_view = filterBitmap;
        EditActivityBG.mPhotoImage.setImageBitmap(Const.bmp_view);
        Const.resetBackground = Const.bmp_view;
    }

    /** The picture the screen edits. */
    protected Bitmap loadInput() {
        // Called on OnLoadBitmapFromUri's background thread; the shared bitmap is returned as is,
        // so a null here reaches setImageSource.
        return Const.mBitmap_SaveDevice;
    }

    /** The preview of each effect in previewConfigs(), in the same order, made from a thumbnail. */
    protected List<Bitmap> buildPreviews(Bitmap thumbnail) {
        // Called on LoadOverlayBitmap's background thread with a 100×100 thumbnail.
        return FilterUtils.getLstBitmapWithOverlay(thumbnail);
    }

    /** The effects the list offers. */
    protected List<String> previewConfigs() {
        // Arrays.asList gives a fixed-size list backed by OVERLAY_CONFIG, so add or remove through
        // it throws.
        return Arrays.asList(FilterUtils.OVERLAY_CONFIG);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onFilterSelected(String overlayName) {
        // setProgress(70) reaches onProgressChanged and sets intensity 0.7, but SeekBar calls back
        // only when the value actually changes.
        mPhotoEditor.setFilterEffect(overlayName);
        overlayIntensity.setProgress(70);
    }


    public void onToolSelected(ToolType toolType) {
        currentMode = toolType;
    }


    /**
     * Makes a 100×100 center-cropped thumbnail of the current image, refills lstBitmapWithFilter
     * with filter previews and logs their count.
     */
    private void doInBackground() {
        lstBitmapWithFilter.clear();
        Bitmap bitmap = mPhotoEditorView.getCurrentBitmap();
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
        lstBitmapWithFilter.addAll(FilterUtils.getLstBitmapWithFilter(bitmap));
        Log.d("XXXXXXXX", "LoadFilterBitmap " + lstBitmapWithFilter.size());

    }

    public void slideUp(View view) {
        // Moves the view from one height below its place up into it; the height is read at call
        // time, so the view must be laid out.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f);
        objectAnimator.start();
    }

    public void slideDown(View view) {
        // The reverse of slideUp: from its place to one height below.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight());
        objectAnimator.start();
    }

    // While pressed, hides the filtered surface to show the original image
    View.OnTouchListener onCompareTouchListener = (view, motionEvent) -> {
        switch (motionEvent.getAction()) {
            // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener,
            // which the ACTION_UP branch needs.
            case MotionEvent.ACTION_DOWN:
                mPhotoEditorView.getGLSurfaceView().setAlpha(0f);
                compareOverlay.setImageDrawable(getResources().getDrawable(R.drawable.fnc));
                break;
            case MotionEvent.ACTION_UP:
                mPhotoEditorView.getGLSurfaceView().setAlpha(1f);
                compareOverlay.setImageDrawable(getResources().getDrawable(R.drawable.fn));

                return false;
        }

        return true;
    };

    @Override
    public void onBackPressed() {
        // Leaves without saving: handBackResult is not called, only the tool flag is cleared.
        clearToolFlag();
        finish();
    }

    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_discard_title);
        // Discarding sets currentMode to null and finishes; "No" only dismisses the dialog.
        builder.setPositiveButton(R.string.discard, (dialog, which) -> {
            currentMode = null;
            finish();
        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void onColorChanged(String colorCode) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // misspelled color name.
        mPhotoEditor.setBrushColor(Color.parseColor(colorCode));

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 123 is handled; a result that is not OK finishes the screen.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());

                    Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();

                    float w = bmp.getWidth();
                    float h = bmp.getHeight();

                    float max_size = 1280;

                    // Scales so the longer side is at most 1280: for 2560×1920, scaleW is 2 and
                    // scaleH 1.5, so scale 2 gives 1280×960, while 1000×800 gives 0.78 and stays
                    // as it is.
                    float scaleW = w / max_size, scaleH = h / max_size;
                    float scale = Math.max(scaleW, scaleH);
                    if (scale > 1.0f) {
                        w = w / scale;
                        h = h / scale;
                        bmp = Bitmap.createScaledBitmap(bmp, (int) w, (int) h, false);
                    }

                    // The decode has used up the stream, so the EXIF is read from a fresh one.
                    inputStream = getContentResolver().openInputStream(data.getData());
                    ExifInterface exif = new ExifInterface(inputStream);
                    inputStream.close();
                    int bitmapRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    // Only when rotation made a new bitmap is the old one recycled, so bmp always
                    // points at a live bitmap.
                    Bitmap rotated = SystemUtil.rotateBitmap(bmp, bitmapRotation);
                    if (rotated != bmp) {
                        bmp.recycle();
                        bmp = rotated;
                    }

                    mPhotoEditorView.setImageSource(bmp);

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
     * Fits the editor view into the wrapper 300 ms later on the UI thread, reading the GL render
     * viewport's size at that moment.
     */
    public void updateLayout() {

        mPhotoEditorView.postDelayed(() -> {
            try {
                final Display display = getWindowManager().getDefaultDisplay();
                final Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                int editorHeight = wrapPhotoView.getHeight();
                int imageWidth = mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
                float imageHeight = mPhotoEditorView.getGLSurfaceView().getRenderViewport().height;
                // The float height makes this a float division; a screen 1080 wide and a 1000×1500
                // viewport give 1620.
                int scaleHeight = (int) (screenWidth * imageHeight / imageWidth);


                // If the full-width height fits, the view spans the width with its height wrapped;
                // otherwise a 1400-high editor gets a width of 1400×1000/1500 = 933 at full
                // height, centered.
                if (scaleHeight <= editorHeight) {
                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);

                    mPhotoEditorView.setLayoutParams(params);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                } else {
                    final int scaleWidth = (int) (editorHeight * (float) imageWidth / imageHeight);
                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaleWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);

                    mPhotoEditorView.setLayoutParams(params);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even after an exception, so the loading view is cleared either way; if
            // LoadOverlayBitmap has shown it again, its own onPostExecute also hides it.
            showLoading(false);
        }, 300);
    }


    /**
     * Loads the input off the main thread and then chains the preview build.
     */
    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {


        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... strings) {

            return loadInput();


        }

        @Override
        public void onPostExecute(Bitmap bitmap) {

            // Runs on the main thread; the image source must be set before LoadOverlayBitmap reads
            // getCurrentBitmap.
            mPhotoEditorView.setImageSource(bitmap);

            updateLayout();
            new LoadOverlayBitmap().execute();




        }
    }


    /**
     * Builds the previews in the background and then sets up the overlay panel on the main thread.
     */
    class LoadOverlayBitmap extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            Bitmap bitmap = mPhotoEditorView.getCurrentBitmap();
            // extractThumbnail scales and center-crops to exactly 100×100.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
            lstBitmapWithOverlay.clear();
            lstBitmapWithOverlay.addAll(buildPreviews(bitmap));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // The adapter gets the previews and the config names from previewConfigs, plus this
            // activity as listener and act.
            mRvOverlays.setAdapter(new FilterViewAdapter(lstBitmapWithOverlay, OverlayActivityBG.this, getApplicationContext(), previewConfigs(),act));

            // The tools list slides out and the overlay panel slides into view.
            slideDown(mRvTools);
            slideUp(overlayLayout);

            compareOverlay.setVisibility(View.VISIBLE);
            // Through the seek bar listener this sets the intensity to 1.0.
            overlayIntensity.setProgress(100);
            showLoading(false);
        }
    }

    /**
     * Captures the rendered GL surface and completes the save on the main thread.
     */
    class SaveFilterAsBitmap extends AsyncTask<Void, Void, Bitmap> {


        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // A one-element array lets the callback lambda store its result, since a captured
            // local must be effectively final.
            final Bitmap[] saveFilterBitmap = {null};
            mPhotoEditorView.saveGLSurfaceViewAsBitmap(savedBitmap -> saveFilterBitmap[0] = savedBitmap);

            // Polls every 100 ms until the callback fills the slot; an interrupt is logged and
            // polling goes on.
            while (saveFilterBitmap[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return saveFilterBitmap[0];
        }

        @Override
        public void onPostExecute(Bitmap filterBitmap) {
            onResultSaved(filterBitmap);
            Const.adctr++;
            // The counter rises on each save, so a counter of 4 becomes 5 and shows the ad if one
            // is loaded; any other case returns to the editor at once.
            if (mInterstitialAd != null &&  Const.adctr >= 5) {
                mInterstitialAd.show(OverlayActivityBG.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("EditImageActivity", "The ad was dismissed.21");


                        // After the ad is dismissed, the counter restarts at 0 and the editor
                        // opens.
                        Const.adctr = 0;
                        returnToEditor();


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("EditImageActivity", "The ad failed to show.");
                        // On failure the ad is dropped and the editor opens anyway.
                        mInterstitialAd = null;
                        returnToEditor();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("EditImageActivity", "The ad was shown.");
                    }
                });
            } else {
                returnToEditor();
            }
        }
    }

    /**
     * Hides the GL surface, captures the sticker layer and makes that capture the new image
     * source.
     */
    class SaveStickerAsBitmap extends AsyncTask<Void, Void, Bitmap> {


        @Override
        public void onPreExecute() {
            mPhotoEditorView.getGLSurfaceView().setAlpha(0);
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            final Bitmap[] saveStickerBitmap = {null};
            // If the save call throws, the outer loop issues it again until a bitmap arrives.
            do {

                try {
                    mPhotoEditor.saveStickerAsBitmap(savedBitmap -> saveStickerBitmap[0] = savedBitmap);

                    while (saveStickerBitmap[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    continue;
                }

            } while (saveStickerBitmap[0] == null);
            return saveStickerBitmap[0];
        }

        @Override
        public void onPostExecute(Bitmap saveStickerBitmap) {

            mPhotoEditorView.setImageSource(saveStickerBitmap);
            // The surface is shown again before the new image is laid out.
            mPhotoEditorView.getGLSurfaceView().setAlpha(1);
            showLoading(false);
            updateLayout();


        }
    }


}
