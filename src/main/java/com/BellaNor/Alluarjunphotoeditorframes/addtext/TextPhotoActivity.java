/*
 * Loads a bitmap from Const.bmp_view into a PhotoEditorView and lets the user lay text and image
 * stickers over it, paint on it in three brush modes, and save the photo merged with the sticker
 * overlay to the gallery before opening ShareActivity. Each selection routine first deselects both
 * mCurrentView (image sticker) and mCurrentEditTextView (text sticker), then marks the new one.
 * Shared Const flags stop a tool from opening twice, and Const.adctr counts tool uses so an
 * interstitial can play first. mBrushClosed tells onBackPressed whether to leave brush mode or
 * show the exit dialog.
 */
package com.BellaNor.Alluarjunphotoeditorframes.addtext;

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
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.StickerAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.base.ShareActivity;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.BrushColorListener;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.BrushMagicListener;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.ColorAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.features.draw.MagicBrushAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.model.StickerRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.DrawBitmapModel;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.OnPhotoEditorListener;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditorView;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.ViewType;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.BubbleInputDialogTPA;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerTextView3;
import com.BellaNor.Alluarjunphotoeditorframes.textdialogs.StickerViewText3;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * OnPhotoEditorListener callbacks are left empty here. BrushColorListener sends palette picks to
 * onColorChanged, and BrushMagicListener sends magic-brush picks to onMagicChanged.
 */
public class TextPhotoActivity extends AppCompatActivity implements OnPhotoEditorListener, BrushColorListener, BrushMagicListener {
    private LinearLayout mBrush;
    private FrameLayout adContainerView;
    private AdLoader adLoader;

    private AdView adView;
    private LinearLayout mBack;
    private LinearLayout mStickers;
    private LinearLayout mText;
    private TextView adtextCrop;
    private LinearLayout mSave;
    private ConstraintLayout brushLayout;
    private LinearLayout mRvTools;
    private RecyclerView mColorBrush;
    private PhotoEditor mPhotoEditor;
    private TextView brush;
    private TextView magicBrush;
    private TextView brushBlur;
    private ImageView imgCloseBrush;
    private ImageView brushsave;
    private ImageView undo;
    private ImageView redo;
    private RecyclerView mMagicBrush;
    /**
     * The image sticker now in edit. It is public static, so it is shared by every instance and
     * reachable from other classes. It stays null until the first sticker is added, which is why
     * each use is null-checked.
     */
    public static StickerText mCurrentView;
    /**
     * The text sticker now in edit, handled like mCurrentView. addText's onEdit reads it without a
     * null check, because setCurrentEdit has set it by the time that listener can fire.
     */
    public static StickerViewText3 mCurrentEditTextView;
    /**
     * True while the brush panel is closed. showColorBrush, showMagicBrush and showColorBlurBrush
     * set it false, and onBackPressed branches on it.
     */
    private boolean mBrushClosed;
    /**
     * Image stickers in stacking order, newest or most recently raised last. Text stickers are
     * never put in it. It is static and replaced in onCreate.
     */
    public static ArrayList<View> mViews;
    private PhotoEditorView mPhotoEditorView;
    /**
     * Overlay layout whose drawing cache becomes the sticker layer on save. A tap on its empty
     * area deselects both current stickers.
     */
    public static RelativeLayout mVgLayout;
    /**
     * Parent of mTextVg. Both addText and addSticker add their views here, so everything in it is
     * captured through mVgLayout on save.
     */
    private ViewGroup vg;
    public static RelativeLayout mTextVg;
    private SeekBar brushSize;
    private Dialog stickerDialog;
    private RecyclerView stickerRecycler;
    private StickerRecyclerModel stickerItem;
    /**
     * Rebuilt from stickerDrawables each time the picker is opened, then handed to StickerAdapter
     * with the native ads.
     */
    private List<Object> stickerItems = new ArrayList<>();
    private StickerAdapter stickerAdapter;
    private int resourceId;
    /**
     * Shared by the text, sticker and save buttons. loadInterstitialAd fills it, and
     * onAdShowedFullScreenContent sets it back to null, since one loaded interstitial can be shown
     * only once.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Checked when a sticker is picked. It is set to null after its ad is dismissed or fails to
     * show. loadInterstitialAd assigns mInterstitialAd, not this field.
     */
    private InterstitialAd mStickerInterstitialAd;
    private final String TAG = "mInterstitialAd";
    /**
     * Labels paired by index with stickerDrawables. The ten labels repeat three times to give 30
     * entries, one per drawable.
     */
    private String[] stickerNames = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Thirty drawable ids. Each becomes one picker item, and the array order is the picker order.
     */
    private int[] stickerDrawables = new int[]{
            R.drawable.a1, R.drawable.a2,
            R.drawable.a3, R.drawable.a4,
            R.drawable.a5, R.drawable.a6,
            R.drawable.a7, R.drawable.a8,
            R.drawable.a9, R.drawable.a10,
            R.drawable.a11, R.drawable.a12,
            R.drawable.a13, R.drawable.a14,
            R.drawable.a15, R.drawable.a16,
            R.drawable.a17, R.drawable.a18,
            R.drawable.a19, R.drawable.a20,
            R.drawable.a21, R.drawable.a22,
            R.drawable.a23, R.drawable.a24,
            R.drawable.a25, R.drawable.a26,
            R.drawable.a27, R.drawable.a28,
            R.drawable.a29, R.drawable.a30,
    };

