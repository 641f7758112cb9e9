/*
 * Turns a photo into a cartoon with an on-device TensorFlow Lite model, then lets the user add
 * sticker images and styled text on top, apply a filter, and save or share the result. Loading
 * runs as a chain: OnLoadBitmapFromUri takes Const.bmp_view, GenerateCartoonImage runs the model
 * and sets the image, and updateLayout sizes the editor view and ends the loading state. Stickers
 * and text views go into the parent of mTextVg, and the static fields mCurrentView and
 * mCurrentEditTextView track which item is in edit mode. Saving snapshots the overlay layer,
 * scales it to the image size, draws it over the image with mergeToPin, writes a PNG to the media
 * store and opens ShareActivity. Static flags and the shared counter in Const guard against double
 * opens and decide when an interstitial ad is shown first.
 */
package com.BellaNor.Alluarjunphotoeditorframes.cartoon;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.StickerAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.addtext.StickerText;
import com.BellaNor.Alluarjunphotoeditorframes.base.BaseActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterListener;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterUtils;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterViewAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.ml.WhiteboxCartoonGanDr;
import com.BellaNor.Alluarjunphotoeditorframes.model.StickerRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.OnPhotoEditorListener;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditorView;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.ViewType;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialogCartoon;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerTextView3;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerViewText3;
import com.BellaNor.Alluarjunphotoeditorframes.tools.ToolType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.tensorflow.lite.support.image.TensorImage;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Besides the tool buttons, it receives filter picks through FilterListener.onFilterSelected;
 * every OnPhotoEditorListener callback is left empty, so editor view events cause no reaction
 * here.
 */
public class CartoonPhotoActivity extends BaseActivity implements OnPhotoEditorListener, FilterListener {

    private PhotoEditorView mPhotoEditorView;
    private LinearLayout mBack, mStickers, mText, mFilter, mSave;
    private SeekBar filterIntensity;
    private LinearLayout mRvTools;
    private ConstraintLayout filterLayout;
    public RecyclerView mRvFilters;
    /**
     * Written only inside GenerateCartoonImage.doInBackground, which also returns it.
     */
    private Bitmap cartoonizedImageBitmap;
    private ImageView mCloseFilter, mOkFilter, compareFilter;
    private PhotoEditor mPhotoEditor;
    /**
     * Static so the sticker and text listeners can reach it; holds the image sticker in edit mode,
     * while mCurrentEditTextView plays the same role for text. The setCurrentEdit overloads turn
     * off both before enabling the new one.
     */
    public static StickerText mCurrentView;
    public static StickerViewText3 mCurrentEditTextView;
    private  Dialog dialogad,stickerDialog;
    public static RelativeLayout mTextVg;
    /**
     * Lists the image stickers in the order tracked here; onTop moves an entry to the end, and
     * StickerText.islock is set true once it empties. Text views are never added to it.
     */
    public static ArrayList<View> mViews;
    private Activity act;
    /**
     * True while the filter panel is closed; onBackPressed uses it to choose between closing the
     * panel and showing the exit dialog.
     */
    private boolean filterview;
    /**
     * The overlay layer: a tap on it ends editing, and its drawing cache is what gets merged over
     * the image when saving.
     */
    public static RelativeLayout mVgLayout;
    private RelativeLayout loadingView;
    /**
     * The parent of mTextVg; every sticker and text view is added here rather than to mTextVg
     * itself.
     */
    private ViewGroup vg;
    private TextView adtextCrop;
    /**
     * Two interstitial slots filled from the same ad unit: mInterstitialAd gates the sticker, text
     * and save buttons, mStickerInterstitialAd gates a pick inside the sticker dialog. Each is
     * null until a load succeeds and is set back to null by the ad callbacks, so one ad is not
     * shown twice.
     */
    private InterstitialAd mInterstitialAd, mStickerInterstitialAd;
    private AdLoader adLoader;
    private StickerAdapter stickerAdapter;
    private  RecyclerView stickerRecycler;
    private StickerRecyclerModel stickerItem;
    /**
     * Native ads appended by loadNativeAd; this same list object is handed to StickerAdapter, so
     * ads that arrive after the dialog opens still land in the list the adapter holds.
     */
    private List<NativeAd> mNativeAds = new ArrayList<NativeAd>();
    private List<Object> stickerItems = new ArrayList<>();
    private final String TAG = "mInterstitialAd";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * The labels repeat "1" to "10" three times, 30 in all. The loop at the sticker button reads
     * this array with the index of stickerDrawables, so both arrays must keep the same length.
     */
    private String[] stickerNames = new String[]{"1", "2", "3",
            "4", "5", "6", "7", "8", "9",
            "10", "1", "2", "3",
            "4", "5", "6", "7", "8", "9",
            "10", "1", "2", "3",
            "4", "5", "6", "7", "8", "9",
            "10",};
    /**
     * Drawable ids for the 30 stickers; each id serves as both the item's image and its id, and
     * addSticker shows whatever drawableResId the adapter reports on a pick.
     */
    private int[] stickerDrawables = new int[]{
            R.drawable.a1 , R.drawable.a2, R.drawable.a3,
            R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7,
            R.drawable.a8, R.drawable.a9, R.drawable.a10,
            R.drawable.a11, R.drawable.a12, R.drawable.a13,
            R.drawable.a14, R.drawable.a15, R.drawable.a16, R.drawable.a17,
            R.drawable.a18, R.drawable.a19, R.drawable.a20,
            R.drawable.a21, R.drawable.a22, R.drawable.a23,
            R.drawable.a24, R.drawable.a25, R.drawable.a26, R.drawable.a27,
            R.drawable.a28, R.drawable.a29, R.drawable.a30,
    };



