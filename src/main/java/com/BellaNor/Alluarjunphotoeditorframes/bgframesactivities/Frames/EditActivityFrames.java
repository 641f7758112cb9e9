/*
 * Lets the user arrange a photo under a frame picture, add image stickers and text, and pass the
 * composed picture on to separate tool screens or save it. Most tool buttons take one path. A flag
 * in Const blocks repeat taps, and any sticker or text in edit mode is deselected. The container
 * `first` is copied into a bitmap held in Const, and the next screen opens either after an
 * interstitial ad or at once. State is shared through static fields of Const and the public static
 * views declared here. Photos arrive from the gallery or camera through onActivityResult, which
 * opens a crop dialog.
 */
package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.StickerAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.base.CameraActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.GalleryActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.fragments.CropbgframeFragment;
import com.BellaNor.Alluarjunphotoeditorframes.model.StickerRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialog4;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerTextView3;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerViewText3;
import com.BellaNor.Alluarjunphotoeditorframes.util.MultiTouchListenerFrame;
import com.BellaNor.Alluarjunphotoeditorframes.view.StickerView1;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditActivityFrames extends AppCompatActivity {
    /**
     * Log tag used by the interstitial and native ad callbacks; it has no effect on behaviour.
     */
    private final String TAG = "MainActivity";
    /**
     * The static view fields below are assigned in onCreate, so they always refer to the views of
     * the most recently created instance. bglist is hidden when the sticker picker opens.
     */
    public static HorizontalScrollView bglist;
    /**
     * Assigned to the instance in onCreate so other classes can reach the running editor through a
     * static reference.
     */
    public static Activity runningEditor;
    /**
     * Both scroll views are looked up twice in onCreate; the second lookup returns the same views
     * from the same layout.
     */
    public static ScrollView mFadeBar, mImageFadeBar;
    public static SeekBar barOpacity, blur;
    /**
     * Image stickers added through addSticker, in the order kept by onTop. It is replaced by a new
     * empty list in each onCreate. When a delete leaves it empty, the photo's touch listener is
     * reset.
     */
    public static ArrayList<View> mViews;
    /**
     * mFrameImage shows the frame bitmap (Const.frames_view or a crop result); mPhotoImage shows
     * Const.bmp_view and is moved by MultiTouchListenerFrame.
     */
    public static ImageView mFrameImage, mPhotoImage;
    public static RelativeLayout seekbarlayout, seekbarlayout1;
    public static LinearLayout seek;
    /**
     * Cleared when the backgrounds tool opens; nothing else in this class reads it.
     */
    public static boolean colorclick;
    /**
     * The image sticker currently in edit mode. Being static, it is not reset when a new instance
     * is created, so every use here checks for null first.
     */
    public static StickerView1 mCurrentView;
    /**
     * The text sticker currently in edit mode. Tool buttons turn it off and usually hide its
     * controls before taking a snapshot, so the controls do not appear in the saved picture.
     */
    public static StickerViewText3 mCurrentEditTextView;
    private Animation mPulseAnim;
    /**
     * openGallery and openCamera both pass this same code, so a permission result carrying it does
     * not tell which request it answers.
     */
    private static final int PERMISSION_REQUEST_CODE = 112;
    /**
     * imagesaved is only ever assigned false, so onBackPressed shows its save prompt whenever it
     * reaches that branch. addphoto_select guards the add-photo dialog, and back_select keeps a
     * second back press from stacking a second prompt.
     */
    private boolean imagesaved = false, addphoto_select, back_select;
    private HorizontalScrollView startmenu;
    private Dialog addPhotoDialog;
    /**
     * The LinearLayouts act as tool buttons. `first` is the container whose drawing cache becomes
     * the composed picture, and it is assigned only near the end of onCreate.
     */
    private LinearLayout mText, mSplash, mInsta, mEffects, mOverlays, mBlur, mAddphoto, mStickers, mFlip, mBgs, first, mBrushNormal;
    private ImageView mClose, mSave;
    /**
     * stickerItem holds the last model built by the sticker loop. movies2 is created empty and
     * only its size is logged.
     */
    private StickerRecyclerModel stickerItem;
    private StickerAdapter stickerAdapter;
    private List<Object> movies2;
    private InterstitialAd mInterstitialAd;
    private AdLoader adLoader;
    /**
     * Filled asynchronously by loadNativeAd and handed by reference to StickerAdapter. Ads that
     * arrive after the picker opens land in the same list the adapter holds.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();

    /**
     * These labels are paired by index with stickerDrawables. The sticker loop runs to
     * stickerDrawables.length, so this array must hold at least as many entries (30 now), or the
     * loop throws ArrayIndexOutOfBoundsException.
     */
    private String[] stickerNames = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Each id becomes one picker item, numbered by its position in this array; the loop in the
     * sticker listener runs once per entry.
     */
    private int[] stickerDrawables = {R.drawable.a1, R.drawable.a2
            , R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10
            , R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15, R.drawable.a16, R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20
            , R.drawable.a21, R.drawable.a22, R.drawable.a23, R.drawable.a24, R.drawable.a25, R.drawable.a26, R.drawable.a27, R.drawable.a28, R.drawable.a29, R.drawable.a30
    };

    /**
     * Recreated for every sticker dialog, because showStickerDialog builds a new dialog each time.
     */
    private RecyclerView stickerRecycler;
    /**
     * Intrinsic size of the photo drawable, read once in onCreate.
     */
    private int mImageWidth, mImageHeight;
    /**
     * Built once in onCreate from mScaleFactor and the focus point; onConfigurationChanged updates
     * the focus fields but does not rebuild it.
     */
    private Matrix mMatrix = new Matrix();
    private float mScaleFactor = 1.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    /**
     * Only logged when the sticker tool opens.
     */
    private boolean stickuse = true;

    /**
     * Parent of mPhotoImage. Text and image stickers are added here so they share the photo's
     * container.
     */
    private ViewGroup vg;
    /**
     * Cleared and refilled on every sticker-tool tap, so reopening the picker does not duplicate
     * entries.
     */
    private List<Object> stickerItems = new ArrayList<>();
    private boolean stickerOk = false;
    private Dialog stickerDialog;
    /**
     * Shared scratch value for centring the tapped tool in the start menu; each listener
     * recomputes it before use.
     */
    private int scrollX;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws behind the system bars. The insets listener below pads the root view by the bar
        // sizes so controls are not covered.
        EdgeToEdge.enable(this);
        setContentView(R.layout.start_update);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        runningEditor = EditActivityFrames.this;
        // Resets every tool guard flag so each tool can be tapped on a fresh screen. Within this
        // class only the sticker and save flags are cleared again later, so a tool already opened
        // from this instance stays blocked here until those flags are reset elsewhere.
        addphoto_select = false;
        back_select = false;
        Const.bg_select = false;
        Const.cut_select = false;
        Const.text_select = false;
        Const.sticker_select = false;
        Const.effect_select = false;
        Const.brush_select = false;
        Const.save_select = false;
        Const.splash_select = false;
        Const.fit_select = false;
        Const.magicb_select = false;
        Const.overlay_select = false;
        Const.erase_select = false;
        Const.blur_select = false;

        // Both ad loads start asynchronously. Until an interstitial arrives, mInterstitialAd stays
        // null and every tool opens without an ad.
        loadNativeAd();
        loadInterstitialAd();
        // freeMemory only asks the runtime to collect. deleteCache empties the app's cache
        // directory at every editor start.
        freeMemory();
        deleteCache(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        movies2 = new ArrayList<>();
        Log.d("mFocusX:value: " + mFocusX, "mFocusX: mFocusY " + mFocusY);
        seekbarlayout = findViewById(R.id.seekbarlayout);
        seekbarlayout1 = findViewById(R.id.seekbarlayout1);
        mFadeBar = findViewById(R.id.horizontalScrollView2);
        mImageFadeBar = findViewById(R.id.horizontalScrollView4);
        startmenu = findViewById(R.id.startmenu);
        mFrameImage = findViewById(R.id.iv_effect_img);

        // One-shot flag: when set, the frame bitmap is applied and the flag is consumed. The frame
        // is applied again further down whenever Const.frames_view is non-null.
        if (Const.photobg == 1 && Const.frames_view != null) {
            mFrameImage.setImageBitmap(Const.frames_view);
            Const.photobg = 0;
        }
        mFlip = findViewById(R.id.flip);
        mSave = findViewById(R.id.save);
        mClose = findViewById(R.id.close);
        mText = findViewById(R.id.text);
        mStickers = findViewById(R.id.stickers);
        seek = findViewById(R.id.seek);
        mBgs = findViewById(R.id.backgroundsOwn);
        bglist = findViewById(R.id.bglist);
        mPhotoImage = findViewById(R.id.iv_back_img);


        // Every reassignment of this listener installs a new MultiTouchListenerFrame, which
        // replaces the previous one and whatever gesture state it held.
        mPhotoImage.setOnTouchListener(new MultiTouchListenerFrame());
        // One-shot flag: unlocks StickerView1, reinstalls the photo's touch listener, then clears
        // the flag so the next start does not repeat it.
        if (Const.stickval == 1) {
            StickerView1.islock = false;
            mPhotoImage.setOnTouchListener(new MultiTouchListenerFrame());
            Const.stickval = 0;
        }
        // One-shot flag that drops the shared sticker bitmap once and is then consumed.
        if (Const.bgval == 1) {
            Const.stickerbmp = null;
            Const.bgval = 0;
        }

        mInsta = findViewById(R.id.insta);
        mInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the flag is set, a tap does nothing, so a double tap cannot take two
                // snapshots or start two screens.
                if (Const.fit_select) {
                } else {
                    Const.fit_select = true;
                    Const.adctr++;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    // Snapshot of the composition: enable and build the cache, then copy it with
                    // createBitmap. The copy is needed because destroyDrawingCache releases the
                    // cached bitmap. getDrawingCache can return null, for example for a view with
                    // zero size, so `first` must be laid out when this runs.
                    first.setDrawingCacheEnabled(true);
                    first.buildDrawingCache();
                    Bitmap drawingCache = first.getDrawingCache();
                    Const.finalImage = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    freeMemory();
                    first.destroyDrawingCache();
                    Const.background_view = null;
                    Const.bgval = 0;
                    // Every tool tap raises Const.adctr. The interstitial is shown only when one
                    // is loaded and the counter has reached 5; otherwise the tool opens straight
                    // away. Example: on the fifth tap with an ad ready, the ad shows and the tool
                    // opens after it is dismissed, or at once if it fails to show.
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After the ad is dismissed, a new ad is requested and the counter
                                // restarts at zero before the tool screen opens.
                                loadInterstitialAd();
                                Const.adctr = 0;
                                startActivity(new Intent(EditActivityFrames.this, InstaActivityFrames.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // On a failed show the counter is not reset, so the next tool tap
                                // tries the ad again if a new one has loaded by then.
                                mInterstitialAd = null;
                                startActivity(new Intent(EditActivityFrames.this, InstaActivityFrames.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Dropping the reference once the ad is showing keeps the same ad
                                // from being shown again. A new one arrives through loadInterstitialAd().
                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        startActivity(new Intent(EditActivityFrames.this, InstaActivityFrames.class));
                    }
                }

            }
        });

        mBrushNormal = findViewById(R.id.magicbrushh);
        mBrushNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.brush_select) {
                } else {
                    Const.brush_select = true;
                    Const.adctr++;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    // Same snapshot as the fit tool. It is stored in Const.finalImage for the
                    // brush screen to read.
                    first.setDrawingCacheEnabled(true);
                    first.buildDrawingCache();
                    Bitmap drawingCache = first.getDrawingCache();
                    Const.finalImage = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    freeMemory();
                    first.destroyDrawingCache();
                    Const.background_view = null;
                    Const.bgval = 0;

                    // Example: after four earlier tool taps the counter reaches 5 here. If an ad
                    // is loaded, it shows first and the brush screen opens when the ad closes.
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                Intent intent = new Intent(EditActivityFrames.this, BrushActivityFrames.class);
                                // Every path to the brush screen passes the same "Title" extra, so
                                // the receiving screen sees the same intent whichever branch ran.
                                intent.putExtra("Title", "Bitmap");
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                Intent intent = new Intent(EditActivityFrames.this, BrushActivityFrames.class);
                                intent.putExtra("Title", "Bitmap");
                                startActivity(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        Intent intent = new Intent(EditActivityFrames.this, BrushActivityFrames.class);
                        intent.putExtra("Title", "Bitmap");
                        startActivity(intent);
                    }
                }
            }
        });


        mEffects = findViewById(R.id.filters);
        mEffects.setOnClickListener(new View.OnClickListener() {

            private PhotoEditor mPhotoEditor;

            @Override
            public void onClick(View v) {
                if (Const.effect_select) {
                } else {
                    Const.effect_select = true;
                    Const.adctr++;
                    // Scrolls the start menu so the tapped item's centre lands mid-viewport.
                    // Example: item left 600, item width 120, menu width 1000 gives 600 - 500 + 60
                    // = 160. After scrolling 160, the item centre at 660 sits at 500, the middle
                    // of the viewport.
                    scrollX = mEffects.getLeft() - startmenu.getWidth() / 2 + mEffects.getWidth() / 2;
                    startmenu.smoothScrollTo(scrollX, 0);
                    freeMemory();
                    deleteCache(EditActivityFrames.this);
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    first.setDrawingCacheEnabled(true);
                    first.buildDrawingCache();
                    Bitmap drawingCache = first.getDrawingCache();
                    Const.finalImage = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    freeMemory();
                    first.destroyDrawingCache();
                    Const.background_view = null;
                    Const.bgval = 0;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Intent intent = new Intent(EditActivityFrames.this, FilterActivityFrames.class);
                                intent.putExtra("Title", "Bitmap");
                                startActivity(intent);
                                // Here the counter is reset after the filter screen is started
                                // rather than before, but both happen in the same callback.
                                Const.adctr = 0;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                Intent intent = new Intent(EditActivityFrames.this, FilterActivityFrames.class);
                                intent.putExtra("Title", "Bitmap");
                                startActivity(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        Intent intent = new Intent(EditActivityFrames.this, FilterActivityFrames.class);
                        intent.putExtra("Title", "Bitmap");
                        startActivity(intent);
                    }
                }
            }

        });

        mOverlays = findViewById(R.id.overlay);
        mOverlays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.overlay_select) {
                } else {
                    Const.overlay_select = true;
                    Const.adctr++;

                    scrollX = mOverlays.getLeft() - startmenu.getWidth() / 2 + mOverlays.getWidth() / 2;
                    startmenu.smoothScrollTo(scrollX, 0);
                    freeMemory();
                    deleteCache(EditActivityFrames.this);
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    first.setDrawingCacheEnabled(true);
                    first.buildDrawingCache();
                    Bitmap drawingCache = first.getDrawingCache();
                    // Unlike the other tools, the overlay snapshot is stored in
                    // Const.mBitmap_SaveDevice, the same field the save path uses, not in
                    // Const.finalImage.
                    Const.mBitmap_SaveDevice = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    freeMemory();
                    first.destroyDrawingCache();
                    Const.background_view = null;
                    Const.bgval = 0;

                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Intent intent = new Intent(getApplicationContext(), OverlayActivityFrames.class);
                                intent.putExtra("Title", "Bitmap");
                                startActivity(intent);
                                Const.adctr = 0;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                Intent intent = new Intent(getApplicationContext(), OverlayActivityFrames.class);
                                intent.putExtra("Title", "Bitmap");
                                startActivity(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                // This tool also resets the counter as soon as the ad shows, so it
                                // is zero even if dismissal never arrives.
                                Const.adctr = 0;
                            }
                        });
                    } else {
                        Intent intent = new Intent(getApplicationContext(), OverlayActivityFrames.class);
                        intent.putExtra("Title", "Bitmap");
                        startActivity(intent);
                    }
                }
            }
        });

        mBlur = findViewById(R.id.blur);
        mBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.blur_select) {
                } else {
                    Const.blur_select = true;
                    Const.adctr++;

                    scrollX = mBlur.getLeft() - startmenu.getWidth() / 2 + mBlur.getWidth() / 2;
                    startmenu.smoothScrollTo(scrollX, 0);
                    freeMemory();
                    deleteCache(EditActivityFrames.this);
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    first.setDrawingCacheEnabled(true);
                    first.buildDrawingCache();
                    Bitmap drawingCache = first.getDrawingCache();
                    Const.finalImage = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    freeMemory();
                    first.destroyDrawingCache();
                    Const.background_view = null;
                    Const.bgval = 0;
                    // The blur tool stores 5 here, while the splash tool stores 1 before opening
                    // its own screen.
                    Const.isSplashView = 5;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                startActivity(new Intent(getApplicationContext(), BlurActivityFrames.class));
                                Const.adctr = 0;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                startActivity(new Intent(getApplicationContext(), BlurActivityFrames.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                Const.adctr = 0;

                            }
                        });
                    } else {
                        startActivity(new Intent(getApplicationContext(), BlurActivityFrames.class));
                    }
                }
            }
        });


        // This tool has its own instance flag instead of a Const flag. It raises the ad counter
        // but never shows an ad itself, so the next guarded tool may.
        mAddphoto = findViewById(R.id.addphoto);
        mAddphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addphoto_select) {
                } else {
                    addphoto_select = true;

                    scrollX = mAddphoto.getLeft() - startmenu.getWidth() / 2 + mAddphoto.getWidth() / 2;
                    startmenu.smoothScrollTo(scrollX, 0);

                    Const.adctr++;

                    // A new dialog is built on every tap: transparent window, no title bar,
                    // animated with DialogAnimation.
                    addPhotoDialog = new Dialog(EditActivityFrames.this);
                    addPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    addPhotoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    addPhotoDialog.setContentView(R.layout.add_photo);
                    addPhotoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                    LinearLayout camera = addPhotoDialog.findViewById(R.id.cameras);
                    camera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing first also fires the dismiss listener below. The flag is
                            // cleared before the camera or gallery is opened.
                            addPhotoDialog.dismiss();
                            addphoto_select = false;
                            mPhotoImage.setOnTouchListener(new MultiTouchListenerFrame());
                            openCamera();

                        }
                    });

                    LinearLayout gallery = addPhotoDialog.findViewById(R.id.gallerys);
                    gallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addPhotoDialog.dismiss();
                            addphoto_select = false;
                            mPhotoImage.setOnTouchListener(new MultiTouchListenerFrame());
                            openGallery();

                        }
                    });

                    // Covers back presses and outside taps: any way the dialog closes clears the
                    // flag so the button works again. Calling dismiss on an already dismissed
                    // dialog has no further effect.
                    addPhotoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            addPhotoDialog.dismiss();
                            addphoto_select = false;
                        }
                    });

                    addPhotoDialog.show();
                    mPhotoImage.setOnTouchListener(new MultiTouchListenerFrame());

                }
            }
        });

        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Const.text_select) {
                } else {
                    Const.text_select = true;
                    Const.adctr++;
                    // The text tool clears the cache and collects before deselecting; it takes no
                    // snapshot because text is added on this screen.
                    deleteCache(EditActivityFrames.this);
                    freeMemory();


                    scrollX = mText.getLeft() - startmenu.getWidth() / 2 + mText.getWidth() / 2;
                    startmenu.smoothScrollTo(scrollX, 0);

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }


                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                addText();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                addText();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        addText();
                    }
                }
            }

            // Shows the input dialog first, then after 100 ms creates the text view, binds it to
            // the dialog and adds it to the photo's container. The Handler is created on the main
            // thread, so the runnable also runs there.
            private void addText() {

                System.out.println("textview sticker");
                final BubbleInputDialog4 bubbleInputDialog = new BubbleInputDialog4(EditActivityFrames.this);
                bubbleInputDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final StickerViewText3 tv_sticker = new StickerTextView3(EditActivityFrames.this);

                        tv_sticker.setControlsVisibility(false);
                        tv_sticker.setOperationListener(new StickerViewText3.OperationListener() {

                            @Override
                            public void onEdit(StickerViewText3 icon) {
                                if (mCurrentView != null) {
                                    mCurrentView.setInEdit(false);
                                }
                                EditActivityFrames.mCurrentEditTextView.setInEdit(false);
                                EditActivityFrames.mCurrentEditTextView.setControlsVisibility(false);
                                EditActivityFrames.mCurrentEditTextView = icon;
                                EditActivityFrames.mCurrentEditTextView.setInEdit(true);
                                EditActivityFrames.mCurrentEditTextView.setControlsVisibility(true);
                            }

                            @Override
                            public void onDeleteClick() {
                            }

                            @Override
                            public void onClick(StickerViewText3 text) {
                                // Tapping an existing text view reopens the same dialog bound to
                                // that view, so edits are written back into it.
                                bubbleInputDialog.setBubbleTextView(text);
                                bubbleInputDialog.show();
                            }

                            @Override
                            public void onTop(StickerViewText3 text) {

                            }
                        });

                        bubbleInputDialog.setBubbleTextView(tv_sticker);
                        bubbleInputDialog.setCompleteCallBack(new BubbleInputDialog4.CompleteCallBack() {
                            @Override
                            public void onComplete(View mStickerViewText3, String textContent) {
                                tv_sticker.setControlsVisibility(true);
                                // When the entered text is empty, the view is taken out of its
                                // parent. The styling below still runs on the detached view.
                                if (BubbleInputDialog4.getText().equals("")) {

                                    ((ViewGroup) tv_sticker.getParent()).removeView(tv_sticker);
                                }

                                String getresults = bubbleInputDialog.getText();
                                int getcolor = bubbleInputDialog.getTextColor();
                                Typeface getTf = bubbleInputDialog.getTextfont();
                                Shader getshader = bubbleInputDialog.getTextShader();
                                Shader getshader1 = bubbleInputDialog.getTextShader();
                                int getscolor = bubbleInputDialog.getscolor();
                                float getsx = bubbleInputDialog.getsx();
                                float getsy = bubbleInputDialog.getsy();
                                float getsr = bubbleInputDialog.getsr();

                                // The dialog is bound to views created here as StickerTextView3,
                                // which makes this cast hold for them.
                                StickerTextView3 vs = ((StickerTextView3) mStickerViewText3);
                                vs.setText(getresults);
                                vs.setColor(getcolor);
                                vs.setFontFace(getTf);
                                vs.setShader(getshader);
                                vs.setShader(getshader1);
                                // Shadow values are radius, x offset, y offset and colour, all
                                // taken from the dialog as entered.
                                vs.setShadow(getsr, getsx, getsy, getscolor);
                                // Resets the dialog's static radius seek bar so the next text
                                // starts with zero shadow radius.
                                BubbleInputDialog4.mySeekBarRadius.setProgress(0);
                            }
                        });
                        vg.addView(tv_sticker);
                        setCurrentEdit(tv_sticker);
                    }
                }, 100);

            }

            // Deselects both the image sticker and the text sticker, then marks the new text view
            // as current with its controls shown.
            private void setCurrentEdit(StickerViewText3 sticker) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                mCurrentEditTextView = sticker;
                mCurrentEditTextView.setInEdit(true);
                mCurrentEditTextView.setControlsVisibility(true);
            }

        });


        mStickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Const.sticker_select) {
                } else {
                    Const.sticker_select = true;
                    Const.adctr++;
                    deleteCache(EditActivityFrames.this);
                    freeMemory();

                    // Hides both seek bar panels and the background list so the picker is the only
                    // open panel.
                    seekbarlayout1.setVisibility(View.GONE);
                    seekbarlayout.setVisibility(View.GONE);
                    bglist.setVisibility(View.GONE);
                    scrollX = mStickers.getLeft() - startmenu.getWidth() / 2 + mStickers.getWidth() / 2;
                    startmenu.smoothScrollTo(scrollX, 0);

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    // Unlike the other tools, this one leaves the text sticker's controls visible
                    // and only turns off edit mode.
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                    }


                    Log.d("start: " + stickuse, "start:; " + movies2.size());
                    if (stickerItems != null) {
                        stickerItems.clear();
                    }

                    // One model per drawable: the position is the id, the name comes from
                    // stickerNames at the same index, and the resource id is passed twice.
                    for (int i = 0; i < stickerDrawables.length; i++) {
                        String name = stickerNames[i];
                        int imageResId = stickerDrawables[i];
                        int imageResId2 = stickerDrawables[i];
                        Log.d("contdada " + i, "k:asasas " + imageResId);
                        stickerItem = new StickerRecyclerModel(i, name, imageResId, imageResId2);
                        stickerItems.add(stickerItem);
                    }

                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                showStickerDialog(stickerItems);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                showStickerDialog(stickerItems);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        showStickerDialog(stickerItems);
                    }
                }
            }
        });

        mBgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Const.bg_select) {
                } else {
                    Const.bg_select = true;
                    Const.adctr++;
                    scrollX = mBgs.getLeft() - startmenu.getWidth() / 2 + mBgs.getWidth() / 2;
                    startmenu.smoothScrollTo(scrollX, 0);

                    deleteCache(EditActivityFrames.this);
                    freeMemory();
                    colorclick = false;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                    }
                    // Shared selection state set before opening the frames screen: framesval 1,
                    // position 2 and tab1position 2.
                    Const.framesval = 1;
                    Const.position = 2;
                    Const.tab1position = 2;

                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                startActivity(new Intent(EditActivityFrames.this, innerofframeActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                startActivity(new Intent(EditActivityFrames.this, innerofframeActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        startActivity(new Intent(EditActivityFrames.this, innerofframeActivity.class));
                    }
                }
            }
        });


        // Clears the crop and save guards, then runs the same path as the system back button.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.crop_okselect = false;
                Const.save_select = false;
                onBackPressed();
            }
        });


        mSave.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @Override
            public void onClick(View view) {
                if (Const.save_select) {
                } else {
                    Const.save_select = true;
                    // Save takes the snapshot first and writes it to storage before any ad logic,
                    // so the file is written even when an ad then shows.
                    scrollX = mSave.getLeft() - startmenu.getWidth() / 2 + mSave.getWidth() / 2;
                    startmenu.smoothScrollTo(scrollX, 0);
                    freeMemory();
                    deleteCache(EditActivityFrames.this);
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    first.setDrawingCacheEnabled(true);
                    first.buildDrawingCache();
                    Bitmap drawingCache = first.getDrawingCache();
                    Const.mBitmap_SaveDevice = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    first.destroyDrawingCache();
                    // exitvalue 1 makes the next onBackPressed finish at once without the save
                    // prompt; flip and addSticker set it to 2 to bring the prompt back.
                    Const.exitvalue = 1;
                    Const.bgval = 0;
                    Const.stickerbmp = null;
                    // Keeps the last composed image from another tool as the reset background.
                    Const.resetBackground = Const.finalImage;
                    saveBitmap(Const.mBitmap_SaveDevice);
                    // The counter is raised after the save, unlike the other tools, which raise it
                    // before their work.
                    Const.adctr++;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                startActivity(new Intent(EditActivityFrames.this, ShareActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                startActivity(new Intent(EditActivityFrames.this, ShareActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        startActivity(new Intent(EditActivityFrames.this, ShareActivity.class));
                    }
                }
            }
        });

        mFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip has no guard flag, so every tap mirrors the photo again; two taps restore
                // the original orientation.
                scrollX = mFlip.getLeft() - startmenu.getWidth() / 2 + mFlip.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);

                Const.exitvalue = 2;
                Const.adctr++;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }

                // The photo is mirrored only when Const.bmp_view is set. The bitmap is read back
                // from mPhotoImage, so its drawable must be a BitmapDrawable.
                if (Const.bmp_view != null) {
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x mirrors left to right. createBitmap shifts the result
                    // back into positive coordinates, so the width and height stay the same.
                    matrix.postScale(-1, 1);
                    Bitmap bitmap = ((BitmapDrawable) mPhotoImage.getDrawable()).getBitmap();
                    Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    Const.bmp_view = flipped;
                    mPhotoImage.setImageBitmap(flipped);
                }

            }
        });

        mSplash = findViewById(R.id.splash);
        mSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Const.splash_select) {
                } else {
                    Const.splash_select = true;
                    Const.adctr++;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    first.setDrawingCacheEnabled(true);
                    first.buildDrawingCache();
                    Bitmap drawingCache = first.getDrawingCache();
                    Const.finalImage = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    freeMemory();
                    first.destroyDrawingCache();
                    // Marks the splash tool as the one that opened the next screen; the blur tool
                    // stores 5 in the same field.
                    Const.isSplashView = 1;
                    Const.bgval = 0;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditActivityFrames.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                startActivity(new Intent(getApplicationContext(), SplashActivityFrames.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                startActivity(new Intent(getApplicationContext(), SplashActivityFrames.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        startActivity(new Intent(getApplicationContext(), SplashActivityFrames.class));
                    }
                }
            }
        });


        // The frame is drawn at scale 1 on every start when a frame bitmap is present.
        if (Const.frames_view != null) {
            Log.d("Const.frames_view: " + Const.frames_view.getWidth(), "Const.frames_view: " + Const.frames_view.getHeight());
            mFrameImage.setScaleX(1);
            mFrameImage.setScaleY(1);
            mFrameImage.setImageBitmap(Const.frames_view);
        }

        mViews = new ArrayList<View>();
        mViews.clear();
        // Stickers and text are added to this container, the photo's parent, so they sit in the
        // same layout as the photo.
        vg = (ViewGroup) mPhotoImage.getParent();

        if (Const.textsticker == 1) {
            Const.textsticker = 0;
        }

        // A pending crop result replaces the frame. showImage also stores it in Const.frames_view.
        if (Const.cropimg != null) {
            showImage(Const.cropimg);
        }

        // The photo comes from shared state on every start and may be null; the drawable read
        // below requires it to be non-null.
        mPhotoImage.setImageBitmap(Const.bmp_view);
        mPhotoImage.setOnTouchListener(new MultiTouchListenerFrame());
        // Click listeners registered above run only after onCreate returns, so they always see
        // this assignment.
        first = findViewById(R.id.first);

        if (Const.bgtouch) {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentEditTextView != null) {
                mCurrentEditTextView.setInEdit(false);
            }
        }

        // Const.bmp_view must be non-null when this screen starts, or getDrawable returns null and
        // the size reads below throw.
        Drawable d = mPhotoImage.getDrawable();

        mImageHeight = d.getIntrinsicHeight();
        mImageWidth = d.getIntrinsicWidth();

        float fImageWidth = d.getIntrinsicWidth();

        float fScaleFactor = mScaleFactor;
        // Centres the scaled image on the focus point. Example: scale 1, focus (0,0) and a 400 by
        // 300 image give a translation of (-200, -150).
        float dy = fScaleFactor * mImageHeight / 2;
        mMatrix.postScale(fScaleFactor, fScaleFactor);
        mMatrix.postTranslate(mFocusX - fScaleFactor * fImageWidth / 2, mFocusY - dy);

        seekbarlayout = findViewById(R.id.seekbarlayout);
        mFadeBar = findViewById(R.id.horizontalScrollView2);
        mImageFadeBar = findViewById(R.id.horizontalScrollView4);

        // Scales from 1.0 down to 0.9 about the view centre. Each leg lasts 150 ms, and three
        // reverse repeats make four legs, 600 ms in all, ending at full size.
        mPulseAnim = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mPulseAnim.setDuration(150);
        mPulseAnim.setInterpolator(new LinearInterpolator());
        mPulseAnim.setRepeatCount(3);
        mPulseAnim.setRepeatMode(Animation.REVERSE);

    }


    public void openGallery() {

        // From Android 13 the media permission is READ_MEDIA_IMAGES, before that
        // READ_EXTERNAL_STORAGE. If the permission is missing, only the request is made, and the
        // user must tap again after granting to reach the gallery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(EditActivityFrames.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditActivityFrames.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PERMISSION_REQUEST_CODE);
            } else {
                // Request code 111 marks the gallery in onActivityResult.
                startActivityForResult(new Intent(EditActivityFrames.this, GalleryActivity.class), 111);
            }
        } else {
            if (ContextCompat.checkSelfPermission(EditActivityFrames.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditActivityFrames.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(EditActivityFrames.this, GalleryActivity.class), 111);
            }
        }
    }

    private void openCamera() {

        // Both branches ask for CAMERA and use request code 222, so the version check does not
        // change the outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(EditActivityFrames.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditActivityFrames.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(EditActivityFrames.this, CameraActivity.class), 222);
            }
        } else {
            if (ContextCompat.checkSelfPermission(EditActivityFrames.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditActivityFrames.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(EditActivityFrames.this, CameraActivity.class), 222);
            }
        }
    }


    /**
     * Builds a new picker dialog on every call. It re-enables edge-to-edge on the activity,
     * applies the insets listener to the activity's root view, and shows the sticker items
     * together with the native ads in a grid.
     */
    private void showStickerDialog(List<Object> stickerItems) {


        stickerDialog = new Dialog(EditActivityFrames.this, R.style.dialog_style);        EdgeToEdge.enable(this);
        stickerDialog.setContentView(R.layout.recycle);        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);
        // Cancel, by outside tap or the back arrow, clears the sticker guard so the tool can be
        // opened again.
        stickerDialog.setOnCancelListener(dialog -> Const.sticker_select = false);
        stickerDialog.show();
        stickerOk = false;
        final ImageView btnback = stickerDialog.findViewById(R.id.imgBack);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the picker with its arrow also raises the ad counter.
                Const.adctr++;
                Const.sticker_select = false;
                stickerDialog.cancel();
            }
        });
        stickerDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // dismiss does not fire the cancel listener, so the guard flag is cleared here
                // explicitly.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Const.sticker_select = false;
                    stickerDialog.dismiss();
                }
                // Returning true consumes every key event, so no key reaches the dialog's default
                // handling.
                return true;
            }
        });
        stickerRecycler = stickerDialog.findViewById(R.id.recycler_view);
        stickerRecycler.setVisibility(View.VISIBLE);

        // Two columns with independent heights, scrolling vertically.
        stickerRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        stickerRecycler.setHasFixedSize(true);

        // The adapter receives the same list objects held here, so native ads added later are
        // already in its data.
        stickerAdapter = new StickerAdapter(this, stickerItems, mNativeAds);
        stickerRecycler.setAdapter(stickerAdapter);


        stickerAdapter.setOnItemClickListener(new StickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, int resId) {
                // Stores the tapped position in shared state so the ad callbacks, which run later,
                // read the same value.
                Const.stickercatid = pos;
                Const.sticker_select = false;
                Const.adctr++;
                if (mInterstitialAd != null && Const.adctr >= 5) {
                    mInterstitialAd.show(EditActivityFrames.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("MainActivity", "The ad was dismissed.");
                            loadInterstitialAd();
                            Const.adctr = 0;
                            addSticker(Const.stickercatid);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            Log.d("MainActivity", "The ad failed to show.");
                            mInterstitialAd = null;
                            addSticker(Const.stickercatid);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            mInterstitialAd = null;
                            Log.d("MainActivity", "The ad was shown.");
                        }
                    });
                } else {
                    addSticker(Const.stickercatid);
                }

            }

        });

        stickerDialog.show();
    }

    /**
     * drawableResId is used as a drawable resource id for the new sticker. The sticker is added to the
     * picture's parent at full size, tracked in mViews and made the current edit target. The
     * picker dialog is then closed.
     */
    private void addSticker(int drawableResId) {
        final StickerView1 sticker = new StickerView1(EditActivityFrames.this);
        // The sticker handles its own touches through the operation listener below instead of a
        // separate touch listener.
        sticker.setOnTouchListener(null);
        BitmapFactory.decodeResource(getResources(), drawableResId);
        sticker.setImageResource(drawableResId);
        Log.d("mViews: " + mViews, "mViews: " + mViews);

        sticker.setOperationListener(new StickerView1.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from the list and from the photo's parent. When none remain,
                // the lock is released and the photo gets a new touch listener.
                mViews.remove(sticker);
                ((ViewGroup) mPhotoImage.getParent()).removeView(sticker);
                if (mViews.size() == 0) {
                    StickerView1.islock = false;
                    mPhotoImage.setOnTouchListener(new MultiTouchListenerFrame());
                }
            }

            @Override
            public void onEdit(StickerView1 mCurrentEditView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                // Assumes mCurrentView is non-null; addSticker sets it through setCurrentEdit
                // before the sticker can be touched.
                mCurrentView.setInEdit(false);
                mCurrentView = mCurrentEditView;
                mCurrentView.setInEdit(true);
            }


            @Override
            public void onTop(StickerView1 mCurrentEditView) {
                // Only the order inside mViews changes; the child order in the layout is left as
                // it is. Example: with [A, B, C], onTop(A) gives [B, C, A], and onTop(C) returns
                // at once. A sticker not in the list gives -1, and remove(-1) throws.
                int position = mViews.indexOf(mCurrentEditView);
                if (position == mViews.size() - 1) {
                    return;
                }

                StickerView1 topSticker = (StickerView1) mViews.remove(position);
                mViews.add(mViews.size(), topSticker);
            }
        });

        // Each sticker fills its parent, so its own drawing decides where the image appears.
        vg.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        mViews.add(sticker);
        // exitvalue 2 makes the next back press show the save prompt.
        Const.exitvalue = 2;
        setCurrentEdit(sticker);
        StickerView1.islock = false;
        mPhotoImage.setOnTouchListener(new MultiTouchListenerFrame());
        // cancel fires the dialog's cancel listener, which clears the sticker guard.
        stickerDialog.cancel();
    }

    public void freeMemory() {
        // These calls only request finalization and collection; the runtime may do nothing.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public void deleteCache(Context context) {
        try {
            // Any exception, including one from a null listing inside deleteDir, is swallowed, so
            // a failed cleanup never stops the caller.
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, then the directory itself. It stops and returns false at the first
     * child that fails. A null or missing path returns false. dir.list() can return null on an I/O
     * error, which makes the loop throw.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous. The callback replaces mInterstitialAd on success and clears it
        // on failure, so tool taps skip the ad until the next successful load.
        InterstitialAd.load(this, getString(R.string.interstial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Stores the crop result as the shared frame as well as showing it, so later screens read the
     * same bitmap.
     */
    private void showImage(Bitmap cropimg) {
        BitmapDrawable background = new BitmapDrawable(getResources(), cropimg);
        Const.frames_view = cropimg;
        mFrameImage.setImageDrawable(background);
    }


    /**
     * Unlike the text version, this deselects the text sticker but leaves its controls as they
     * are.
     */
    private void setCurrentEdit(StickerView1 mCurrentEditView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = mCurrentEditView;
        mCurrentView.setInEdit(true);
    }

    private ContentValues contentValues() {
        ContentValues value = new ContentValues();
        value.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds. Example: a clock reading of
        // 5,000 ms stores 5 and 5,000.
        value.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            value.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        }

        return value;
    }

    private void saveImageToStream(Bitmap finalBitmap, OutputStream outputStream) {
        if (outputStream != null) {
            try {
                // PNG is lossless and ignores the quality argument. The stream is closed inside
                // the try, after compress returns.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait leaves the focus point unchanged. Landscape takes half the display height for x
        // and the width divided by 2.4 for y. Example: 1080 high and 2340 wide give x 540 and y
        // 975.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = getWindowManager().getDefaultDisplay();
            mFocusX = (float) display.getHeight() / 2;
            mFocusY = (float) display.getWidth() / 2.4f;
            Log.d("mFocusX:Landscape: " + mFocusX, "mFocusX: Landscape " + mFocusY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing the bundle after super means nothing saved by the framework, such as view or
        // fragment state, is restored if the activity is recreated.
        savedInstanceState.clear();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the screen on its own; it
        // closes only through the finish calls below. The frame is reset to the saved reset frame
        // on every press.
        Const.save_select = false;
        Const.crop_okselect = false;
        Const.frames_view = Const.mresetFrame;
        if (back_select) {
        } else {
            back_select = true;
            // After a save (exitvalue 1), back restores the original bitmap, clears the locks and
            // closes without asking.
            if (Const.exitvalue == 1) {
                Const.bmp_view = Const.resetBitmap;
                Const.bglock = 0;
                Const.stlock = 0;
                Const.stickerbmp = null;
                imagesaved = false;
                finish();
            } else {
                deleteCache(this);
                freeMemory();
                Const.viewstop = true;
                Const.stop = true;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                if (!imagesaved) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit);
                    TextView textView = dialog.findViewById(R.id.textView);
                    textView.setText("Do you want to save this image?");
                    textView.setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    final Button yes = dialog.findViewById(R.id.button);
                    final Button no = dialog.findViewById(R.id.button1);
                    final Button cancel = dialog.findViewById(R.id.button2);

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Disabling the button stops a second tap from saving twice while the
                            // dialog closes.
                            yes.setClickable(false);
                            back_select = false;
                            dialog.cancel();
                            if (mCurrentView != null) {
                                mCurrentView.setInEdit(false);
                            }
                            if (mCurrentEditTextView != null) {
                                mCurrentEditTextView.setInEdit(false);
                                mCurrentEditTextView.setControlsVisibility(false);
                            }
                            // Same snapshot as the save button: deselect, copy the drawing cache,
                            // write it, release the cache, then open the share screen.
                            first.setDrawingCacheEnabled(true);
                            first.buildDrawingCache();
                            Bitmap drawingCache = first.getDrawingCache();
                            Const.mBitmap_SaveDevice = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                            saveBitmap(Const.mBitmap_SaveDevice);
                            first.destroyDrawingCache();
                            Const.bmp_view = Const.resetBitmap;
                            startActivity(new Intent(EditActivityFrames.this, ShareActivity.class));
                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Discarding restores the original photo, clears the shared
                            // background, locks and sticker bitmap, then closes the screen.
                            Const.bmp_view = Const.resetBitmap;
                            Const.background_view = null;
                            back_select = false;
                            Const.bglock = 0;
                            Const.stlock = 0;
                            Const.stickerbmp = null;
                            imagesaved = false;
                            dialog.cancel();
                            finish();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            back_select = false;
                            dialog.cancel();
                        }
                    });
                    // Every way of closing the dialog clears the back guard, so a later back press
                    // can prompt again.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            back_select = false;
                        }
                    });

                    dialog.show();
                }
            }
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The JPEG bytes written here are not used afterwards. insertImage stores the bitmap
        // itself, with a title made from "IMG_" plus the current time's string form.
        inImage.compress(Bitmap.CompressFormat.JPEG,
                100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "IMG_" + Calendar.getInstance().getTime(), null);
        return Uri.parse(path);
    }


    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches, so every call with true must be followed
     * by one with false to bring input back.
     */
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Native ads are requested once per onCreate, and the results go into mNativeAds for the
     * sticker picker.
     */
    private void loadNativeAd() {
        adLoader = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.d(TAG + "00", "add10000000: " + mNativeAds.size());
                        // Each loaded ad is appended; the isLoading check below only chooses
                        // whether to log.
                        mNativeAds.add(nativeAd);
                        if (adLoader.isLoading()) {
                        } else {
                            Log.d("loaded", "loaded1111: " + mNativeAds.size());
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "add1error load another.");
                        // A failed load is only logged; no retry is started.
                        adLoader.isLoading();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build()).build();

        // loadAd requests a single native ad per call.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // Dismissing an open picker before the activity goes away keeps its window from outliving
        // the activity.
        if (stickerDialog != null) {
            stickerDialog.dismiss();
            stickerDialog = null;
        }
        super.onDestroy();
    }


    private void saveBitmap(Bitmap bitmap) {
        // On Android 10 and later the image goes through MediaStore into Pictures/Frame Studio.
        // IS_PENDING hides the entry until the bytes are written, and the update then makes it
        // visible. A null insert result skips the save without notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = contentValues();
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Frame Studio");
            contentValues.put(MediaStore.Images.Media.IS_PENDING, true);

            final Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (uri != null) {
                try {
                    OutputStream outputStream = getContentResolver().openOutputStream(uri);
                    saveImageToStream(bitmap, outputStream);
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false);
                    getContentResolver().update(uri, contentValues, null, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Before Android 10 the file is written directly to shared storage, named by the
            // current time in milliseconds (a clock of 1234 gives 1234.png), and its path is then
            // registered with MediaStore.
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Frame Studio");
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = System.currentTimeMillis() + ".png";
            File output = new File(file, fileName);

            try {
                OutputStream outputStream = new FileOutputStream(output);
                saveImageToStream(bitmap, outputStream);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, output.getAbsolutePath());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Request code 111 is the gallery and 222 the camera, matching openGallery and openCamera.
     * Both set the same Const flags and then open the crop dialog tagged "Crop".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries an Intent is handled, whatever resultCode is. The gallery path
        // clears the current bitmap and keeps the picked URI; the camera path takes
        // Const.CAMERA_BITMAP and clears the URI.
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 111) && (data != null)) {
            Const.bmp_view = null;
            Const.imguri = data.getData();
            Const.addphototext = 11;
            Const.imgsts = 1;
            Const.getpicsts = 1;
            new CropbgframeFragment().show(getSupportFragmentManager(), "Crop");
        } else if ((requestCode == 222) && (data != null)) {
            Const.bmp_view = Const.CAMERA_BITMAP;
            Const.imguri = null;
            Const.addphototext = 11;
            Const.imgsts = 1;
            Const.getpicsts = 1;
            new CropbgframeFragment().show(getSupportFragmentManager(), "Crop");
        }
    }
}
