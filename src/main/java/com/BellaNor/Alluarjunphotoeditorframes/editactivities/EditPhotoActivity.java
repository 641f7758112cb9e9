/*
 * Runs the photo editing screen, starting from a bitmap taken from Const.bmp_view and shown in a
 * PhotoEditorView. From there the user can apply adjust, filter and overlay effects rendered on a
 * GL surface, paint with colour, blur or magic brushes, open splash, blur and fit dialogs, and
 * place text and sticker views on a layer above the image. Bottom panels slide in and out by
 * translationY, and currentMode records which panel is open so the close buttons, the save buttons
 * and the back key know what to undo or commit. Slow work runs in AsyncTask subclasses that wrap
 * themselves in showLoading, which blocks touches. A shared tap counter, Const.adctr, gates an
 * interstitial before the sticker, text and save actions.
 */
package com.BellaNor.Alluarjunphotoeditorframes.editactivities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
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

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.StickerAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.base.BaseActivity;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.features.adjust.AdjustAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.features.adjust.AdjustListener;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.BrushColorListener;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.BrushMagicListener;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.ColorAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.MagicBrushAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterListener;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterUtils;
import com.BellaNor.Alluarjunphotoeditorframes.filters.FilterViewAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.model.StickerRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.DrawBitmapModel;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.OnPhotoEditorListener;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditorView;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.ViewType;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialogUI;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerTextView3;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerViewText3;
import com.BellaNor.Alluarjunphotoeditorframes.tools.ToolType;
import com.BellaNor.Alluarjunphotoeditorframes.utils.SharePreferenceUtil;
import com.BellaNor.Alluarjunphotoeditorframes.utils.SystemUtil;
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

import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The activity is its own listener for several things: editor view events, clicks (the onClick
 * switch handles the undo, redo and panel save and close ids), brush colour and magic brush picks,
 * the fit and splash dialog results, filter picks and adjust picks. Results from the dialogs come
 * back through instaSavedBitmap and onSaveSplash, and each of those replaces the image source.
 */
public class EditPhotoActivity extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener, BrushColorListener, BrushMagicListener, InstaDialogUI.InstaSaveListener, SplashDialogUi.SplashDialogListener, FilterListener, AdjustListener {
    private static final String TAGu = "EditPhotoActivity";
    /**
     * onActivityResult handles only results that carry this request code and ignores every other
     * code.
     */
    private static final int GALLERY_REQUEST_CODE = 123;
    public RecyclerView mRvFilters;
    public RecyclerView mRvOverlays;
    private PhotoEditor mPhotoEditor;
    private ConstraintLayout mRootView;
    private TextView magicBrush, brush, brushBlur;
    private ConstraintLayout filterLayout;
    private ConstraintLayout overlayLayout;
    private ConstraintLayout adjustLayout;
    private ConstraintLayout brushLayout;
    private SeekBar filterIntensity;
    private SeekBar overlayIntensity;
    private RecyclerView mColorBrush;
    private RecyclerView mMagicBrush;
    private SeekBar brushSize;
    private RelativeLayout loadingView;
    private RelativeLayout mRvTools;
    private LinearLayout mBack;
    private LinearLayout mAdjust;
    private LinearLayout mFilter;
    private LinearLayout mOverlay;
    private LinearLayout mStickers;
    private LinearLayout mText;
    private LinearLayout mFit;
    private LinearLayout mBlur;
    private LinearLayout mSplash;
    private LinearLayout mBrush;
    private LinearLayout mSave;
    private SeekBar adjustSeekBar;

    /**
     * Names the panel that is open. NONE means the tool bar is showing, and in that state the back
     * key opens the discard dialog instead of closing a panel.
     */
    private ToolType currentMode = ToolType.NONE;

    /**
     * Holds the filter preview thumbnails. LoadFilterBitmap refills it on the main thread, and the
     * filter adapter is given this same list object, so clearing it and then calling
     * notifyDataSetChanged empties the preview row on screen.
     */
    private ArrayList lstBitmapWithFilter = new ArrayList();
    /**
     * Holds the overlay preview thumbnails. LoadOverlayBitmap refills it, and the close paths and
     * the back paths clear it, so each time the overlay panel opens it is built again from the
     * current image.
     */
    private List<Bitmap> lstBitmapWithOverlay = new ArrayList();
    private RecyclerView mRvAdjust;
    private AdjustAdapter mAdjustAdapter;
    private Activity act;
    private ImageView compareAdjust, compareFilter, compareOverlay;
    /**
     * Both static fields are set to this instance in onCreate, so they hold the editing activity
     * for as long as it is the last one created.
     */
    public static Activity editPic;
    public static Activity mEditActivity;
    private final String TAG = "mInterstitialAd1";
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private AdLoader adLoader;
    /**
     * Receives each native ad as it finishes loading. showStickerDialog passes this list object to
     * StickerAdapter, so ads that arrive later are added to the list the adapter already holds.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * Rebuilt from stickerNames and stickerDrawables on every tap of the sticker button, and then
     * handed to the gallery dialog.
     */
    private List<Object> stickerItems = new ArrayList<>();