    private Dialog dialog;
    private RelativeLayout loadingView;
    /**
     * Filled asynchronously by loadNativeAd and passed to StickerAdapter. It may still be empty or
     * partly filled when the picker first opens.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws behind the system bars. The insets listener below then pads the root by the bar
        // sizes, so controls are not hidden under them.
        EdgeToEdge.enable(this);
        setContentView(R.layout.new_activity_text_photo);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        act = TextPhotoActivity.this;
        // Clears the shared guard flags. A flag left true would make the matching button's handler
        // do nothing.
        Const.save_select = false;
        Const.sticker_select = false;
        Const.text_select = false;
        // Starting closed means the first back press shows the exit dialog instead of trying to
        // leave brush mode.
        mBrushClosed = true;
        mViews = new ArrayList<>();
        mViews.clear();
        // Both ad requests start at creation so they may finish before the first tool use or
        // picker opening.
        loadInterstitialAd();
        loadNativeAd();
        loadingView = findViewById(R.id.loadingView);
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mBack = findViewById(R.id.ll_back);
        mStickers = findViewById(R.id.ll_sticker);
        mText = findViewById(R.id.ll_text);
        mBrush = findViewById(R.id.ll_brush);
        mSave = findViewById(R.id.ll_save);
        mColorBrush = findViewById(R.id.rvColorBush);
        mRvTools = findViewById(R.id.rvTools);
        brushLayout = findViewById(R.id.brushLayout);
        // GONE keeps the brush panel hidden until the brush button shows it. getHeight is 0 before
        // the first layout pass, so the slideDown below may move nothing.
        brushLayout.setVisibility(View.GONE);
        mMagicBrush = findViewById(R.id.rvMagicBush);
        slideDown(brushLayout);
        brushSize = findViewById(R.id.brushSize);
        undo = findViewById(R.id.undo);
        redo = findViewById(R.id.redo);
        // Undo and redo only apply to brush strokes, so they stay hidden until brush mode is
        // entered.
        undo.setVisibility(View.GONE);
        redo.setVisibility(View.GONE);
        imgCloseBrush = findViewById(R.id.imgCloseBrush);
        brushsave = findViewById(R.id.imgSaveBrush);

        mVgLayout = findViewById(R.id.for_text);
        mTextVg = findViewById(R.id.textvg);
        vg = (ViewGroup) mTextVg.getParent();
        // Tapping empty overlay space ends editing on both kinds of sticker and hides the text
        // sticker's controls.
        mVgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
            }
        });
        brush = findViewById(R.id.draw);
        magicBrush = findViewById(R.id.brush_magic);
        brushBlur = findViewById(R.id.brush_blur);
        brush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorBrush();
            }
        });
        magicBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMagicBrush();
            }
        });
        brushBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorBlurBrush();
            }
        });
        // OnLoadBitmapFromUri ignores its argument and returns Const.bmp_view. The extra only
        // decides whether loading runs at all, and without extras the editor stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            new OnLoadBitmapFromUri().execute(extras.getString("Title"));
        }
        // Pinch scaling of text is enabled. The listener set next receives the editor's add,
        // remove and change events, all of which are empty here.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        mPhotoEditor.setOnPhotoEditorListener(this);
        // A horizontal palette. ColorAdapter gets this activity both as context and as the
        // BrushColorListener that receives picks.
        mColorBrush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mColorBrush.setHasFixedSize(true);
        mColorBrush.setAdapter(new ColorAdapter(this, this));
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon swap marks undo as used and redo as available. The editor's brush
                // history does the actual undo.
                undo.setImageResource(R.drawable.icundodg);
                redo.setImageResource(R.drawable.icredon);
                mPhotoEditor.undoBrush();
            }
        });
        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhotoEditor.redoBrush();
                undo.setImageResource(R.drawable.icundon);
                redo.setImageResource(R.drawable.icredodg);
            }
        });
        // Applies the strokes. The brush layer is rendered onto the current bitmap and set as the
        // new image before clearBrushAllViews empties that layer, so the strokes survive as
        // pixels.
        brushsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undo.setVisibility(View.GONE);
                redo.setVisibility(View.GONE);
                mBrushClosed = true;

                showLoading(true);
                // Click handlers already run on the UI thread, so runOnUiThread runs this block at
                // once rather than posting it.
                runOnUiThread(() -> {
                    mPhotoEditor.setBrushDrawingMode(false);
                    slideDown(brushLayout);
                    slideUp(mRvTools);
                    mPhotoEditorView.setImageSource(mPhotoEditor.getBrushDrawingView().getDrawBitmap(mPhotoEditorView.getCurrentBitmap()));
                    mPhotoEditor.clearBrushAllViews();
                    showLoading(false);
                    // The new image may change the render viewport, so the photo view is fitted
                    // again. updateLayout also ends the loading state.
                    updateLayout();
                });
            }
        });
        // Closing discards the strokes without baking them into the image, unlike the save tick
        // above.
        imgCloseBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undo.setVisibility(View.GONE);
                redo.setVisibility(View.GONE);
                slideDown(brushLayout);
                slideUp(mRvTools);
                mPhotoEditor.setBrushDrawingMode(false);
                mPhotoEditor.clearBrushAllViews();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mStickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guard flag that stops a second picker opening while one is up. It is cleared by
                // the picker's back button, the back key, a touch outside it and an item click.
                if (!Const.sticker_select) {
                    Const.sticker_select = true;
                    // Deselects both sticker kinds so no handles show while the picker is open.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }
                    // Clearing first keeps reopened pickers from listing the 30 items twice.
                    if (stickerItems != null) {
                        stickerItems.clear();
                    }

                    // Builds one picker item per drawable. stickerNames is indexed by the
                    // same k, so it must be at least as long as stickerDrawables (both hold 30
                    // here).
                    for (int k = 0; k < stickerDrawables.length; k++) {
                        String filename = stickerNames[k];
                        int resID = stickerDrawables[k];
                        int resID1 = stickerDrawables[k];
                        Log.d("contdada " + k, "k:asasas " + resID);
                        stickerItem = new StickerRecyclerModel(k, filename, resID, resID1);
                        stickerItems.add(stickerItem);

                    }
                    // Each opening adds one to the shared counter. At 5 or more with an ad loaded,
                    // the ad plays first and the picker opens after it is dismissed or fails to
                    // show. The counter resets to 0 only on dismissal. With no ad loaded it keeps
                    // rising, so the first use after an ad loads shows it.
                    Const.adctr++;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(TextPhotoActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                showStickerDialog(stickerItems);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Dropping the reference means the next tool use cannot try to
                                // show this used ad. A new one arrives only through
                                // loadInterstitialAd.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                showStickerDialog(stickerItems);
                            }
                        });
                    } else {
                        showStickerDialog(stickerItems);
                    }

                }

            }
        });
        brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is offset by 10, so the smallest brush is 10. For example, progress 20
                // gives brush size 30.
                mPhotoEditor.setBrushSize(i + 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard, ad gating and counter as the sticker button, but the action is
                // addText. No code here sets text_select back to false.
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
                        mInterstitialAd.show(TextPhotoActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                addText();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                addText();
                            }
                        });
                    } else {
                        addText();
                    }
                }
            }
        });

        mBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering brush mode shows undo and redo and clears the sticker selections so
                // stray touches don't move stickers. showColorBrush also sets mBrushClosed to false,
                // which back uses to leave the mode.
                undo.setVisibility(View.VISIBLE);
                redo.setVisibility(View.VISIBLE);
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                // showColorBrush already picks mode 1 and enables drawing, and these lines repeat
                // that. They also swap the tool row out for the brush panel.
                showColorBrush();
                mPhotoEditor.setBrushDrawingMode(true);
                slideDown(mRvTools);
                brushLayout.setVisibility(View.VISIBLE);
                slideUp(brushLayout);
                mPhotoEditor.setBrushMode(1);
                updateLayout();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Const.save_select) {
                    // The guard is cleared only in onBackPressed, so a second save needs a back
                    // press in between.
                    Const.save_select = true;
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    // Captures the overlay as it is drawn on screen. It is then scaled without
                    // filtering to the photo bitmap's pixel size so both layers align. For
                    // example, a 1080x1080 overlay on a 3000x3000 photo is stretched to 3000x3000,
                    // and mergeToPin then places it at offset 0.
                    mVgLayout.setDrawingCacheEnabled(true);
                    mVgLayout.buildDrawingCache();
                    Bitmap drawingCache = mVgLayout.getDrawingCache();
                    Bitmap layerBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                    Const.mBitmap_SaveDevice = mergeToPin(mPhotoEditorView.getCurrentBitmap(), Bitmap.createScaledBitmap(layerBitmap, mPhotoEditorView.getCurrentBitmap().getWidth(), mPhotoEditorView.getCurrentBitmap().getHeight(), false));
                    // Here the merge and write run on the UI thread before the ad check. The exit
                    // dialog's save uses saveBitmapGallery to do the same work on a worker thread.
                    saveBitmap(Const.mBitmap_SaveDevice);
                    Const.adctr++;
                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(TextPhotoActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd();
                                Const.adctr = 0;
                                startActivity(new Intent(TextPhotoActivity.this, ShareActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                startActivity(new Intent(TextPhotoActivity.this, ShareActivity.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(TextPhotoActivity.this, ShareActivity.class));
                    }
                }

            }
        });

    }

    /**
     * Shows the input dialog, then builds the text sticker, binds it to the dialog, adds it to vg
     * and selects it. The typed text is applied later in the dialog's completion callback.
     */
    private void addText() {
        System.out.println("textview sticker");
        BubbleInputDialogTPA bubbleInputDialogTPA = new BubbleInputDialogTPA(TextPhotoActivity.this);
        bubbleInputDialogTPA.show();
        // A Handler made without a Looper uses the current thread's, here the main thread. The
        // sticker is therefore built 100 ms later on the UI thread, after the dialog has been
        // shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StickerViewText3 tv_sticker = new StickerTextView3(TextPhotoActivity.this);
                // Controls stay hidden until onComplete shows them, so an unfinished sticker has
                // no handles.
                tv_sticker.setControlsVisibility(false);
                tv_sticker.setOperationListener(new StickerViewText3.OperationListener() {
                    @Override
                    public void onEdit(StickerViewText3 stickerViewText3) {
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        // This has no null check. mCurrentEditTextView is set by
                        // setCurrentEdit(tv_sticker) when this sticker is added, before the
                        // listener can fire.
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                        mCurrentEditTextView = stickerViewText3;
                        mCurrentEditTextView.setInEdit(true);
                        mCurrentEditTextView.setControlsVisibility(true);
                    }

                    @Override
                    public void onDeleteClick() {

                    }

                    @Override
                    public void onTop(StickerViewText3 stickerViewText3) {

                    }

                    @Override
                    public void onClick(StickerViewText3 stickerViewText3) {
                        // Tapping a text sticker reopens the same dialog bound to that sticker, so
                        // its text can be edited in place.
                        bubbleInputDialogTPA.setBubbleTextView(stickerViewText3);
                        bubbleInputDialogTPA.show();
                    }
                });
                bubbleInputDialogTPA.setBubbleTextView(tv_sticker);
                bubbleInputDialogTPA.setCompleteCallBack(new BubbleInputDialogTPA.CompleteCallBack() {
                    @Override
                    public void onComplete(View view, String inputText) {
                        // Sizes vg to the photo view's current size on each completion, so the
                        // text layer matches the image area.
                        vg.setLayoutParams(new RelativeLayout.LayoutParams(mPhotoEditorView.getWidth(), mPhotoEditorView.getHeight()));
                        tv_sticker.setControlsVisibility(true);
                        // The values come from static getters on BubbleInputDialogTPA, not from
                        // this dialog instance. Empty input removes the sticker and returns, so a
                        // blank entry leaves nothing behind.
                        if (BubbleInputDialogTPA.getText().equals("")) {
                            ((ViewGroup) tv_sticker.getParent()).removeView(tv_sticker);
                            return;
                        }
                        String text_tv = BubbleInputDialogTPA.getText();
                        int textColor_tv = BubbleInputDialogTPA.getTextColor();
                        Typeface textfont_tv = BubbleInputDialogTPA.getTextfont();
                        Shader textShader_tv = BubbleInputDialogTPA.getTextShader();
                        Shader textshaderbg_tv = BubbleInputDialogTPA.getTextShader();
                        int shadowColor_tv = BubbleInputDialogTPA.getscolor();
                        float shadowDx_tv = BubbleInputDialogTPA.getsx();
                        float shadowDy_tv = BubbleInputDialogTPA.getsy();
                        float shadowRadius_tv = BubbleInputDialogTPA.getsr();
                        StickerTextView3 tv = (StickerTextView3) view;
                        tv.setText(text_tv);
                        tv.setColor(textColor_tv);
                        tv.setFontFace(textfont_tv);
                        tv.setShader(textShader_tv);
                        tv.setShader(textshaderbg_tv);
                        // The arguments are passed in the order radius, dx, dy, colour.
                        tv.setShadow(shadowRadius_tv, shadowDx_tv, shadowDy_tv, shadowColor_tv);
                        // Resets the dialog's shared radius slider to 0 so the next text starts
                        // without that setting.
                        BubbleInputDialogTPA.mySeekBarRadius.setProgress(0);
                    }
                });
                // The sticker is added to the view tree first and only then selected.
                vg.addView(tv_sticker);
                setCurrentEdit(tv_sticker);
            }
        }, 100);
    }

    /**
     * Overload for text stickers. Java chooses this one or the StickerText version at 725 by the
     * static argument type. This one also shows the controls.
     */
    private void setCurrentEdit(StickerViewText3 stickerViewText3) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
            mCurrentEditTextView.setControlsVisibility(false);
        }
        mCurrentEditTextView = stickerViewText3;
        mCurrentEditTextView.setInEdit(true);
        mCurrentEditTextView.setControlsVisibility(true);
    }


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

    private void showStickerDialog(List<Object> stickerItems) {
        // A new dialog is built on every call, replacing the previous reference. onDestroy
        // dismisses only the latest one.
        stickerDialog = new Dialog(this, R.style.dialog_style);
        EdgeToEdge.enable(TextPhotoActivity.this);
        stickerDialog.setContentView(R.layout.recycle);
        ViewCompat.setOnApplyWindowInsetsListener(stickerDialog.findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);
        // Every cancel path, including the back button, a touch outside and addSticker's cancel,
        // clears the guard so the sticker button works again.
        stickerDialog.setOnCancelListener(dialog -> Const.sticker_select = false);
        stickerDialog.show();
        stickerOk = false;
        stickerDialog.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.sticker_select = false;
                stickerDialog.cancel();
            }
        });
        stickerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Returns true for every key, so the dialog consumes all key events while shown. Only
            // back closes it and clears the guard.
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Const.sticker_select = false;
                    stickerDialog.dismiss();
                }
                return true;
            }
        });
        stickerRecycler = stickerDialog.findViewById(R.id.recycler_view);
        stickerRecycler.setVisibility(View.VISIBLE);
        // Two vertical columns of varying height.
        stickerRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        stickerRecycler.setHasFixedSize(true);
        // Native ads are passed in next to the sticker items.
        stickerAdapter = new StickerAdapter(TextPhotoActivity.this, stickerItems, mNativeAds);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(new StickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, final int drawableResId, int position) {

                Log.d("ImagesPng+ " + drawableResId, "ids," + position);
                Const.sticker_select = false;
                // The id is kept in shared Const.stickercatid, so the ad callbacks below read it
                // after the ad closes.
                Const.stickercatid = drawableResId;
                Const.adctr++;
                // Same counter as the tool buttons. At 5 or more with this ad loaded, the sticker
                // is added only after the ad is dismissed or fails to show.
                if (mStickerInterstitialAd != null && Const.adctr >= 5) {
                    mStickerInterstitialAd.show(TextPhotoActivity.this);
                    mStickerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d(TAG, "The ad was dismissed.");
                            mStickerInterstitialAd = null;
                            Const.adctr = 0;
                            // After dismissal this refills mInterstitialAd, the tool-button ad,
                            // and not mStickerInterstitialAd.
                            loadInterstitialAd();
                            addSticker(Const.stickercatid);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d(TAG, "The ad failed to show.");
                            mStickerInterstitialAd = null;
                            addSticker(Const.stickercatid);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d(TAG, "The ad was shown.");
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
     * drawableResId is used directly as a drawable resource id. The sticker is added over the photo at the
     * photo view's size and tracked in mViews.
     */
    private void addSticker(int drawableResId) {
        final StickerText sticker = new StickerText(this);
        // No touch listener is set on the view. Moving and editing are reported through the
        // OperationListener set below.
        sticker.setOnTouchListener(null);
        BitmapFactory.decodeResource(getResources(), drawableResId);
        sticker.setImageResource(drawableResId);
        Log.d("mViews: " + mViews, "mViews: " + mViews);
        sticker.setOperationListener(new StickerText.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The sticker is removed from both the list and vg. When none remain,
                // StickerText.islock is set true; addSticker sets it false again.
                mViews.remove(sticker);
                ((ViewGroup) mTextVg.getParent()).removeView(sticker);
                if (mViews.size() == 0) {
                    StickerText.islock = true;
                }
            }

            @Override
            public void onEdit(StickerText stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView.setControlsVisibility(false);
                }
                // Likewise non-null, because setCurrentEdit(sticker) ran when this sticker
                // was added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerText stickerView) {
                // Only mViews order changes, and the view's order in vg is not touched here. For
                // example, [A, B, C] becomes [B, C, A] after onTop(A). The call returns early when
                // the sticker is already last.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerText topSticker = (StickerText) mViews.remove(position);
                mViews.add(mViews.size(), topSticker);
            }
        });
        // Each sticker view is laid out at the photo view's current width and height.
        vg.addView(sticker, new RelativeLayout.LayoutParams(mPhotoEditorView.getWidth(), mPhotoEditorView.getHeight()));
        mViews.add(sticker);
        Const.exitvalue = 2;
        // Selecting the new sticker deselects any text sticker too.
        setCurrentEdit(sticker);
        StickerText.islock = false;
        // cancel fires the dialog's cancel listener, which also clears Const.sticker_select.
        stickerDialog.cancel();
    }

    /**
     * Overload for image stickers. Unlike the text version, it changes no controls visibility.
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

    // To animate view slide out from bottom to top
    public void slideUp(View view) {
        // Animates from the view's current height up to 0 whatever its present translation is. A
        // height of 0, as before layout, animates nothing.
        ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0).start();
    }

    // To animate view slide out from top to bottom
    public void slideDown(View view) {
        // Moves the view down by its own height measured at call time.
        ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight()).start();
    }

    /**
     * Brush mode 2. The palette is shown and reset to its first entry, and only this tab's text is
     * highlighted. setProgress(20) gives size 30 through the slider listener, but only if progress
     * changes; if it is already 20 the size stays as it was.
     */
    public void showColorBlurBrush() {
        mBrushClosed = false;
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
     * Brush mode 3. A new MagicBrushAdapter is attached on each call, and the first model in its
     * list becomes the brush. Both adapters are reset to index 0. The size slider is shown but its
     * progress is not changed.
     */
    public void showMagicBrush() {
        mBrushClosed = false;
        brushSize.setVisibility(View.VISIBLE);
        mColorBrush.setVisibility(View.GONE);
        mMagicBrush.setVisibility(View.VISIBLE);
        magicBrush.setBackground(ContextCompat.getDrawable(TextPhotoActivity.this, R.drawable.border_bottom));
        magicBrush.setTextColor(getResources().getColor(R.color.appbgcolor1));
        brush.setBackgroundResource(0);
        brush.setTextColor(getResources().getColor(R.color.appbgcolor));
        brushBlur.setBackgroundResource(0);
        brushBlur.setTextColor(getResources().getColor(R.color.appbgcolor));
        mMagicBrush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMagicBrush.setHasFixedSize(true);
        mMagicBrush.setAdapter(new MagicBrushAdapter(this, this));
        mPhotoEditor.setBrushMagic(MagicBrushAdapter.lstDrawBitmapModel(this).get(0));
        mPhotoEditor.setBrushMode(3);
        mPhotoEditor.setBrushDrawingMode(true);
        mColorBrush.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) mColorBrush.getAdapter();
        if (adapter != null) {
            adapter.setSelectedColorIndex(0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        MagicBrushAdapter magicAdapter = (MagicBrushAdapter) mMagicBrush.getAdapter();
        if (magicAdapter != null) {
            magicAdapter.setSelectedColorIndex(0);
        }
        mMagicBrush.scrollToPosition(0);
        if (magicAdapter != null) {
            magicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Brush mode 1. The palette is reset to index 0 and this tab gets the bottom-border highlight,
     * which is removed from the blur tab. Progress 20 gives brush size 30 when it changes the
     * slider value.
     */
    public void showColorBrush() {
        mBrushClosed = false;
        brushSize.setVisibility(View.VISIBLE);
        mColorBrush.setVisibility(View.VISIBLE);

        mColorBrush.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) mColorBrush.getAdapter();

        if (adapter != null) {
            adapter.setSelectedColorIndex(0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        mMagicBrush.setVisibility(View.GONE);
        brush.setBackground(ContextCompat.getDrawable(TextPhotoActivity.this, R.drawable.border_bottom));
        brush.setTextColor(getResources().getColor(R.color.appbgcolor1));
        brushBlur.setBackgroundResource(0);
        brushBlur.setTextColor(getResources().getColor(R.color.appbgcolor));
        mPhotoEditor.setBrushMode(1);
        magicBrush.setTextColor(getResources().getColor(R.color.appbgcolor));
        mPhotoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);

    }

    /**
     * Used by the exit dialog's save. It captures the overlay on the UI thread, merges and writes
     * on a worker thread, then opens ShareActivity on the UI thread.
     */
    class saveBitmapGallery extends AsyncTask<Void, Bitmap, Bitmap> {
        private float intensity;
        private Bitmap layerBitmap;

        @Override
        public void onPreExecute() {
            // The overlay is captured here, on the main thread that draws it.
            mVgLayout.setDrawingCacheEnabled(true);
            mVgLayout.buildDrawingCache();
            Bitmap drawingCache = mVgLayout.getDrawingCache();
            layerBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // The merged result is also stored in Const.mBitmap_SaveDevice for other screens to
            // read.
            Const.mBitmap_SaveDevice = mergeToPin(mPhotoEditorView.getCurrentBitmap(), Bitmap.createScaledBitmap(layerBitmap, mPhotoEditorView.getCurrentBitmap().getWidth(), mPhotoEditorView.getCurrentBitmap().getHeight(), false));
            saveBitmap(Const.mBitmap_SaveDevice);
            return Const.mBitmap_SaveDevice;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            startActivity(new Intent(TextPhotoActivity.this, ShareActivity.class));
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        // Android 10 and later write through MediaStore. Older versions write a file directly and
        // then register its path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = contentValues();
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Frame Studio");
            values.put(MediaStore.Images.Media.IS_PENDING, true);
            // RELATIVE_PATH and IS_PENDING are introduced in API 29.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null Uri means the insert failed, and nothing is written. The caller still goes on
            // to ShareActivity.
            if (uri != null) {
                try {
                    saveImageToStream(bitmap, getContentResolver().openOutputStream(uri));
                    // Clearing IS_PENDING after writing makes the finished image visible to other
                    // apps.
                    values.put(MediaStore.Images.Media.IS_PENDING, false);
                    getContentResolver().update(uri, values, null, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Before Android 10, the image goes into a Frame Studio folder on shared storage. The
            // folder is created if missing, and the file is named by the current millisecond
            // count.
            File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Frame Studio");
            if (!directory.exists())
                directory.mkdirs();
            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(directory, fileName);
            try {
                saveImageToStream(bitmap, new FileOutputStream(file));
                ContentValues values = new ContentValues();
                // Registers the written file by path so the gallery lists it. contentValues() is
                // not used on this branch.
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
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds. For example, 5,500 ms gives 5 s
        // for DATE_ADDED.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        }
        return values;
    }

    private void saveImageToStream(Bitmap bitmap, OutputStream outputStream) {
        // A null stream, as openOutputStream may return, is skipped silently. PNG is lossless, so
        // the quality value does not change the pixels.
        if (outputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap mergeToPin(Bitmap background, Bitmap foreground) {
        // The result has the background's size and config. The background is drawn at the origin,
        // then the foreground at the offsets.
        Bitmap cs = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas comboImage = new Canvas(cs);
        int centreX = 0, centreY = 0;
        // Callers scale the foreground to the background's exact size, so the offsets are 0. For
        // example, (3000 - 3000) / 2 = 0. With a background 1000 wide and a foreground 800 wide,
        // centreX would be 100.
        centreX = (background.getWidth() - foreground.getWidth()) / 2;
        centreY = (background.getWidth() - foreground.getWidth()) / 2;
        comboImage.drawBitmap(background, 0f, 0f, null);
        comboImage.drawBitmap(foreground, centreX, centreY, null);
        return cs;
    }

    @Override
    public void onColorChanged(String text) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mPhotoEditor.setBrushColor(Color.parseColor(text));
    }

    public void updateLayout() {

        // Posting with a 0 delay runs the fit after the current message, once pending layout and
        // rendering work has been queued first.
        mPhotoEditorView.postDelayed(() -> {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int parentHeight = mVgLayout.getHeight();
                int scaleW = mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
                int scaleH = mPhotoEditorView.getGLSurfaceView().getRenderViewport().height;
                // Height the photo would have at full screen width, keeping the viewport's aspect
                // ratio. For example, width 1080 and viewport 1000x1500 give 1080 * 1500 / 1000 =
                // 1620.
                int scaledHeight = (int) (((float) width * (float) scaleH) / (float) scaleW);
                // If it fits the overlay's height, the view fills the width (MATCH_PARENT)
                // with wrap-content height, centred.
                if (scaledHeight <= parentHeight) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(layoutParams);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                } else {
                    // Too tall, so the height is pinned instead. With a 1500-pixel parent and a
                    // 1000x1500 viewport, scaledWidth = 1500 * 1000 / 1500 = 1000, centred.
                    int scaledWidth = (int) (((float) parentHeight * (float) scaleW) / (float) scaleH);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(scaledWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(layoutParams2);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try block even if it threw, so the touch block set by
            // showLoading(true) is always lifted.
            showLoading(false);
        }, 0);
    }

    @Override
    public void onMagicChanged(DrawBitmapModel drawBitmapModel) {
        // Forwards the picked magic model to the editor, which stays in mode 3.
        mPhotoEditor.setBrushMagic(drawBitmapModel);
    }

    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            // Blocks touches until updateLayout, called from onPostExecute, clears the loading
            // state.
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... params) {
            return Const.bmp_view;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            mPhotoEditorView.setImageSource(result);
            updateLayout();
        }
    }

    public void showLoading(boolean isLoading) {
        if (isLoading) {
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so every call with true
            // must later be matched by one with false.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private Activity act;

    @Override
    public void onBackPressed() {
        // Clearing the save guard here is what lets the save button work again after a save.
        Const.save_select = false;
        // An open brush panel is closed first, and its strokes are discarded without baking. A
        // second back press then reaches the exit dialog.
        if (!mBrushClosed) {
            mBrushClosed = true;
            slideDown(brushLayout);
            slideUp(mRvTools);
            undo.setVisibility(View.GONE);
            redo.setVisibility(View.GONE);
            mPhotoEditor.setBrushDrawingMode(false);
            mPhotoEditor.clearBrushAllViews();
            updateLayout();
        } else {
            // super.onBackPressed is never called, so back finishes the screen only through the
            // dialog's no button.
            final Dialog exitDialog = new Dialog(this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.exit);
            final TextView tv = exitDialog.findViewById(R.id.textView);
            tv.setText("Do you want to save this image?");
            tv.setGravity(Gravity.CENTER);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Button yes = exitDialog.findViewById(R.id.button);
            Button no = exitDialog.findViewById(R.id.button1);
            Button cancel = exitDialog.findViewById(R.id.button2);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    exitDialog.cancel();
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                        mCurrentEditTextView.setControlsVisibility(false);
                    }

                    // Deselects first so selection handles are not captured, then saves on a
                    // worker thread and opens ShareActivity.
                    new saveBitmapGallery().execute();

                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves without saving. It clears the shared crop flag and finishes this
                    // activity.
                    Const.crop_okselect = false;
                    exitDialog.cancel();
                    finish();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.cancel();
                }
            });
            exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            exitDialog.show();
        }
    }

    private boolean stickerOk = false;

    private void loadInterstitialAd() {
        // Loads asynchronously. Success stores the ad in mInterstitialAd, and failure sets it to
        // null. Each call replaces whatever is there.
        InterstitialAd.load(TextPhotoActivity.this, getString(R.string.interstial), new AdRequest.Builder().build(),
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

    private void loadNativeAd() {
        // One loadAd request is made. Each native ad it returns is appended to mNativeAds, which
        // the sticker picker reads when it opens.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeid));

        adLoader = builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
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
                        // Failures are only logged, and no retry is made here.
                        adLoader.isLoading();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // The picker is dismissed before the activity is destroyed, so its window does not outlive
        // the activity.
        if (stickerDialog != null) {
            stickerDialog.dismiss();
            stickerDialog = null;
        }
        super.onDestroy();
    }
}