    /**
     * Lets CGENativeLibrary fetch images by name: loadImage opens the name as an asset and decodes
     * it, returning null when the asset cannot be opened. loadImageOK recycles the bitmap it is
     * handed, so a bitmap returned from loadImage must not be kept for other use. It is registered
     * in onCreate before any filter runs.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {

            AssetManager am = CartoonPhotoActivity.this.getAssets();

            // Try-with-resources closes the asset stream whether decoding succeeds or fails.
            try (InputStream is = am.open(name)) {
                return BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };
    /**
     * Raw list of preview bitmaps backing FilterViewAdapter; onBackPressed empties it and notifies
     * the adapter when the panel closes.
     */
    private ArrayList lstBitmapWithFilter = new ArrayList<>();
    /**
     * Set to FILTER when the filter panel opens and back to NONE when a filter is confirmed;
     * onFilterSelected lowers the intensity to 0.7 only when it is OVERLAY.
     */
    private ToolType currentMode = ToolType.NONE;
    private boolean stickerOk = false;

    /**
     * Wires every button and starts the load chain only when the intent carries extras. The editor
     * is built after the task is launched; the task's UI-thread results arrive only after onCreate
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_cartoon_photo);
        act = this;
        // Clears the guards of the save and sticker buttons, which are static in Const and may
        // still be set from an earlier screen.
        Const.save_select = false;
        Const.sticker_select = false;
        filterview = true;
        // A fresh list per activity, since the static field would otherwise carry stickers over
        // from an earlier instance.
        mViews = new ArrayList<View>();
        mViews.clear();
        // Ad loads start here, so an ad may be ready by the time the shared counter reaches 5.
        loadInterstitialAd();
        loadStickerInterstitialAd();
        loadNativeAd();
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);

        // Before Android O the window is told not to resize or pan for the soft keyboard, so
        // opening the text dialog leaves the layout in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        loadingView = findViewById(R.id.loadingView);
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mBack = findViewById(R.id.ll_back);
        mStickers = findViewById(R.id.ll_sticker);
        mText = findViewById(R.id.ll_text);
        mFilter = findViewById(R.id.ll_brush);
        mSave = findViewById(R.id.ll_save);
        mRvTools = findViewById(R.id.rvTools);
        filterLayout = findViewById(R.id.filterLayout);
        filterIntensity = findViewById(R.id.filterIntensity);

        mRvFilters = findViewById(R.id.rvFilterView);
        mVgLayout = findViewById(R.id.for_text);
        mTextVg = findViewById(R.id.textvg);
        vg = (ViewGroup) mTextVg.getParent();


        mCloseFilter = findViewById(R.id.imgCloseFilter);
        mOkFilter = findViewById(R.id.imgSaveFilter);


        compareFilter = findViewById(R.id.compareFilter);
        // The compare button hides the filtered surface while pressed; it stays gone until
        // LoadFilterBitmap opens the panel.
        compareFilter.setOnTouchListener(onCompareTouchListener);
        compareFilter.setVisibility(View.GONE);
        // In onCreate the bar has not been laid out yet, so getHeight() is 0 and this only pins
        // translationY at 0, leaving the tool bar in place.
        slideUp(mRvTools);
        // A tap on the empty overlay takes both the current sticker and the current text out of
        // edit mode and hides the text controls.
        mVgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }

            }
        });
        // The "Title" extra is passed to the task, but its doInBackground returns Const.bmp_view,
        // so that static bitmap is the real input and must be set before this screen starts.
        // Without extras no cartoon is generated.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String filePath = extras.getString("Title");
            new OnLoadBitmapFromUri().execute(filePath);
        }
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        mPhotoEditor.setOnPhotoEditorListener(this);
        mRvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvFilters.setHasFixedSize(true);
        // Close goes through onBackPressed, which, while filterview is false, closes the panel and
        // clears the unconfirmed effect.
        mCloseFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Confirms the filter: SaveFilterAsBitmap bakes it into the image in the background, while
        // the panel slides away at once and filterview returns to true so back opens the exit
        // dialog again.
        mOkFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterview = true;
                new SaveFilterAsBitmap().execute();
                compareFilter.setVisibility(View.GONE);
                slideDown(filterLayout);
                slideUp(mRvTools);
                currentMode = ToolType.NONE;

            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mStickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Const.sticker_select keeps a second sticker dialog from opening. The close
                // button, the back key, a touch outside the dialog and picking a sticker all set
                // it back to false.
                if (!Const.sticker_select) {
                    Const.sticker_select = true;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    // The list is never null; clearing it keeps exactly one entry per drawable, 30
                    // in all, however many times the dialog is opened.
                    if (stickerItems != null) {
                        stickerItems.clear();
                    }
                    for (int i = 0; i < stickerDrawables.length; i++) {
                        String stickername = stickerNames[i];
                        int stickerImage = stickerDrawables[i];
                        int stickerid = stickerDrawables[i];
                        Log.d("contdada " + i, "k:asasas " + stickerImage);
                        stickerItem = new StickerRecyclerModel(i, stickername, stickerImage, stickerid);
                        stickerItems.add(stickerItem);
                    }


                    // Const.adctr counts actions across the tool buttons, the sticker dialog and
                    // the filter button. The ad shows only if one is loaded and the count is at
                    // least 5: a count of 4 becomes 5 here and the ad is shown. The dismiss
                    // callback resets the count to 0, while a failed show leaves it unchanged.
                    Const.adctr++;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(CartoonPhotoActivity.this);
                        // With an ad, the sticker dialog opens from the dismiss callback, or from
                        // the failure callback if the ad fails to show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("mInterstitialAd", "The ad was dismissed.");
                                // Starts fetching the next ad, since the shown one was dropped in
                                // onAdShowedFullScreenContent.
                                loadInterstitialAd();
                                Const.adctr = 0;
                                showStickerDialog(stickerItems);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("mInterstitialAd", "The ad failed to show.");
                                mInterstitialAd = null;
                                showStickerDialog(stickerItems);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Dropping the reference once shown keeps the same ad from being
                                // shown twice. mInterstitialAd stays null until loadInterstitialAd
                                // delivers a new one.
                                mInterstitialAd = null;
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.

                                Log.d("mInterstitialAd", "The ad was shown.");
                            }
                        });
                    } else {
                        showStickerDialog(stickerItems);
                    }

                }
            }
        });

        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Const.text_select guards against a second text dialog; it is set before the ad
                // check, so a tap during the ad does nothing.
                if (!Const.text_select) {
                    Const.text_select = true;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    Const.adctr++;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(CartoonPhotoActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("mInterstitialAd", "The ad was dismissed.");
                                loadInterstitialAd();
                                Const.adctr = 0;
                                // addText runs only after the ad is closed or fails to show, so
                                // the dialog is not opened behind the ad.
                                addText();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("mInterstitialAd", "The ad failed to show.");
                                mInterstitialAd = null;
                                addText();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.

                                Log.d("mInterstitialAd", "The ad was shown.");
                            }
                        });
                    } else {
                        addText();
                    }

                }

            }
        });

        mFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False marks the panel as open, so back closes it instead of showing the exit
                // dialog; it is set before LoadFilterBitmap finishes, while the panel is still
                // hidden.
                filterview = false;

                currentMode = ToolType.FILTER;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                // The filter button adds to the shared ad counter but never shows an ad itself;
                // the next gated action may.
                Const.adctr++;
                new LoadFilterBitmap().execute();
            }

        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Const.save_select is set before the snapshot, so repeated taps do nothing; in
                // this file only onCreate clears it, so the button saves once per visit to this
                // screen.
                if (!Const.save_select) {
                    Const.save_select = true;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    // The overlay is captured from its drawing cache, then scaled without
                    // filtering to the exact size of the current image, so mergeToPin draws it at
                    // offset 0 over the whole picture. For example, a 1080x1500 overlay over a
                    // 2000x1500 image is stretched to 2000x1500 with no aspect kept.
                    mVgLayout.setDrawingCacheEnabled(true);
                    mVgLayout.buildDrawingCache();
                    Bitmap b = mVgLayout.getDrawingCache();
                    Bitmap bmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());

                    Const.mBitmap_SaveDevice = mergeToPin(mPhotoEditorView.getCurrentBitmap(), Bitmap.createScaledBitmap(bmp, mPhotoEditorView.getCurrentBitmap().getWidth(), mPhotoEditorView.getCurrentBitmap().getHeight(), false));
                    // The file is written before any ad is shown, so an ad failure or dismissal
                    // cannot stop the save.
                    saveBitmap(Const.mBitmap_SaveDevice);
                    Const.adctr++;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(CartoonPhotoActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("mInterstitialAd", "The ad was dismissed.");
                                // ShareActivity starts here after the ad is dismissed, or in the
                                // failure callback if it cannot show. Without a loaded ad or below
                                // the threshold, it starts at once in the else branch.
                                mInterstitialAd = null;
                                // Const.stickerbmp is cleared only in this path, after the ad is
                                // closed.
                                Const.stickerbmp = null;
                                loadInterstitialAd();
                                Const.adctr = 0;
                                startActivity(new Intent(CartoonPhotoActivity.this, ShareActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("mInterstitialAd", "The ad failed to show.");
                                mInterstitialAd = null;
                                startActivity(new Intent(CartoonPhotoActivity.this, ShareActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("mInterstitialAd", "The ad was shown.");
                            }
                        });
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(CartoonPhotoActivity.this, ShareActivity.class));
                    }
                }

            }
        });

        // Maps progress to an intensity by dividing by 100, so 45 gives 0.45; setProgress calls
        // from code also pass through here.
        filterIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPhotoEditorView.setFilterIntensity(progress / (float) 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Press-and-hold compare: DOWN makes the GL surface fully transparent, hiding the filtered
     * image, and swaps the icon; UP restores alpha 1 and the icon. Returning true on DOWN lets
     * this listener receive the later UP; other actions, moves included, return true and change
     * nothing.
     */
    View.OnTouchListener onCompareTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPhotoEditorView.getGLSurfaceView().setAlpha(0f);
                    compareFilter.setImageDrawable(getResources().getDrawable(R.drawable.fnc));
                    return true;
                case MotionEvent.ACTION_UP:
                    mPhotoEditorView.getGLSurfaceView().setAlpha(1f);
                    compareFilter.setImageDrawable(getResources().getDrawable(R.drawable.fn));
                    Log.d("sdfg", "1," + 0);
                    return false;
            }
            return true;
        }
    };

    /**
     * Applies the effect by name and puts the slider back at 100, which, when the value changes,
     * passes 1.0 through the slider listener. In OVERLAY mode the GL surface intensity is then set
     * straight to 0.7 while the slider still reads 100.
     */
    @Override
    public void onFilterSelected(String filterName) {
        mPhotoEditor.setFilterEffect(filterName);
        filterIntensity.setProgress(100);
        if (currentMode == ToolType.OVERLAY) {
            mPhotoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
        }
    }

    /**
     * Opens the text dialog first, then after 100 ms on the UI thread creates an empty text
     * sticker, binds it to the dialog, adds it to vg and makes it current. The text, colour, font,
     * shader and shadow are applied only in the dialog's complete callback.
     */
    private void addText() {
        System.out.println("textview sticker");

        final BubbleInputDialogCartoon bubbleInputDialog = new BubbleInputDialogCartoon(this);
        bubbleInputDialog.show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                final StickerViewText3 tv_sticker = new StickerTextView3(CartoonPhotoActivity.this);

                tv_sticker.setControlsVisibility(false);
                tv_sticker.setOperationListener(new StickerViewText3.OperationListener() {
                    @Override
                    public void onEdit(StickerViewText3 icon) {
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        // mCurrentEditTextView is used here without a null check; it is non-null
                        // because setCurrentEdit(tv_sticker) runs when the view is added, before
                        // it can be touched.
                        CartoonPhotoActivity.mCurrentEditTextView.setInEdit(false);
                        CartoonPhotoActivity.mCurrentEditTextView.setControlsVisibility(false);

                        CartoonPhotoActivity.mCurrentEditTextView = icon;
                        CartoonPhotoActivity.mCurrentEditTextView.setInEdit(true);
                        CartoonPhotoActivity.mCurrentEditTextView.setControlsVisibility(true);
                    }

                    @Override
                    public void onClick(StickerViewText3 text) {

                        // Tapping an existing text reopens the same dialog bound to that view, so
                        // completing it restyles the view in place.
                        bubbleInputDialog.setBubbleTextView(text);
                        bubbleInputDialog.show();

                    }

                    @Override
                    public void onDeleteClick() {
                    }

                    @Override
                    public void onTop(StickerViewText3 text) {


                    }
                });


                bubbleInputDialog.setBubbleTextView(tv_sticker);
                bubbleInputDialog.setCompleteCallBack(new BubbleInputDialogCartoon.CompleteCallBack() {
                    @Override
                    public void onComplete(View bubbleTextView, String text1) {
                        // Each completion resizes vg to the editor view's current size, so the
                        // text layer matches the image area.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mPhotoEditorView.getWidth(), mPhotoEditorView.getHeight());
                        vg.setLayoutParams(params);

                        tv_sticker.setControlsVisibility(true);

                        // Empty text removes the new view from vg. Otherwise the dialog's static
                        // getters supply the style, and the static radius seek bar is reset to 0,
                        // so the next dialog starts from radius 0.
                        if (BubbleInputDialogCartoon.getText().equals(""))
                            ((ViewGroup) tv_sticker.getParent()).removeView(tv_sticker);
                        else {
                            ((StickerTextView3) bubbleTextView).setText(BubbleInputDialogCartoon.getText());
                            ((StickerTextView3) bubbleTextView).setColor(BubbleInputDialogCartoon.getTextColor());
                            ((StickerTextView3) bubbleTextView).setFontFace(BubbleInputDialogCartoon.getTextfont());
                            ((StickerTextView3) bubbleTextView).setShader(BubbleInputDialogCartoon.getTextShader());
                            ((StickerTextView3) bubbleTextView).setShader(BubbleInputDialogCartoon.getTextShader());
                            ((StickerTextView3) bubbleTextView).setShadow(BubbleInputDialogCartoon.getsr(), BubbleInputDialogCartoon.getsx(), BubbleInputDialogCartoon.getsy(), BubbleInputDialogCartoon.getscolor());
                            BubbleInputDialogCartoon.mySeekBarRadius.setProgress(0);
                        }

                    }
                });
                vg.addView(tv_sticker);
                setCurrentEdit(tv_sticker);
            }
        }, 100);


    }

    /**
     * Text overload: takes both kinds of item out of edit mode and hides the old text's controls,
     * then puts the new text in edit mode with its controls shown.
     */
    private void setCurrentEdit(StickerViewText3 stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
            mCurrentEditTextView.setControlsVisibility(false);
        }
        mCurrentEditTextView = stickerView;
        mCurrentEditTextView.setInEdit(true);
        mCurrentEditTextView.setControlsVisibility(true);
    }

    /**
     * Builds the picker on each open. A cancel, from the close button, a touch outside, or
     * addSticker calling cancel(), clears the guard through the cancel listener. Dismissing with
     * the back key does not fire that listener, so the key listener clears the guard itself; it
     * returns true for every key, so the dialog handles no keys on its own.
     */
    private void showStickerDialog(final List<Object> stickerItems) {
        stickerDialog = new Dialog(this, R.style.dialog_style);
        stickerDialog.setContentView(R.layout.recycle);
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);
        stickerDialog.setOnCancelListener(dialog -> Const.sticker_select = false);
        stickerDialog.show();
        ImageView im_close = stickerDialog.findViewById(R.id.imgBack);
        stickerOk = false;
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.adctr++;
                Const.sticker_select = false;
                stickerDialog.cancel();
            }
        });


        stickerDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Const.sticker_select = false;
                    stickerDialog.dismiss();
                }
                return true;
            }
        });
        stickerRecycler = stickerDialog.findViewById(R.id.recycler_view);
        stickerRecycler.setVisibility(View.VISIBLE);

        // A two-column vertical staggered grid; the adapter receives both the sticker list and the
        // native ad list, and StickerAdapter decides how they fill the cells.
        stickerRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        stickerRecycler.setHasFixedSize(true);
        stickerAdapter = new StickerAdapter(this, stickerItems, mNativeAds);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(new StickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int drawableResId, int position) {
                // The chosen id is kept in Const.stickercatid so the ad callbacks, which run
                // later, add the sticker picked here.
                Const.sticker_select = false;
                Const.stickercatid = drawableResId;
                Const.adctr++;
                Log.d("ImagesPng+ " + drawableResId, "ids," + position);
                // Uses the separate mStickerInterstitialAd, which only loadStickerInterstitialAd refills.
                if (mStickerInterstitialAd != null && Const.adctr >= 5) {
                    mStickerInterstitialAd.show(CartoonPhotoActivity.this);
                    mStickerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("mInterstitialAd", "The ad was dismissed.");
                            loadStickerInterstitialAd();
                            Const.adctr = 0;
                            addSticker(Const.stickercatid);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("mInterstitialAd", "The ad failed to show.");
                            mStickerInterstitialAd = null;
                            addSticker(Const.stickercatid);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            mStickerInterstitialAd = null;
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.

                            Log.d("mInterstitialAd", "The ad was shown.");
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
     * Adds an image sticker sized to the editor view to vg, records it in mViews, sets
     * Const.exitvalue to 2, makes it the current edit and unlocks StickerText. It closes the
     * picker with cancel(), so the cancel listener also clears the sticker guard.
     */
    private void addSticker(final int drawableResId) {
        final StickerText sticker = new StickerText(CartoonPhotoActivity.this);
        sticker.setOnTouchListener(null);
        BitmapFactory.decodeResource(getResources(), drawableResId);
        sticker.setImageResource(drawableResId);
        Log.d("mViews: " + mViews, "mViews: " + mViews);
        sticker.setOperationListener(new StickerText.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete undoes the add: the sticker leaves mViews and the parent of mTextVg,
                // which is vg; with none left, StickerText.islock is set back to true.
                mViews.remove(sticker);
                ((ViewGroup) mTextVg.getParent()).removeView(sticker);
                if (mViews.size() == 0) {
                    StickerText.islock = true;
                }
            }

            @Override
            public void onEdit(StickerText icon) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                // This assumes mCurrentView is non-null. That holds because
                // setCurrentEdit(sticker) runs when the sticker is added.
                mCurrentView.setInEdit(false);
                mCurrentView = icon;
                mCurrentView.setInEdit(true);
            }

            // Moves a sticker to the end of mViews only; no view is reordered in vg here. With [A,
            // B, C], onTop(A) finds index 0, removes A and appends it, giving [B, C, A]; onTop(C)
            // returns at once. The icon must be in mViews, since indexOf gives -1 otherwise and
            // remove(-1) throws.
            @Override
            public void onTop(StickerText icon) {
                int position = mViews.indexOf(icon);
                if (position == mViews.size() - 1) {
                    return;
                }

                StickerText topSticker = (StickerText) mViews.remove(position);
                mViews.add(mViews.size(), topSticker);
            }


        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mPhotoEditorView.getWidth(), mPhotoEditorView.getHeight());
        vg.addView(sticker, params);
        mViews.add(sticker);
        Const.exitvalue = 2;
        setCurrentEdit(sticker);
        StickerText.islock = false;
        stickerDialog.cancel();
    }

    /**
     * Image overload: same clearing as the text overload, but the new sticker only gets edit mode;
     * no controls call is made for it.
     */
    private void setCurrentEdit(StickerText stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
            mCurrentEditTextView.setControlsVisibility(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }


    /**
     * Animates translationY from the view's current height to 0, bringing it up from just below
     * its resting place; visibility is left unchanged, and a height of 0 gives no motion.
     */
    public void slideUp(View view) {

        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        animate.start();

    }

    // slide the view from its current position to below itself
    public void slideDown(View view) {

        // Reads the height at call time; visibility is unchanged, so the view stays laid out and
        // only moves.
        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animate.start();

    }

    /**
     * First step of the load chain: onPreExecute pushes the filter panel down and shows the
     * loading view, which also blocks touches; onPostExecute stores the bitmap in Const.finalImage
     * and starts GenerateCartoonImage. The loading view stays until updateLayout hides it.
     */
    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {
        @Override
        public void onPreExecute() {
            slideDown(filterLayout);
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... voids) {
            return Const.bmp_view;


        }

        @Override
        public void onPostExecute(Bitmap finalBitmap) {
            Const.finalImage = finalBitmap;
            new GenerateCartoonImage().execute();

        }
    }

    /**
     * Runs the model on Const.finalImage in the background, with a new model instance per run that
     * is closed after processing. The output is scaled back to Const.bmp_view's size, so later
     * saving and layout work in the source's dimensions. On an IOException, cartoonizedImageBitmap
     * keeps its earlier value, null on the first run, and that value is what onPostExecute
     * receives.
     */
    private class GenerateCartoonImage extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = Const.finalImage;

            try {
                WhiteboxCartoonGanDr model = WhiteboxCartoonGanDr.newInstance(CartoonPhotoActivity.this);

                TensorImage image = TensorImage.fromBitmap(bitmap);


                // Runs model inference and gets result.
                WhiteboxCartoonGanDr.Outputs outputs = model.process(image);
                TensorImage cartoonizedImage =
                        outputs.getCartoonizedImageAsTensorImage();

                Bitmap imagedisp = cartoonizedImage.getBitmap();
                cartoonizedImageBitmap = Bitmap.createScaledBitmap(imagedisp, Const.bmp_view.getWidth(), Const.bmp_view.getHeight(), false);

                // Releases model resources if no longer used.
                model.close();
            } catch (IOException e) {

            }
            return cartoonizedImageBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap cartoonBitmap) {
            // Puts the result into the editor, then updateLayout fits the view to the image and
            // ends the loading state begun in OnLoadBitmapFromUri.
            mPhotoEditorView.setImageSource(cartoonBitmap);
            updateLayout();
        }
    }

    /**
     * On Android Q and later, inserts a MediaStore row under Pictures/View Art Apps with
     * IS_PENDING set, writes the PNG through the returned Uri, then clears IS_PENDING so the image
     * becomes visible to other apps; if the insert returns null, nothing is written. Older
     * versions write a file named by the current time in milliseconds into a View Art Apps folder
     * on external storage and register its path through the DATA column. A FileNotFoundException
     * is only printed.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = contentValues();
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/View Art Apps");
            values.put(MediaStore.MediaColumns.IS_PENDING, true);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try {
                    saveImageToStream(bitmap, getContentResolver().openOutputStream(uri));
                    values.put(MediaStore.MediaColumns.IS_PENDING, false);
                    getContentResolver().update(uri, values, null, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            File path = new File(Environment.getExternalStorageDirectory().toString() + "/View Art Apps");
            if (!path.exists()) {
                path.mkdirs();
            }
            File image = new File(path, System.currentTimeMillis() + ".png");
            try {
                saveImageToStream(bitmap, new FileOutputStream(image));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, hence the division by 1000
     * for the first only. DATE_TAKEN is added on Q and later, which always holds for its one
     * caller.
     */
    private ContentValues contentValues() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        }

        return values;
    }

    /**
     * A null stream is skipped silently; otherwise the bitmap is written as PNG at quality 100 and
     * the stream is closed, with any failure only printed.
     */
    private void saveImageToStream(Bitmap bitmap, OutputStream outputStream) {
        if (outputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a new bitmap with the template's size and config: template drawn first, srcBitmap on
     * top at (offset, offset), where offset is half the width difference, taken in int division
     * before becoming a float. A 1001-wide template and an 800-wide source give (1001 - 800) / 2 =
     * 100, so the source lands at (100, 100); both callers here pass equal sizes, so the offset is
     * 0.
     */
    public static Bitmap mergeToPin(Bitmap template, Bitmap srcBitmap) {
        Bitmap result = Bitmap.createBitmap(template.getWidth(), template.getHeight(), template.getConfig());
        Canvas canvas = new Canvas(result);
        int width = template.getWidth();
        int newwidth = srcBitmap.getWidth();
        float newYPos = (width - newwidth) / 2;

        canvas.drawBitmap(template, 0, 0, null);
        canvas.drawBitmap(srcBitmap, newYPos, newYPos, null);
        return result;
    }

    /**
     * These editor callbacks are required by OnPhotoEditorListener and do nothing here.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {

    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {

    }

    /**
     * Builds the filter previews off the UI thread from a 100x100 center-cropped thumbnail. The
     * list backing the adapter is cleared and refilled on the UI thread, so previews never pile
     * up across opens.
     */
    class LoadFilterBitmap extends AsyncTask<Void, Void, Void> {
        private List<Bitmap> previews;

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            previews = FilterUtils.getLstBitmapWithFilter(ThumbnailUtils.extractThumbnail(mPhotoEditorView.getCurrentBitmap(), 100, 100));
            Log.d("XXXXXXXX", "LoadFilterBitmap " + previews.size());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            lstBitmapWithFilter.clear();
            lstBitmapWithFilter.addAll(previews);
            // A new adapter is made on each open from the previews and FilterUtils.EFFECT_CONFIGS,
            // with this activity, the FilterListener, passed in.
            mRvFilters.setAdapter(new FilterViewAdapter(lstBitmapWithFilter, CartoonPhotoActivity.this, getApplicationContext(), Arrays.asList(FilterUtils.EFFECT_CONFIGS), act));
            // Swaps the tool bar for the filter panel, shows compare, starts the slider at 100 and
            // ends the loading state begun in onPreExecute.
            slideDown(mRvTools);
            slideUp(filterLayout);
            filterLayout.setVisibility(View.VISIBLE);
            compareFilter.setVisibility(View.VISIBLE);
            filterIntensity.setProgress(100);
            showLoading(false);
        }
    }

    /**
     * Bakes the current filter into the image: the GL view is asked to render into a bitmap
     * through a callback, and the background thread polls every 100 ms until that callback has
     * stored a non-null bitmap. There is no timeout, so the task ends only once a bitmap arrives;
     * an interrupt is printed and polling goes on.
     */
    class SaveFilterAsBitmap extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // A one-element array, because the lambda may only capture effectively final locals
            // but must still hand the bitmap back.
            final Bitmap[] mFilterBitmap = {null};

            mPhotoEditorView.saveGLSurfaceViewAsBitmap(bitmap -> mFilterBitmap[0] = bitmap);

            // Wait until the GL surface has delivered the bitmap.
            while (true) {
                if (mFilterBitmap[0] != null)
                    return mFilterBitmap[0];

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The baked bitmap becomes the source and the effect is cleared, so the filter is not
            // applied a second time over pixels that already carry it.
            mPhotoEditorView.setImageSource(bitmap);
            mPhotoEditorView.setFilterEffect("");
            showLoading(false);
        }
    }
    /**
     * Queued on the editor view's message queue instead of running at once. It fits the render
     * viewport to the screen width: with width 1080 and an 800x600 viewport, the height is 1080 *
     * 600 / 800 = 810. If that fits the overlay height, say 1500, the view spans the width and
     * wraps its height. A 600x1200 viewport gives 2160, too tall, so the width becomes 1500 * 600
     * / 1200 = 750 and the height fills the parent. Both cases center the view.
     */
    public void updateLayout() {


        mPhotoEditorView.postDelayed(() -> {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int layoutHeight = mVgLayout.getHeight();
                int imageCurrentWidth   = mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
                int imageCurrentHeight   = mPhotoEditorView.getGLSurfaceView().getRenderViewport().height;
                float heightScale = imageCurrentHeight;
                float widthScale = imageCurrentWidth;

                int imageOutputHeight = (int) ((width * heightScale) / widthScale);

                if (imageOutputHeight <= layoutHeight) {
                    RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(relativeParam);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                } else {
                    RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams((int) ((layoutHeight * widthScale) / heightScale), ViewGroup.LayoutParams.MATCH_PARENT);
                    relativeParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(relativeParam);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Runs whether sizing worked or threw, so the loading state from the load chain always
            // ends here.
            showLoading(false);
        }, 0);
    }
    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while loading, so every true call
     * must be matched by a false one, or the screen stays unresponsive.
     */
    public void showLoading(boolean show) {
        if (show) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }
    /**
     * With the filter panel open, back closes it, clears the unconfirmed effect and empties the
     * previews. Otherwise it offers an exit dialog: yes saves and opens ShareActivity like the
     * save button, but without its guard or any ad; no finishes without saving; cancel only closes
     * the dialog. Const.crop_okselect is cleared in both cases.
     */
    @Override
    public void onBackPressed() {
        Const.crop_okselect = false;
        //what to do when back button is pressed
        if (!filterview) {
            filterview = true;
            slideDown(filterLayout);
            slideUp(mRvTools);
            mPhotoEditor.setFilterEffect("");
            compareFilter.setVisibility(View.GONE);
            lstBitmapWithFilter.clear();
            // The adapter is null if back comes before LoadFilterBitmap has finished on the first
            // open, since filterview turns false as soon as the filter button is tapped.
            if (mRvFilters.getAdapter() != null)
                mRvFilters.getAdapter().notifyDataSetChanged();
        } else {
            final Dialog dialog = new Dialog(CartoonPhotoActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.exit);
            TextView title = dialog.findViewById(R.id.textView);
            title.setText("Do you want to save this image?");
            title.setGravity(Gravity.CENTER);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button yes = dialog.findViewById(R.id.button);
            Button no = dialog.findViewById(R.id.button1);
            Button cancel = dialog.findViewById(R.id.button2);

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    mVgLayout.setDrawingCacheEnabled(true);
                    mVgLayout.buildDrawingCache();
                    Bitmap b = mVgLayout.getDrawingCache();
                    Bitmap bmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());

                    Const.mBitmap_SaveDevice = mergeToPin(mPhotoEditorView.getCurrentBitmap(), Bitmap.createScaledBitmap(bmp, mPhotoEditorView.getCurrentBitmap().getWidth(), mPhotoEditorView.getCurrentBitmap().getHeight(), false));
                    saveBitmap(Const.mBitmap_SaveDevice);

                    startActivity(new Intent(CartoonPhotoActivity.this, ShareActivity.class));

                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    finish();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {

                }
            });
            dialog.show();
        }

    }

    /**
     * Loads asynchronously: the slot is filled in onAdLoaded and emptied on failure. It is called
     * in onCreate and after each dismissed ad from the tool buttons.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Same ad unit as loadInterstitialAd but its own slot, so an ad shown for a sticker pick does
     * not use up the one kept for the tool buttons; it is refilled in onCreate and after a
     * dismissed sticker ad.
     */
    private void loadStickerInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mStickerInterstitialAd reference will be null until
                        // an ad is loaded.
                        mStickerInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mStickerInterstitialAd = null;
                    }
                });

    }

    /**
     * Each loaded native ad is appended to mNativeAds. The sticker dialog's adapter is built from
     * this list.
     */
    private void loadNativeAd() {
        // Makes one loadAd request on the nativeid unit, and each delivered ad is appended to
        // mNativeAds. The isLoading checks only decide whether to log, and a failed load is only
        // logged.
        AdLoader.Builder builder = new AdLoader.Builder(CartoonPhotoActivity.this, getString(R.string.nativeid));
        adLoader = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        Log.d("MainActivity00", "add10000000: " + mNativeAds.size());
                        mNativeAds.add(nativeAd);
                        if (!adLoader.isLoading()) {
                            Log.d("loaded", "loaded1111: " + mNativeAds.size());
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.d("MainActivity", "add1error load another.");
                        if (!adLoader.isLoading()) {
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // Fetch a native ad
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The sticker dialog is dismissed so it is not left attached to the window of a destroyed
     * activity, and the field is nulled so nothing later reuses it.
     */
    @Override
    public void onDestroy() {
        if (stickerDialog != null) {
            stickerDialog.dismiss();
            stickerDialog = null;
        }

        super.onDestroy();
    }
}