    private StickerAdapter stickerAdapter;
    private RecyclerView stickerRecycler;
    private Dialog stickerDialog;
    private StickerRecyclerModel stickerItem;
    /**
     * The labels run from 1 to 10 three times, so they are not unique. The drawable id is the
     * value that tells two stickers apart.
     */
    private String[] stickerNames = {"1",
            "2", "3", "4", "5", "6", "7", "8", "9", "10", "1",
            "2", "3", "4", "5", "6", "7", "8", "9", "10", "1",
            "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Each entry serves as both the image and the id of a StickerRecyclerModel. The id the adapter
     * reports on click is the one passed on to addSticker.
     */
    private int[] stickerDrawables = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15, R.drawable.a16, R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20, R.drawable.a21, R.drawable.a22, R.drawable.a23, R.drawable.a24, R.drawable.a25, R.drawable.a26, R.drawable.a27, R.drawable.a28, R.drawable.a29, R.drawable.a30};
    private ImageView undo;
    private ImageView redo;
    private RelativeLayout wrapPhotoView;
    /**
     * These static fields hold the editor view and the overlay layer (mVgLayout, which is captured
     * when saving, and mTextVg, whose parent receives the stickers and text). They are shared with
     * code outside this activity.
     */
    public static PhotoEditorView mPhotoEditorView;
    public static RelativeLayout mVgLayout, mTextVg;
    private ViewGroup vg2, vg;
    /**
     * Lists the stickers added through addSticker in the order they were added. onTop moves a
     * sticker to the end of the list, and onDeleteClick removes it.
     */
    public static ArrayList<View> mViews;
    /**
     * mCurrentView is the sticker whose edit state is on, and mCurrentEditTextView is the text
     * view whose edit state is on. The two setCurrentEdit overloads switch the previous one off
     * before they mark the new one.
     */
    public static StickerEdit mCurrentView;
    public static StickerViewText3 mCurrentEditTextView;
    private Dialog dialogad;
    boolean isLoading;
    /**
     * Set to true when the sticker gallery opens and set back to false by the first item tap.
     * Further taps in the same dialog therefore add nothing.
     */
    private boolean stickerOk = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews has to run before any of the code below, because the adapters, the seek bars
        // and PhotoEditor.Builder all use the views that it looks up.
        super.onCreate(savedInstanceState);
        editPic = this;
        act = this;
        EdgeToEdge.enable(this);
        setContentView(R.layout.new_activity_edit_image);
        // Because EdgeToEdge lets the layout draw behind the system bars, the root view is padded
        // by the bar insets to keep its controls clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activitylayout), (v, insets) -> {
            Insets systembar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systembar.left, systembar.top, systembar.right, systembar.bottom);
            return insets;
        });
        Const.save_select = true;
        mEditActivity = this;
        loadNativeAd();
        loadInterstitialAd();
        mViews = new ArrayList<>();
        mViews.clear();
        initViews();
        // Gives the native filter library a way to load the named images it needs. The images are
        // read from assets through mLoadImageCallback.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        // On versions before O the window does not resize or pan when the soft keyboard opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        mRvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvFilters.setHasFixedSize(true);

        mRvOverlays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvOverlays.setHasFixedSize(true);

        // The adjust tools are laid out in a grid of four columns, while the filter, overlay,
        // colour and magic brush lists scroll horizontally.
        mRvAdjust.setLayoutManager(new GridLayoutManager(this, 4));
        mRvAdjust.setHasFixedSize(true);
        mAdjustAdapter = new AdjustAdapter(getApplicationContext(), this, act);
        mRvAdjust.setAdapter(mAdjustAdapter);

        mColorBrush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mColorBrush.setHasFixedSize(true);
        mColorBrush.setAdapter(new ColorAdapter(this, this));

        mMagicBrush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMagicBrush.setHasFixedSize(true);
        mMagicBrush.setAdapter(new MagicBrushAdapter(this, this));

        // The editor wraps mPhotoEditorView and from here on takes the brush, filter and adjust
        // commands. This activity receives its view events through setOnPhotoEditorListener.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();


        mPhotoEditor.setOnPhotoEditorListener(this);
        // The four panels are made transparent first so they are not seen on top of the tool bar
        // before they have been moved off screen.
        brushLayout.setAlpha(0);
        adjustLayout.setAlpha(0);
        filterLayout.setAlpha(0);
        overlayLayout.setAlpha(0);
        // The slide runs in a post so that it comes after layout. Before layout getHeight returns
        // 0, so slideDown would translate the panels by nothing and leave them where they are.
        findViewById(R.id.activitylayout).post(() -> {

            slideDown(brushLayout);
            slideDown(adjustLayout);
            slideDown(filterLayout);
            slideDown(overlayLayout);
        });

        // Once the off-screen slide has had time to finish (1000 ms), the panels are made opaque
        // again so a later slideUp shows them.
        new Handler().postDelayed(() -> {
            brushLayout.setAlpha(1);
            adjustLayout.setAlpha(1);
            filterLayout.setAlpha(1);
            overlayLayout.setAlpha(1);
        }, 1000);

        SharePreferenceUtil.setHeightOfKeyboard(getApplicationContext(), 0);

        // For users who have purchased, the photo wrapper gets a top margin of 5 dp.
        if (SharePreferenceUtil.isPurchased(getApplicationContext())) {
            ConstraintLayout.LayoutParams wllp = (ConstraintLayout.LayoutParams) wrapPhotoView.getLayoutParams();
            wllp.topMargin = SystemUtil.dpToPx(getApplicationContext(), 5);
        }
        // The "Title" string is passed into the task, but its doInBackground ignores it and
        // returns Const.bmp_view. If the intent carries no extras, no load starts, and
        // loadingView, which initViews made visible, stays on screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            new OnLoadBitmapFromUri().execute((extras.getString("Title")));

        }
    }

    /**
     * Looks up every view and wires the listeners. It first resets the shared Const guard flags so
     * that values left over from an earlier screen cannot block the buttons. mRemoveSticker set to
     * true means no sticker has been picked yet, and efit relies on that to skip its warning
     * dialog.
     */
    private void initViews() {
        Const.sticker_select = false;
        Const.text_select = false;
        Const.splash_select = false;
        Const.fit_select = false;
        Const.save_select = false;
        Const.mRemoveSticker = true;
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        // The editor view stays invisible until updateLayout has sized it to the image's aspect
        // ratio.
        mPhotoEditorView.setVisibility(View.INVISIBLE);
        mRvFilters = findViewById(R.id.rvFilterView);
        mRvOverlays = findViewById(R.id.rvOverlayView);
        mRvAdjust = findViewById(R.id.rvAdjustView);
        mRootView = findViewById(R.id.rootView);
        filterLayout = findViewById(R.id.filterLayout);
        overlayLayout = findViewById(R.id.overlayLayout);
        adjustLayout = findViewById(R.id.adjustLayout);
        filterIntensity = findViewById(R.id.filterIntensity);
        overlayIntensity = findViewById(R.id.overlayIntensity);
        brushLayout = findViewById(R.id.brushLayout);
        mColorBrush = findViewById(R.id.rvColorBush);
        mMagicBrush = findViewById(R.id.rvMagicBush);
        wrapPhotoView = findViewById(R.id.wrap_photo_view);
        brush = findViewById(R.id.draw);
        magicBrush = findViewById(R.id.brush_magic);
        brushBlur = findViewById(R.id.brush_blur);
        undo = findViewById(R.id.undo);
        // Undo and redo are shown only while the brush panel is open. The brush and showColorBrush
        // paths show them, and the brush save, the brush close and the back key hide them.
        undo.setVisibility(View.GONE);
        redo = findViewById(R.id.redo);
        redo.setVisibility(View.GONE);
        brushSize = findViewById(R.id.brushSize);
        loadingView = findViewById(R.id.loadingView);
        // Stays visible until the first image is laid out, when updateLayout calls
        // showLoading(false).
        loadingView.setVisibility(View.VISIBLE);
        mRvTools = findViewById(R.id.rvTools);
        mBack = findViewById(R.id.ll_back);
        mAdjust = findViewById(R.id.ll_adjust);
        mFilter = findViewById(R.id.ll_filter);
        mOverlay = findViewById(R.id.ll_overlay);
        mStickers = findViewById(R.id.ll_sticker);
        mText = findViewById(R.id.ll_text);
        mFit = findViewById(R.id.ll_fit);
        mBlur = findViewById(R.id.ll_blur);
        mSplash = findViewById(R.id.ll_splash);
        mBrush = findViewById(R.id.ll_brush);
        mSave = findViewById(R.id.ll_save);
        mTextVg = findViewById(R.id.textvg);
        compareAdjust = findViewById(R.id.compareAdjust);
        // All three compare buttons share one touch listener, and that listener swaps the icons on
        // all three together.
        compareAdjust.setOnTouchListener(onCompareTouchListener);
        compareAdjust.setVisibility(View.GONE);
        compareFilter = findViewById(R.id.compareFilter);
        compareFilter.setOnTouchListener(onCompareTouchListener);
        compareFilter.setVisibility(View.GONE);
        compareOverlay = findViewById(R.id.compareOverlay);
        compareOverlay.setOnTouchListener(onCompareTouchListener);
        compareOverlay.setVisibility(View.GONE);
        brush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Many taps raise the shared counter. Only the sticker, text, sticker pick and
                // save flows compare it with 5 and reset it.
                Const.adctr++;
                showColorBrush();
            }
        });
        magicBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.adctr++;
                showMagicBrush();
            }
        });
        brushBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.adctr++;
                showColorBlurBrush();
            }
        });
        mVgLayout = findViewById(R.id.for_text);
        // Text and sticker views are added to this parent of mTextVg, not to mTextVg itself.
        vg2 = (ViewGroup) mTextVg.getParent();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.adctr++;
                onBackPressed();
            }
        });

        mAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.adctr++;
                adjustM();
            }
        });
        mFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is set before the task starts. The filter panel itself slides up only
                // in LoadFilterBitmap.onPostExecute, once the previews exist.
                currentMode = ToolType.FILTER;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                new LoadFilterBitmap().execute();
            }
        });
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the mode to OVERLAY first matters, because overlayIntensity's listener
                // and onFilterSelected apply overlay intensity only in this mode.
                currentMode = ToolType.OVERLAY;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                new LoadOverlayBitmap().execute();
            }
        });
        mStickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticker_select guard blocks a second dialog on double taps. The gallery's
                // back button, back key, a touch outside it and item pick reset it.
                if (!Const.sticker_select) {
                    Const.sticker_select = true;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    if (stickerItems != null) {
                        stickerItems.clear();
                    }
                    // stickerNames is indexed with the same i, so it must have at least as
                    // many entries as stickerDrawables. Both hold 30 now.
                    for (int i = 0; i < stickerDrawables.length; i++) {
                        // The same drawable id is used both as the image and as the id, so the id
                        // that comes back from a click is a drawable resource ready for
                        // addSticker.
                        String stickername = stickerNames[i];
                        int stickerImage = (stickerDrawables[i]);
                        int stickerid = (stickerDrawables[i]);
                        Log.d("contdada " + i, "k:asasas " + stickerImage);
                        stickerItem = new StickerRecyclerModel(i, stickername, stickerImage, stickerid);
                        stickerItems.add(stickerItem);
                    }
                    Const.adctr++;
                    // The ad shows when one is loaded and the count has reached 5. Example: with
                    // the count at 4, this tap makes it 5, the ad shows, and dismissing it resets
                    // the count to 0. When the ad fails to show, the count keeps its value, so the
                    // next gated action tries again once a new ad has loaded.
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditPhotoActivity.this);
                        // The follow-up action, opening the sticker gallery, runs from the dismiss
                        // callback, so it waits until the ad is closed, or from the failure
                        // callback when the ad cannot show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "The ad was dismissed.5");
                                Const.adctr = 0;
                                showStickerDialog(stickerItems);
                                // A new interstitial is requested after a dismissal, because the
                                // shown instance has been cleared in onAdShowedFullScreenContent.
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "The ad failed to show.");
                                mInterstitialAd = null;
                                showStickerDialog(stickerItems);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial instance is shown once. The field is cleared so
                                // the ad gates skip it until loadInterstitialAd delivers another.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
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
                // text_select keeps a second text dialog from opening on a double tap. This
                // listener sets it, and none of the code shown here resets it.
                if (!Const.text_select) {
                    Const.text_select = true;
                    Const.adctr++;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditPhotoActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "The ad was dismissed.5");
                                Const.adctr = 0;
                                // The current sticker and text are deselected before addText, so
                                // that only the new text view ends up in edit state.
                                if (mCurrentView != null) {
                                    mCurrentView.setInEdit(false);
                                }
                                if (mCurrentEditTextView != null) {
                                    mCurrentEditTextView.setInEdit(false);
                                    mCurrentEditTextView.setControlsVisibility(false);
                                }
                                addText();
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "The ad failed to show.");
                                mInterstitialAd = null;
                                if (mCurrentView != null) {
                                    mCurrentView.setInEdit(false);
                                }
                                if (mCurrentEditTextView != null) {
                                    mCurrentEditTextView.setInEdit(false);
                                    mCurrentEditTextView.setControlsVisibility(false);
                                }
                                addText();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        if (mCurrentEditTextView != null) {
                            mCurrentEditTextView.setInEdit(false);
                            mCurrentEditTextView.setControlsVisibility(false);
                        }
                        addText();
                    }
                }
            }
        });
        mFit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fit_select guards the fit flow. The yes button, the no button and the dismiss
                // listener of efit's warning dialog reset it.
                if (!Const.fit_select) {
                    Const.fit_select = true;
                    Const.adctr++;
                    efit();
                }
            }
        });
        mBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blur and splash share one guard flag and one task. Here the task gets false,
                // which builds a blurred copy. The splash button passes true, which builds a
                // black-and-white copy.
                if (!Const.splash_select) {
                    Const.splash_select = true;
                    Const.adctr++;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    new ShowSplashDialog(false).execute();
                }

            }
        });
        mSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Const.splash_select) {
                    Const.splash_select = true;
                    Const.adctr++;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    new ShowSplashDialog(true).execute();
                }
            }
        });
        mBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the brush panel shows undo and redo, selects the colour brush, which
                // also turns on drawing mode, and swaps the tool bar for the brush panel. The
                // extra setBrushMode(1) matches what showColorBrush already set.
                Const.adctr++;
                redo.setVisibility(View.VISIBLE);
                undo.setVisibility(View.VISIBLE);
                currentMode = ToolType.BRUSH;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                showColorBrush();
                mPhotoEditor.setBrushDrawingMode(true);
                slideDown(mRvTools);
                slideUp(brushLayout);
                mPhotoEditor.setBrushMode(1);
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save_select guards against a double save. onBackPressed, the discard dialog and
                // addSticker reset it.
                if (!Const.save_select) {
                    Const.save_select = true;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    // Captures the text and sticker layer as it is drawn on screen, then copies
                    // the cache so the result does not depend on the cache bitmap staying valid.
                    mVgLayout.setDrawingCacheEnabled(true);
                    mVgLayout.buildDrawingCache();
                    Bitmap drawingCache = mVgLayout.getDrawingCache();
                    Bitmap layerBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    // The layer is scaled to the pixel size of the current bitmap before the
                    // merge, so the offset in mergeToPin comes out as 0. Example: a 1080x1350
                    // layer over a 2000x2500 image is stretched to 2000x2500 and drawn at (0,0).
                    Const.mBitmap_SaveDevice = mergeToPin(mPhotoEditorView.getCurrentBitmap(), Bitmap.createScaledBitmap(layerBitmap, mPhotoEditorView.getCurrentBitmap().getWidth(), mPhotoEditorView.getCurrentBitmap().getHeight(), false));
                    // The composite is written on the main thread, before any ad shows.
                    saveBitmap(Const.mBitmap_SaveDevice);
                    Const.stickerbmp = null;
                    Const.adctr++;
                    // The image is already written to storage before the ad check. Only opening
                    // ShareActivity waits for the ad to close or fail to show.
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditPhotoActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "The ad was dismissed.");
                                mInterstitialAd = null;
                                Const.stickerbmp = null;
                                Const.adctr = 0;
                                loadInterstitialAd();
                                startActivity(new Intent(EditPhotoActivity.this, ShareActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "The ad failed to show.");
                                mInterstitialAd = null;
                                startActivity(new Intent(EditPhotoActivity.this, ShareActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        startActivity(new Intent(EditPhotoActivity.this, ShareActivity.class));
                    }
                }
            }
        });

        // A tap on an empty part of the overlay layer clears the edit state of both the current
        // sticker and the current text view.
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
        brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The brush size is the progress plus 10. Progress 0 gives 10, and the value 20
                // that the show*Brush methods set gives 30.
                mPhotoEditor.setBrushSize(i + 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        adjustSeekBar = findViewById(R.id.adjustLevel);
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress becomes a fraction of the bar's maximum. Example: progress 25 of
                // 100 gives 0.25, which is passed to the adjust model that is selected.
                mAdjustAdapter.getCurrentAdjustModel().setIntensity(mPhotoEditor, (float) i / seekBar.getMax(), true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        filterIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is divided by 100, so progress 70 gives intensity 0.7 and progress 100
                // gives 1.0.
                mPhotoEditorView.setFilterIntensity(i / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        overlayIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // onFilterSelected sets this bar to 70. Without the mode check, that change would
                // also fire in filter mode and replace the filter's 1.0 with 0.7.
                if (currentMode == ToolType.OVERLAY)
                    mPhotoEditorView.setFilterIntensity(i / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
    }

    /**
     * Switches to brush mode 2 with the colour list. It selects colour index 0 and sets the size
     * progress to 20, so the brush size becomes 30, and it highlights the blur tab text.
     */
    public void showColorBlurBrush() {
        brushSize.setVisibility(View.VISIBLE);
        mColorBrush.setVisibility(View.VISIBLE);
        mColorBrush.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) mColorBrush.getAdapter();
        if (adapter != null) {
            adapter.setSelectedColorIndex(0);
        }
        mColorBrush.scrollToPosition(0);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mMagicBrush.setVisibility(View.GONE);
        magicBrush.setTextColor(getResources().getColor(R.color.appbgcolor));
        brush.setTextColor(getResources().getColor(R.color.appbgcolor));
        brushBlur.setTextColor(getResources().getColor(R.color.appbgcolor1));
        mPhotoEditor.setBrushMode(2);
        mPhotoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);


    }

    /**
     * Switches to the plain colour brush, mode 1. It resets the colour choice to index 0, sets the
     * size to 30 through progress 20, and moves the underline to the draw tab.
     */
    public void showColorBrush() {
        brushSize.setVisibility(View.VISIBLE);
        mColorBrush.setVisibility(View.VISIBLE);
        redo.setVisibility(View.VISIBLE);
        undo.setVisibility(View.VISIBLE);
        mColorBrush.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) mColorBrush.getAdapter();
        if (adapter != null) {
            adapter.setSelectedColorIndex(0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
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
     * Switches to the magic brush, mode 3. The first magic model is set on the editor and the
     * adapter's selection is also set to index 0, so the list and the brush agree.
     */
    public void showMagicBrush() {
        brushSize.setVisibility(View.VISIBLE);
        mColorBrush.setVisibility(View.GONE);
        mMagicBrush.setVisibility(View.VISIBLE);
        magicBrush.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        magicBrush.setTextColor(getResources().getColor(R.color.appbgcolor1));
        brush.setBackgroundResource(0);
        brush.setTextColor(getResources().getColor(R.color.appbgcolor));
        brushBlur.setBackgroundResource(0);
        brushBlur.setTextColor(getResources().getColor(R.color.appbgcolor));
        mPhotoEditor.setBrushMagic(MagicBrushAdapter.lstDrawBitmapModel(getApplicationContext()).get(0));
        mPhotoEditor.setBrushMode(3);
        mPhotoEditor.setBrushDrawingMode(true);
        MagicBrushAdapter adapter = (MagicBrushAdapter) mMagicBrush.getAdapter();
        if (adapter != null) {
            adapter.setSelectedColorIndex(0);
        }
        mMagicBrush.scrollToPosition(0);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads a picked image, limits its size, applies the EXIF rotation and makes the result the
     * image source. A result other than RESULT_OK closes the activity. Any exception during the
     * load is logged and shown as a toast, and the old image stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    InputStream is = getContentResolver().openInputStream(data.getData());
                    Bitmap photoBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    float w = photoBitmap.getWidth();
                    float h = photoBitmap.getHeight();
                    final float maxLen = 1280.0f;

                    // The larger of the two ratios makes the longer side fit 1280. Example:
                    // 4000x3000 gives ratios 3.125 and 2.34, so the scale is 3.125 and the image
                    // becomes 1280x960. An image that is 1280 or smaller on both sides keeps its
                    // size.
                    float scale = Math.max(w / maxLen, h / maxLen);
                    if (scale > 1.0f) {
                        w /= scale;
                        h /= scale;
                        photoBitmap = Bitmap.createScaledBitmap(photoBitmap, (int) w, (int) h, false);
                    }

                    // Decoding has read through the first stream, so the EXIF is read from a
                    // fresh one.
                    is = getContentResolver().openInputStream(data.getData());
                    ExifInterface exif = new ExifInterface(is);
                    is.close();

                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Bitmap tmpBitmap = SystemUtil.rotateBitmap(photoBitmap, orientation);
                    // rotateBitmap can return the same instance, for example when no rotation is
                    // needed. The source is recycled only when a new bitmap was produced, so the
                    // bitmap that is kept is never recycled.
                    if (tmpBitmap != photoBitmap) {
                        photoBitmap.recycle();
                        photoBitmap = tmpBitmap;
                    }

                    mPhotoEditorView.setImageSource(photoBitmap);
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
     * Loads the named image from assets for the native filter library, and returns null when the
     * asset cannot be opened. After the library reports it has used the bitmap, loadImageOK
     * recycles it.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {

            Bitmap bmp = null;
            try (InputStream is = getAssets().open(name)) {
                bmp = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                bmp = null;
            }
            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };

    /**
     * Builds a new bitmap the same size and config as the background, draws the background at the
     * origin, and draws the foreground at an offset of half the width difference on both axes. The
     * division is done in integers before the conversion to float. Both callers pass a foreground
     * scaled to the background's size, which makes the offset 0.
     */
    public static Bitmap mergeToPin(Bitmap background, Bitmap foreground) {
        Bitmap newBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        float left = (background.getWidth() - foreground.getWidth()) / 2;
        canvas.drawBitmap(background, 0f, 0f, null);
        canvas.drawBitmap(foreground, left, left, null);
        return newBitmap;
    }

    /**
     * The editor's view events are only logged, and no state in this activity changes.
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
    public void onClick(View v) {
        // Handles undo and redo along with the save and close buttons of the four panels. Every
        // save and close button raises the ad counter and sets the mode back to NONE.
        switch (v.getId()) {
            case R.id.undo:
                // Undo and redo act on the brush strokes only, and each swaps the pair of icons on
                // the two buttons.
                mPhotoEditor.undoBrush();
                undo.setImageResource(R.drawable.icundodg);
                redo.setImageResource(R.drawable.icredon);
                break;
            case R.id.redo:
                mPhotoEditor.redoBrush();
                undo.setImageResource(R.drawable.icundon);
                redo.setImageResource(R.drawable.icredodg);
                break;


            // The GL result is baked into the image by SaveFilterAsBitmap while the panel slides
            // away. The task blocks touches until it has finished.
            case R.id.imgSaveFilter: {
                Const.adctr++;
                new SaveFilterAsBitmap().execute();

                compareFilter.setVisibility(View.GONE);

                slideDown(filterLayout);
                slideUp(mRvTools);
                currentMode = ToolType.NONE;
            }
            break;
            // Overlays are committed by the same task as filters, because both are rendered as
            // filter effects on the GL surface.
            case R.id.imgSaveOverlay: {
                Const.adctr++;
                new SaveFilterAsBitmap().execute();
                slideDown(overlayLayout);
                slideUp(mRvTools);
                compareOverlay.setVisibility(View.GONE);
                currentMode = ToolType.NONE;
            }
            break;
            case R.id.imgSaveAdjust: {
                Const.adctr++;
                new SaveFilterAsBitmap().execute();

                compareAdjust.setVisibility(View.GONE);

                slideDown(adjustLayout);
                slideUp(mRvTools);
                currentMode = ToolType.NONE;
            }
            break;
            // The strokes are merged onto the current bitmap through getDrawBitmap, and the stroke
            // views are cleared after that so they are not drawn twice. Called from a click on the
            // main thread, runOnUiThread runs the block at once.
            case R.id.imgSaveBrush:
                Const.adctr++;
                showLoading(true);
                runOnUiThread(() -> {
                    mPhotoEditor.setBrushDrawingMode(false);
                    undo.setVisibility(View.GONE);
                    redo.setVisibility(View.GONE);
                    slideDown(brushLayout);
                    slideUp(mRvTools);
                    mPhotoEditorView.setImageSource(mPhotoEditor.getBrushDrawingView().getDrawBitmap(mPhotoEditorView.getCurrentBitmap()));
                    mPhotoEditor.clearBrushAllViews();

                    showLoading(false);
                });


                currentMode = ToolType.NONE;
                break;
            case R.id.imgCloseAdjust:
                Const.adctr++;
                // An empty effect string removes the live effect and brings back the uncommitted
                // image.
                mPhotoEditor.setFilterEffect("");
                compareAdjust.setVisibility(View.INVISIBLE);
                slideDown(adjustLayout);
                slideUp(mRvTools);
                currentMode = ToolType.NONE;
                break;
            case R.id.imgCloseFilter:
                Const.adctr++;
                slideDown(filterLayout);
                slideUp(mRvTools);
                mPhotoEditor.setFilterEffect("");
                compareFilter.setVisibility(View.GONE);
                // Clearing the shared preview list and notifying the adapter empties the row, so
                // the next opening rebuilds it.
                lstBitmapWithFilter.clear();
                if (mRvFilters.getAdapter() != null) {
                    mRvFilters.getAdapter().notifyDataSetChanged();
                }
                currentMode = ToolType.NONE;
                break;
            case R.id.imgCloseOverlay:
                Const.adctr++;
                mPhotoEditor.setFilterEffect("");
                compareOverlay.setVisibility(View.GONE);
                lstBitmapWithOverlay.clear();
                slideUp(mRvTools);
                slideDown(overlayLayout);
                currentMode = ToolType.NONE;
                break;
            case R.id.imgCloseBrush:
                Const.adctr++;
                slideDown(brushLayout);
                slideUp(mRvTools);
                undo.setVisibility(View.GONE);
                redo.setVisibility(View.GONE);
                mPhotoEditor.setBrushDrawingMode(false);
                mPhotoEditor.clearBrushAllViews();


                currentMode = ToolType.NONE;
                break;
        }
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
    public void onFilterSelected(String str) {
        // Applies the chosen effect and resets both intensity bars, the filter bar to 100 and the
        // overlay bar to 70. In overlay mode the GL surface is also set to 0.7 directly.
        mPhotoEditor.setFilterEffect(str);
        filterIntensity.setProgress(100);
        overlayIntensity.setProgress(70);
        if (currentMode == ToolType.OVERLAY)
            mPhotoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
    }

    /**
     * Animates translationY from the view's height to 0, moving the view up into place. slideDown
     * does the reverse. Both read getHeight at call time, so a view that has not been laid out
     * does not move.
     */
    public void slideUp(View view) {
        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        animate.start();
    }

    public void slideDown(View view) {
        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animate.start();
    }


    @Override
    public void onBackPressed() {
        // The crop and save guards are cleared on every back press, whether or not a panel is
        // open.
        Const.crop_okselect = false;
        Const.save_select = false;
        if (currentMode != null) {
            try {
                switch (currentMode) {
                    // Each case closes its panel the same way the matching close button does, and
                    // discards the uncommitted brush strokes or effect.
                    case BRUSH:
                        slideDown(brushLayout);
                        slideUp(mRvTools);
                        undo.setVisibility(View.GONE);
                        redo.setVisibility(View.GONE);
                        mPhotoEditor.setBrushDrawingMode(false);
                        mPhotoEditor.clearBrushAllViews();
                        currentMode = ToolType.NONE;
                        break;
                    case ADJUST:
                        mPhotoEditor.setFilterEffect("");
                        compareAdjust.setVisibility(View.GONE);
                        slideDown(adjustLayout);
                        slideUp(mRvTools);
                        currentMode = ToolType.NONE;
                        break;
                    case FILTER:
                        slideDown(filterLayout);
                        slideUp(mRvTools);
                        mPhotoEditor.setFilterEffect("");
                        compareFilter.setVisibility(View.GONE);
                        lstBitmapWithFilter.clear();
                        if (mRvFilters.getAdapter() != null) {
                            mRvFilters.getAdapter().notifyDataSetChanged();
                        }
                        currentMode = ToolType.NONE;
                        break;
                    case OVERLAY:
                        mPhotoEditor.setFilterEffect("");
                        compareOverlay.setVisibility(View.GONE);
                        lstBitmapWithOverlay.clear();
                        slideUp(mRvTools);
                        slideDown(overlayLayout);
                        mRvOverlays.getAdapter().notifyDataSetChanged();
                        currentMode = ToolType.NONE;
                        break;
                    // With no panel open, the back key asks whether to save, discard or stay, and
                    // does not leave at once.
                    case NONE:
                        showDiscardDialog();
                        break;
                    // Any other mode falls through to the default back handling, which leaves the
                    // screen.
                    default:
                        super.onBackPressed();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers three choices. Yes saves through saveBitmapGallery and then opens ShareActivity, no
     * finishes without saving, and cancel only closes the dialog.
     */
    private void showDiscardDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit);
        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("Do you want to save this image?");
        textView.setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button yes = dialog.findViewById(R.id.button);
        Button no = dialog.findViewById(R.id.button1);
        Button cancel = dialog.findViewById(R.id.button2);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.save_select = false;
                // The yes button is made unclickable before the save starts, so a second tap
                // cannot start a second save task.
                yes.setClickable(false);
                dialog.cancel();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                new saveBitmapGallery().execute();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Const.crop_okselect = false;
                Const.save_select = false;
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.save_select = false;
                dialog.cancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the window ignore all touches, so every call with
     * true must be followed by a call with false or the screen stays unresponsive.
     */
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Saves from the discard dialog. The layer is captured in onPreExecute, and the merge and the
     * write happen off the main thread.
     */
    class saveBitmapGallery extends AsyncTask<Void, Bitmap, Bitmap> {
        private float intensity;
        private Bitmap layerBitmap;

        @Override
        public void onPreExecute() {
            // The layer is captured here, on the main thread, and the drawing cache is turned
            // off afterwards.
            mVgLayout.setDrawingCacheEnabled(true);
            mVgLayout.buildDrawingCache();
            Bitmap drawingCache = mVgLayout.getDrawingCache();
            layerBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
            mVgLayout.setDrawingCacheEnabled(false);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // This builds the same composite as the save button from the captured layer.
            Const.mBitmap_SaveDevice = mergeToPin(mPhotoEditorView.getCurrentBitmap(), Bitmap.createScaledBitmap(layerBitmap, mPhotoEditorView.getCurrentBitmap().getWidth(), mPhotoEditorView.getCurrentBitmap().getHeight(), false));
            saveBitmap(Const.mBitmap_SaveDevice);
            return Const.mBitmap_SaveDevice;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            startActivity(new Intent(EditPhotoActivity.this, ShareActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        if (this.stickerDialog != null) {
            this.stickerDialog.dismiss();
            this.stickerDialog = null;
        }
        super.onDestroy();

    }

    /**
     * Sets the first image. doInBackground ignores its argument and returns Const.bmp_view.
     * updateLayout then sizes the editor view and hides the loading view.
     */
    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            return Const.bmp_view;
        }

        @Override
        public void onPostExecute(Bitmap bmp) {
            mPhotoEditorView.setImageSource(bmp);
            updateLayout();
        }
    }

    /**
     * Builds a preview for each filter config from a 100x100 thumbnail. extractThumbnail
     * centre-crops the image, so every preview shows the middle of the image.
     */
    class LoadFilterBitmap extends AsyncTask<Void, Void, Void> {
        private List<Bitmap> previews;

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... strings) {
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(mPhotoEditorView.getCurrentBitmap(), 100, 100);
            previews = FilterUtils.getLstBitmapWithFilter(thumbnail);
            Log.d("XXXXXXXX", "LoadFilterBitmap " + previews.size());
            return null;
        }

        @Override
        public void onPostExecute(Void arr) {
            // The list backing the adapter is refilled here, on the main thread, and cleared
            // first, so reopening the panel does not duplicate previews.
            lstBitmapWithFilter.clear();
            lstBitmapWithFilter.addAll(previews);

            // A new adapter is created on each opening. It pairs the previews with EFFECT_CONFIGS
            // by position, so both lists must be in the same order.
            mRvFilters.setAdapter(new FilterViewAdapter(lstBitmapWithFilter, EditPhotoActivity.this, getApplicationContext(), Arrays.asList(FilterUtils.EFFECT_CONFIGS), act));

            slideDown(mRvTools);
            slideUp(filterLayout);
            compareFilter.setVisibility(View.VISIBLE);
            filterIntensity.setProgress(100);
            showLoading(false);
        }
    }

    class LoadOverlayBitmap extends AsyncTask<Void, Void, Void> {
        private List<Bitmap> previews;

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... strings) {
            // Same 100x100 thumbnail as the filter previews.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(mPhotoEditorView.getCurrentBitmap(), 100, 100);
            // The overlay previews are built from the same kind of thumbnail, using
            // OVERLAY_CONFIG.
            previews = FilterUtils.getLstBitmapWithOverlay(thumbnail);
            return null;
        }

        @Override
        public void onPostExecute(Void arr) {
            // The list backing the adapter is cleared and refilled on the main thread, so each
            // opening starts fresh.
            lstBitmapWithOverlay.clear();
            lstBitmapWithOverlay.addAll(previews);

            // The overlay row uses the same adapter class as the filters, so a pick also comes
            // back through onFilterSelected.
            mRvOverlays.setAdapter(new FilterViewAdapter(lstBitmapWithOverlay, EditPhotoActivity.this, getApplicationContext(), Arrays.asList(FilterUtils.OVERLAY_CONFIG), act));

            slideDown(mRvTools);
            slideUp(overlayLayout);
            compareOverlay.setVisibility(View.VISIBLE);
            // The intensity starts at 1.0 when the panel opens, and a later pick lowers it to 0.7
            // through onFilterSelected.
            overlayIntensity.setProgress(100);
            showLoading(false);
        }
    }

    /**
     * Prepares the fit dialog. A blurred copy with radius 5 is built in the background, and both
     * the original and the blurred bitmap go to InstaDialogUI. The result returns through
     * instaSavedBitmap.
     */
    class ShowInstaDialog extends AsyncTask<Void, Bitmap, Bitmap> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... strings) {
            return FilterUtils.getBlurImageFromBitmap(mPhotoEditorView.getCurrentBitmap(), 5);
        }

        @Override
        public void onPostExecute(Bitmap bmp) {
            showLoading(false);
            InstaDialogUI.show(EditPhotoActivity.this, EditPhotoActivity.this, mPhotoEditorView.getCurrentBitmap(), bmp, act);
        }
    }

    /**
     * Builds a two-item list: the current bitmap, followed by either a black-and-white copy
     * (splash) or a blurred copy with radius 3 (blur).
     */
    class ShowSplashDialog extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {
        boolean isSplash;

        public ShowSplashDialog(boolean isSplash) {
            this.isSplash = isSplash;
        }

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... strings) {
            Bitmap currentBitmap = mPhotoEditorView.getCurrentBitmap();
            List<Bitmap> lstBitmap = new ArrayList<>();
            lstBitmap.add(currentBitmap);
            if (isSplash) {
                lstBitmap.add(FilterUtils.getBlackAndWhiteImageFromBitmap(currentBitmap));
            } else {
                lstBitmap.add(FilterUtils.getBlurImageFromBitmap(currentBitmap, 3));
            }
            return lstBitmap;
        }

        @Override
        public void onPostExecute(List<Bitmap> arr) {
            if (isSplash) {
                // The variant goes into a different argument slot for each mode: third for splash
                // and second for blur, with null in the other slot.
                SplashDialogUi.show(EditPhotoActivity.this, arr.get(0), null, arr.get(1), EditPhotoActivity.this, true, act);
            } else {
                SplashDialogUi.show(EditPhotoActivity.this, arr.get(0), arr.get(1), null, EditPhotoActivity.this, false, act);
            }


            showLoading(false);
        }
    }

    /**
     * Sizes the editor view to the image's aspect ratio once layout has finished. It fits the full
     * screen width if the image's height then fits the wrapper, and otherwise it fits the
     * wrapper's height. The loading view is hidden even when the sizing throws.
     */
    public void updateLayout() {
        mPhotoEditorView.postDelayed(() -> {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                int layoutHeight = wrapPhotoView.getHeight();
                int max_width = mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
                int max_height = mPhotoEditorView.getGLSurfaceView().getRenderViewport().height;
                // Example: screen width 1080 and a 1000x1500 viewport give a height of 1620. If
                // the wrapper is 1400 high, the else branch is taken and the width becomes
                // 1400*1000/1500, which is 933.
                int processedImageHeight = (int) (((float) screenWidth * (float) max_height) / (float) max_width);
                if (processedImageHeight <= layoutHeight) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(layoutParams);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                } else {
                    int processedImageWidth = (int) (((float) layoutHeight * (float) max_width) / (float) max_height);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(processedImageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(layoutParams);
                    mPhotoEditorView.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showLoading(false);
        }, 0);
    }

    @Override
    public void instaSavedBitmap(Bitmap finalBitmap) {
        mPhotoEditorView.setImageSource(finalBitmap);
        currentMode = ToolType.NONE;
        // Resizes the overlay container to the pixel size of the new bitmap, because the fit
        // dialog can change the image's dimensions.
        vg2.setLayoutParams(new RelativeLayout.LayoutParams(mPhotoEditorView.getCurrentBitmap().getWidth(), mPhotoEditorView.getCurrentBitmap().getHeight()));

    }

    /**
     * Turns the GL surface's rendered output into a normal bitmap. The callback writes into a
     * one-element array because a lambda can only capture effectively final locals, and the worker
     * thread polls that array.
     */
    class SaveFilterAsBitmap extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... strings) {
            final Bitmap[] mfinalBitmap = {null};
            mPhotoEditorView.saveGLSurfaceViewAsBitmap(obj -> mfinalBitmap[0] = obj);

            // Wait until the GL surface has delivered the rendered bitmap
            while (mfinalBitmap[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return mfinalBitmap[0];
        }

        @Override
        public void onPostExecute(Bitmap bmp) {
            mPhotoEditorView.setImageSource(bmp);
            // The effect is cleared after the rendered bitmap becomes the source, so the effect is
            // not applied a second time on top of the baked result.
            mPhotoEditorView.setFilterEffect("");
            showLoading(false);
        }
    }

    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustModel adjustModel) {

        Log.d("XXXXXXXX", "onAdjustSelected " + adjustModel.sliderIntensity + " " + adjustSeekBar.getMax());
        // Moves the slider to the model's stored intensity. Example: 0.5 with a maximum of 100
        // gives progress 50. setProgress fires the slider listener, which applies that intensity
        // to the editor again.
        adjustSeekBar.setProgress((int) (adjustModel.sliderIntensity * adjustSeekBar.getMax()));

    }

    /**
     * Opens the adjust panel with a new adapter each time, which resets every adjustment. Tool 0
     * is selected, and its filter config is applied before the panel slides up.
     */
    private void adjustM() {
        currentMode = ToolType.ADJUST;
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
            mCurrentEditTextView.setControlsVisibility(false);
        }
        compareAdjust.setVisibility(View.VISIBLE);
        mAdjustAdapter = new AdjustAdapter(getApplicationContext(), this, act);
        mRvAdjust.setAdapter(mAdjustAdapter);
        mAdjustAdapter.setSelectedAdjust(0);
        mPhotoEditor.setAdjustFilter(mAdjustAdapter.getFilterConfig());
        slideUp(adjustLayout);
        slideDown(mRvTools);
    }

    @Override
    public void onColorChanged(String colorCode) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // colour adapter has to send valid colour codes.
        mPhotoEditor.setBrushColor(Color.parseColor(colorCode));
    }

    View.OnTouchListener onCompareTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While a finger is down on a compare button, the GL surface is hidden (alpha 0), and
            // it comes back on release. All three compare icons are swapped together.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPhotoEditorView.getGLSurfaceView().setAlpha(0);
                    compareAdjust.setImageDrawable(getResources().getDrawable(R.drawable.fnc));
                    compareFilter.setImageDrawable(getResources().getDrawable(R.drawable.fnc));
                    compareOverlay.setImageDrawable(getResources().getDrawable(R.drawable.fnc));
                    return true;
                case MotionEvent.ACTION_UP:
                    mPhotoEditorView.getGLSurfaceView().setAlpha(1);
                    compareAdjust.setImageDrawable(getResources().getDrawable(R.drawable.fn));
                    compareFilter.setImageDrawable(getResources().getDrawable(R.drawable.fn));
                    compareOverlay.setImageDrawable(getResources().getDrawable(R.drawable.fn));
                    Log.d("sdfg", "1,0");
                    // ACTION_UP returns false, while DOWN and every other action return true.
                    // Returning true on DOWN keeps the rest of the gesture coming to this
                    // listener.
                    return false;
                case MotionEvent.ACTION_MOVE:
            }
            return true;
        }
    };

    @Override
    public void onMagicChanged(DrawBitmapModel drawBitmapModel) {
        mPhotoEditor.setBrushMagic(drawBitmapModel);
    }

    /**
     * Writes the bitmap as a PNG. On Q and later it is inserted through MediaStore with IS_PENDING
     * set, and the flag is cleared after writing so other apps only see the finished file. Earlier
     * versions write a file named with the current milliseconds and register its path. The work
     * runs on the caller's thread.
     */
    private void saveBitmap(final Bitmap bitmap) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = contentValues();
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Sample Studio");
            values.put(MediaStore.Images.Media.IS_PENDING, true);

            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // When MediaStore returns no Uri, nothing is written and no error is raised.
            if (uri != null) {
                try {
                    saveImageToStream(bitmap, getContentResolver().openOutputStream(uri));
                    values.put(MediaStore.Images.Media.IS_PENDING, false);
                    getContentResolver().update(uri, values, null, null);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Sample Studio");

            if (!directory.exists())
                directory.mkdirs();

            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(directory, fileName);
            try {

                saveImageToStream(bitmap, new FileOutputStream(file));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private ContentValues contentValues() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds. Example:
        // 1,700,000,000,123 ms gives 1,700,000,000 for DATE_ADDED.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        }
        return values;
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. A null stream is skipped, and
     * the stream is closed after the compress.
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

    @Override
    public void onSaveSplash(Bitmap mbitmap) {
        // The splash or blur result replaces the image, and the mode is set back to NONE.
        mPhotoEditorView.setImageSource(mbitmap);
        currentMode = ToolType.NONE;
    }

    /**
     * Shows the text input dialog, then 100 ms later creates the text view, attaches it to the
     * overlay parent and makes it the current edit. The dialog's complete callback copies the
     * entered text and its style onto that view.
     */
    private void addText() {
        System.out.println("textview sticker");
        final BubbleInputDialogUI bubbleInputDialog = new BubbleInputDialogUI(this);
        bubbleInputDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final StickerViewText3 tv_sticker = new StickerTextView3(EditPhotoActivity.this);
                tv_sticker.setControlsVisibility(false);
                tv_sticker.setOperationListener(new StickerViewText3.OperationListener() {
                    @Override
                    public void onEdit(StickerViewText3 icon) {
                        if (mCurrentView != null)
                            mCurrentView.setInEdit(false);

                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                        mCurrentEditTextView = icon;
                        mCurrentEditTextView.setInEdit(true);
                        mCurrentEditTextView.setControlsVisibility(true);
                    }

                    @Override
                    public void onClick(StickerViewText3 editText) {
                        // Tapping a placed text view reopens the same dialog for that view, so the
                        // same complete callback restyles it.
                        bubbleInputDialog.setBubbleTextView(editText);
                        bubbleInputDialog.show();
                    }

                    @Override
                    public void onDeleteClick() {
                    }

                    @Override
                    public void onTop(StickerViewText3 icon) {
                    }
                });
                bubbleInputDialog.setBubbleTextView(tv_sticker);
                bubbleInputDialog.setCompleteCallBack(new BubbleInputDialogUI.CompleteCallBack() {
                    @Override
                    public void onComplete(View v, String mess) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mPhotoEditorView.getWidth(), mPhotoEditorView.getHeight());
                        vg2.setLayoutParams(layoutParams);
                        tv_sticker.setControlsVisibility(true);
                        // Empty text removes the view from its parent, but the attribute copying
                        // below still runs on the detached view.
                        if (BubbleInputDialogUI.getText().equals("")) {
                            ((ViewGroup) tv_sticker.getParent()).removeView(tv_sticker);
                        }
                        String text = BubbleInputDialogUI.getText();
                        int getcolor = BubbleInputDialogUI.getTextColor();
                        Typeface gettypeface = BubbleInputDialogUI.getTextfont();
                        Shader getgShader = BubbleInputDialogUI.getTextShader();
                        Shader getgShader1 = BubbleInputDialogUI.getTextShader();
                        int getscolor = BubbleInputDialogUI.getscolor();
                        float getsx = BubbleInputDialogUI.getsx();
                        float getsy = BubbleInputDialogUI.getsy();
                        float getsr = BubbleInputDialogUI.getsr();
                        // v is the text view bound through setBubbleTextView, so the cast to
                        // StickerTextView3 holds for views created here.
                        StickerTextView3 mStickerText = (StickerTextView3) v;
                        mStickerText.setText(text);
                        mStickerText.setColor(getcolor);
                        mStickerText.setFontFace(gettypeface);
                        mStickerText.setShader(getgShader);
                        mStickerText.setShader(getgShader1);
                        mStickerText.setShadow(getsr, getsx, getsy, getscolor);
                        BubbleInputDialogUI.mySeekBarRadius.setProgress(0);
                    }
                });
                vg2.addView(tv_sticker);
                setCurrentEdit(tv_sticker);
            }
        }, 100);
    }


    /**
     * Switches off the edit state and controls of the previous text view only, then marks the
     * given one as current. The StickerEdit overload also switches off the text view.
     */
    private void setCurrentEdit(StickerViewText3 icon) {

        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
            mCurrentEditTextView.setControlsVisibility(false);
        }

        mCurrentEditTextView = icon;
        mCurrentEditTextView.setInEdit(true);
        mCurrentEditTextView.setControlsVisibility(true);
    }

    /**
     * Builds the sticker gallery dialog, a two-column staggered grid. mNativeAds is passed as the
     * list reference, so native ads that load later land in the same list.
     */
    private void showStickerDialog(List<Object> stickerItems) {
        stickerDialog = new Dialog(EditPhotoActivity.this, R.style.dialog_style);
        EdgeToEdge.enable(this);
        stickerDialog.setContentView(R.layout.recycle);
        ViewCompat.setOnApplyWindowInsetsListener(stickerDialog.findViewById(R.id.main), (v, insets) -> {
            Insets systembar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systembar.left, systembar.top, systembar.right, systembar.bottom);
            return insets;
        });
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);
        // Cancelling the dialog by back, by the back button or by a touch outside clears
        // sticker_select, so the sticker button works again.
        stickerDialog.setOnCancelListener(dialog -> Const.sticker_select = false);
        stickerDialog.show();
        stickerOk = true;
        ImageView img_back = stickerDialog.findViewById(R.id.imgBack);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Const.adctr++;
                Const.sticker_select = false;
                stickerDialog.cancel();
            }
        });
        stickerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // The listener returns true for every key, so the dialog consumes all keys and
                // only back has an effect, closing the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Const.sticker_select = false;
                    stickerDialog.dismiss();

                }
                return true;
            }
        });
        stickerRecycler = stickerDialog.findViewById(R.id.recycler_view);
        stickerRecycler.setVisibility(View.VISIBLE);
        stickerRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        stickerRecycler.setHasFixedSize(true);
        stickerAdapter = new StickerAdapter(this, stickerItems, mNativeAds);
        stickerRecycler.setAdapter(stickerAdapter);


        stickerAdapter.setOnItemClickListener(new StickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int drawableResId, int position) {
                // The chosen id is kept in Const.stickercatid so the ad callbacks, which run
                // later, add that same sticker.
                Const.stickercatid = drawableResId;
                Log.d("ImagesPng+ " + drawableResId, "ids," + position);
                if (stickerOk) {
                    stickerOk = false;
                    Const.sticker_select = false;
                    // mRemoveSticker set to false records that a sticker exists, which makes efit
                    // show its deletion warning.
                    Const.mRemoveSticker = false;
                    Const.adctr++;
                    // The sticker is added only after the ad closes or fails to show.
                    // Const.stickercatid carries the chosen drawable into the callbacks.
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(EditPhotoActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "The ad was dismissed.");
                                mInterstitialAd = null;
                                loadInterstitialAd();
                                Const.adctr = 0;
                                addSticker(Const.stickercatid);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "The ad failed to show.");
                                mInterstitialAd = null;
                                addSticker(Const.stickercatid);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        addSticker(Const.stickercatid);
                    }
                }
            }
        });
        stickerDialog.show();
    }

    /**
     * drawableResId is a drawable resource id taken from stickerDrawables through the gallery adapter.
     */
    private void addSticker(int drawableResId) {
        final StickerEdit sticker = new StickerEdit(this);
        sticker.setOnTouchListener(null);
        // Decodes the drawable and discards the result. The sticker's image comes from
        // setImageResource on the next line.
        BitmapFactory.decodeResource(this.getResources(), drawableResId);
        sticker.setImageResource(drawableResId);

        Log.d("mViews: " + mViews, "mViews: " + mViews);
        sticker.setOperationListener(new StickerEdit.OperationListener() {
            @Override
            public void onDeleteClick() {
                // A deleted sticker is removed both from mViews and from the overlay parent. When
                // none are left, StickerEdit.islock is set back to true.
                mViews.remove(sticker);
                ((ViewGroup) mTextVg.getParent()).removeView(sticker);
                if (mViews.size() == 0) {
                    StickerEdit.islock = true;
                }
            }

            @Override
            public void onEdit(StickerEdit icon) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = icon;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerEdit icon) {
                // Moves the sticker to the end of mViews. Example: [a, b, c] with a brought to the
                // top becomes [b, c, a], and c, already last, returns early. Only the list order
                // changes here.
                int position = mViews.indexOf(icon);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerEdit topSticker = (StickerEdit) mViews.remove(position);
                mViews.add(mViews.size(), topSticker);
            }
        });
        // The sticker's layout box matches the editor view's current size in pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mPhotoEditorView.getWidth(), mPhotoEditorView.getHeight());
        vg2.addView(sticker, layoutParams);
        mViews.add(sticker);
        Const.exitvalue = 2;
        // The new sticker becomes the current edit, which switches off the previous sticker and
        // the previous text view.
        setCurrentEdit(sticker);
        StickerEdit.islock = false;

        Const.save_select = false;
        // The gallery is closed with cancel, so its cancel listener runs as well.
        stickerDialog.cancel();

    }

    private void setCurrentEdit(StickerEdit sticker) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
            mCurrentEditTextView.setControlsVisibility(false);
        }
        mCurrentView = sticker;
        mCurrentView.setInEdit(true);
    }

    /**
     * Requests an interstitial asynchronously. The field is set when loading succeeds and cleared
     * when it fails, and every ad gate checks the field for null.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstial), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });


    }

    /**
     * Deselects the current sticker and text, then opens the fit dialog. When a sticker has been
     * added, it first warns that stickers and text will be deleted. Yes continues to
     * ShowInstaDialog, and no or a dismissal only clears fit_select.
     */
    private void efit() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
            mCurrentEditTextView.setControlsVisibility(false);
        }
        if (!Const.mRemoveSticker) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.appexit);
            TextView textView = dialog.findViewById(R.id.textView);
            textView.setText("Stickers and Text will be deleted");
            textView.setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button yes = dialog.findViewById(R.id.button);
            Button no = dialog.findViewById(R.id.button1);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Const.fit_select = false;
                    dialog.cancel();
                    new ShowInstaDialog().execute();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    Const.fit_select = false;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Const.fit_select = false;
                }
            });
            dialog.show();
        } else {
            new ShowInstaDialog().execute();
        }
    }

    /**
     * Requests native ads once, when the screen is created. Each ad that loads is appended to
     * mNativeAds, the list the sticker gallery shares. A failure is only logged, and nothing here
     * retries.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeid));
        adLoader = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.d("MainActivity00", "add10000000: " + mNativeAds.size());
                        mNativeAds.add(nativeAd);

                        if (!adLoader.isLoading()) {
                            Log.d("loaded", "loaded1111: " + mNativeAds.size());
                        }
                    }
                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("MainActivity", "add1error load another.");
                adLoader.isLoading();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


}
