/*
 * A full-screen dialog that edits the text of one sticker in two modes. In typing mode the
 * EditText is enabled and the keyboard is forced up; in styling mode the field is locked and a
 * toolbar opens one panel at a time for font, solid color, bitmap texture, linear gradient and
 * shadow. Every style is applied directly to the EditText as a typeface, text color, paint shader
 * or shadow layer, and the static field and static getters expose those values to the rest of the
 * app. Const.texture_gradient records whether a texture or gradient shader is in use. Texture,
 * gradient and shadow settings live in instance fields and are reapplied by small AsyncTask
 * subclasses whose onPostExecute writes to the field, while confirming runs done(), sometimes
 * after an interstitial ad, to enforce a 30-character limit and pass the sticker and text to the
 * CompleteCallBack. Cancelling instead removes the sticker from TextPhotoActivity's view list and
 * view group.
 */
package com.BellaNor.Alluarjunphotoeditorframes.textdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.ColorsAdapterRecycler;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.FontAdapterRecycler;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.GradientAdapterRecycler;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.TextureAdapterRecycler;
import com.BellaNor.Alluarjunphotoeditorframes.addtext.TextPhotoActivity;
import com.BellaNor.Alluarjunphotoeditorframes.model.ColorRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.model.FontRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.model.GradientRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.model.TextureRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.views.ClickListenerTexture;
import com.BellaNor.Alluarjunphotoeditorframes.views.ClickListenercolor;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class   BubbleInputDialogTPA extends Dialog {
    /**
     * The image views fall into three groups. The mode switches are reeditText, which returns to
     * typing, okayedittext, which enters styling, and mOK, which commits. The five tab icons are
     * swapped by each handler between a plain and a "selected" drawable. The rest are the arrow
     * and reset buttons of the texture, gradient and shadow panels. Those arrow buttons get their
     * listeners only inside the matching tab handler, so tapping them does nothing until that tab
     * has been opened once.
     */
    private ImageView reeditText, okayedittext, mOK, mfont, mcolor, mtexture, mgradient, mshadow, upbtnt, downbtnt, leftbtnt, rightbtnt, centert, upbtn, downbtn, leftbtn, rightbtn, xincrease, xdecrease,
            yincrease, ydecrease, defaultvalues;
    /**
     * This field is static, so every dialog instance writes the same field when it builds its
     * view, and again in setBubbleTextView. The static getters, AsyncTaskRunner and the async
     * tasks all read whichever EditText was bound last: the dialog set up for a text.
     */
    private static EditText et_bubble_input;
    private final String defaultStr;
    private Context mContext;
    /**
     * mFontBtn to mShadowBtn are the five toolbar tabs, and mBack cancels the edit. colorPicker
     * opens a color wheel for the text color, colorll1 and colorll2 pick the two gradient colors,
     * and shadowcolorButton picks the shadow color. Like the arrows, these three get their
     * listeners only when their own tab is opened.
     */
    private LinearLayout mFontBtn, mColorBtn, mTextureBtn, mGradientBtn, mShadowBtn, mBack, colorPicker, colorll1, colorll2, shadowcolorButton;
    private LinearLayout toolbar;
    /**
     * Each tab handler makes exactly one of the five popups visible and hides the other four.
     * navigationTexture and navigationGradient hold the arrow controls; they stay hidden until a
     * texture or gradient is actually applied, and any tab change or mode change hides them again.
     */
    private RelativeLayout fontPopup, colorPopup, texturePopup, gradientPopup, shadowPopup, navigationTexture, navigationGradient;
    private RecyclerView recyclerViewFont, recyclerViewColor, recyclerViewTexture, recyclerViewGradient;
    private FontAdapterRecycler fontAdapterRecycler;
    private ColorsAdapterRecycler colorsAdapterRecycler;
    private TextureAdapterRecycler textureAdapterRecycler;
    private GradientAdapterRecycler gradientAdapterRecycler;
    /**
     * The four item lists are filled once, near the end of initView, and handed to their adapters;
     * nothing later in this class adds to or removes from them.
     */
    private List<FontRecyclerModel> fontslist;
    private List<ColorRecyclerModel> colorlist;
    private List<TextureRecyclerModel> texturelist;
    private List<GradientRecyclerModel> gradientlist;
    /**
     * dx and dy are the width and height in pixels that each texture bitmap is scaled to before
     * tiling; they start at 1000 and move in steps of 50. x0, y0, x1 and y1 are the start and end
     * points of the linear gradient, defaulting to a vertical run from (0,0) to (0,90). The shadow
     * fields hold the radius, the x and y offsets and the color that LongOperationShadow applies,
     * with shadowcolor starting at black.
     */
    private int dx = 1000, dy = 1000, x0 = 0, y0 = 0, x1 = 0, y1 = 90, shadowxvalue, shadowyvalue, shadowrvalue, shadowcolor = Color.BLACK;
    /**
     * mybitmaptext and myshadertext hold the last scaled texture and its tiling shader, and
     * myshader holds the last gradient. Item listeners write them on the UI thread, doInBackground
     * of the texture and gradient tasks writes them on a worker thread, and those tasks'
     * onPostExecute reads them back.
     */
    private Bitmap mybitmaptext;
    private Shader myshadertext, myshader;
    /**
     * The sticker being edited. done() passes it to the callback, and the cancel and Back paths
     * remove it from TextPhotoActivity's view list and from its parent view group.
     */
    private StickerViewText3 bubbleTextView;
    /**
     * Public and static like the EditText field, and rebound in setBubbleTextView. Once the shadow
     * tab has installed its listener, the bar's progress is the shadow radius; every tab handler
     * sets it back to 10.
     */
    public static SeekBar mySeekBarRadius;
    /**
     * Stays null until setCompleteCallBack is called; done() commits nothing while it is null.
     */
    private CompleteCallBack mCompleteCallBack;
    private Dialog dialogad;
    /**
     * Null until a load succeeds. It is set back to null when an ad is shown or fails to show, so
     * the confirm handler will not show the same ad object again.
     */
    private InterstitialAd mInterstitialAd;
    private String TAG = "mInterstitsial";
    /**
     * Built anew on each call to loadInterstitialAd.
     */
    private AdRequest adRequest;

    /**
     * Uses the app's dialog_style theme and binds no sticker, so bubbleTextView stays null until
     * setBubbleTextView is called. The shared texture/gradient flag is cleared before initView
     * runs. initView also starts an ad load, so every construction issues one ad request.
     */
    public BubbleInputDialogTPA(@NonNull Context context) {
        super(context, R.style.dialog_style);
        Const.texture_gradient = false;
        mContext = context;
        defaultStr = "";
        initView();
    }

    /**
     * Same setup as the one-argument constructor, but it uses the platform's full-screen Material
     * light theme and binds the sticker before initView runs.
     */
    public BubbleInputDialogTPA(@NonNull Context context, StickerViewText3 bubbleTextView) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        Const.texture_gradient = false;
        mContext = context;
        defaultStr = "";
        this.bubbleTextView = bubbleTextView;
        initView();
    }

    /**
     * The sticker's text is compared with defaultStr, which is always "". An empty sticker resets
     * the field to plain defaults: size 42, black, default typeface, no shadow, no background and
     * no shader. A non-empty sticker copies only its text and keeps the styling this dialog's
     * field already has.
     */
    public void setBubbleTextView(StickerViewText3 bubbleTextView) {
        // No listener is rebuilt when the sticker changes. They all read this field when they
        // fire, so the commit and cancel paths act on the sticker bound most recently.
        this.bubbleTextView = bubbleTextView;
        // The static fields point at this dialog's own views again, for the getters and handlers.
        et_bubble_input = findViewById(R.id.et_bubble_input);
        mySeekBarRadius = findViewById(R.id.radius);
        if (defaultStr.equals(bubbleTextView.getmStr())) {
            // Setting the empty text passes through the TextWatcher: beforeTextChanged hides the
            // okay button, and afterTextChanged sees length 0 and leaves it hidden until the user
            // types.
            et_bubble_input.setText("");
            et_bubble_input.setTextSize(42);
            et_bubble_input.setTextColor(Color.BLACK);
            et_bubble_input.setTypeface(null);
            et_bubble_input.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            et_bubble_input.setBackground(null);
            // The paint shader has to be cleared too, because a texture or gradient shader on the
            // paint is drawn in place of the text color set just above.
            et_bubble_input.getPaint().setShader(null);
            // Clearing the flag makes the shadow tab offer its color button again.
            Const.texture_gradient = false;
        } else {
            // Only the text is copied here. setText runs the TextWatcher, and because the new
            // length is at least 1, the okay button is shown again.
            et_bubble_input.setText(bubbleTextView.getmStr());
        }
    }

    /**
     * Builds everything in one pass. It forces the keyboard up, inflates the layout, starts an ad
     * load and binds every view. It then puts the dialog in typing mode, wires the mode and tab
     * listeners, fills the four item lists, and attaches adapters and item listeners. The tab
     * listeners use adapters that are created further down; this works because the listeners only
     * run on a click, after this method has returned.
     */
    private void initView() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested before the layout is even set, so it is already coming up when
        // the dialog first appears; the overridden show() toggles it again after a delay.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_second);

        // Pads the root view by the system bar insets so the editor and toolbar are not drawn
        // under the status or navigation bar in the full-screen theme.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        // The load starts now so an ad may be ready by the time the user confirms; the result
        // arrives later through the load callback.
        loadInterstitialAd();

        // From here on, the static getters and handlers read this dialog's field until another
        // dialog instance rebinds it.
        et_bubble_input = findViewById(R.id.et_bubble_input);

        // This limits the field's width in ems, not the number of characters; the 30-character
        // limit itself is checked in done().
        et_bubble_input.setMaxEms(30);

        // Tapping the field forces the keyboard again, since it may have been hidden by
        // hideKeyboard or the system. The field is disabled in styling mode, so this applies
        // only while typing.
        et_bubble_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        reeditText = findViewById(R.id.reedit);
        okayedittext = findViewById(R.id.okay);
        toolbar = findViewById(R.id.bar);
        mOK = findViewById(R.id.fabbtn);
        mfont = findViewById(R.id.fontiv);
        mcolor = findViewById(R.id.coloriv);
        mtexture = findViewById(R.id.textureiv);
        mgradient = findViewById(R.id.gradientiv);
        mshadow = findViewById(R.id.shadowiv);
        mFontBtn = findViewById(R.id.fontll);
        mColorBtn = findViewById(R.id.colorll);
        mTextureBtn = findViewById(R.id.texturell);
        mGradientBtn = findViewById(R.id.gradientll);
        mShadowBtn = findViewById(R.id.shadowll);
        mBack = findViewById(R.id.backll);
        fontPopup = findViewById(R.id.fpopup);
        colorPopup = findViewById(R.id.cpopup);
        texturePopup = findViewById(R.id.tpopup);
        gradientPopup = findViewById(R.id.gpopup);
        shadowPopup = findViewById(R.id.spopup);

        //First List
        recyclerViewFont = findViewById(R.id.recycleFontView);
        // Filled with 27 fonts near the end of initView, after all the listeners are set.
        fontslist = new ArrayList<>();

        //Second List
        colorPicker = findViewById(R.id.colorPicker);
        recyclerViewColor = findViewById(R.id.recycleColorView);
        colorlist = new ArrayList<>();

        //Third List
        upbtnt = findViewById(R.id.upt);
        downbtnt = findViewById(R.id.downt);
        leftbtnt = findViewById(R.id.leftt);
        rightbtnt = findViewById(R.id.rightt);
        centert = findViewById(R.id.centert);
        recyclerViewTexture = findViewById(R.id.recycleTextureView);
        texturelist = new ArrayList<>();
        navigationTexture = findViewById(R.id.navigationTexture);

        //Fourth List
        colorll1 = findViewById(R.id.colorBtn1);
        colorll2 = findViewById(R.id.colorBtn2);
        upbtn = findViewById(R.id.up);
        downbtn = findViewById(R.id.down);
        leftbtn = findViewById(R.id.left);
        rightbtn = findViewById(R.id.right);
        recyclerViewGradient = findViewById(R.id.recycleGradientView);
        gradientlist = new ArrayList<>();
        navigationGradient = findViewById(R.id.navigationgradient);

        //Fifth List
        shadowrvalue = 0;
        // The shadow starts 10 pixels right and 10 down with radius 0. Opening the shadow tab sets
        // the radius to 10 every time but keeps whatever offsets the arrows left.
        shadowxvalue = 10;
        shadowyvalue = 10;
        xincrease = findViewById(R.id.xincrease);
        xdecrease = findViewById(R.id.xdecrease);
        yincrease = findViewById(R.id.yincrease);
        ydecrease = findViewById(R.id.ydecrease);
        defaultvalues = findViewById(R.id.centerbtn);
        shadowcolorButton = findViewById(R.id.shadowColorBtn);
        mySeekBarRadius = findViewById(R.id.radius);

        // Typing mode is the starting state: only the okay button shows. The toolbar, the confirm
        // button and the re-edit button stay hidden until the user moves on to styling.
        mOK.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        reeditText.setVisibility(View.GONE);
        okayedittext.setVisibility(View.VISIBLE);

        // Keeps the okay button visible only while there is text. beforeTextChanged hides it on
        // every edit, and afterTextChanged shows it again when the length is at least 1. So
        // deleting the last character, for example going from "A" to "", leaves it hidden.
        TextWatcher textEditorWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                okayedittext.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    okayedittext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        et_bubble_input.addTextChangedListener(textEditorWatcher);

        // Returns from styling to typing mode: the field is enabled again, every panel and the
        // toolbar are hidden, and the okay button comes back.
        reeditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared reedit flag; nothing in this class clears it.
                Const.reedit = true;
                et_bubble_input.setEnabled(true);
                // This reset-and-notify block repeats in nearly every handler. Each adapter's
                // static row_index goes back to -1 and all four lists are rebound, so no list
                // keeps its previous selection index when the mode or tab changes.
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                okayedittext.setVisibility(View.VISIBLE);
                reeditText.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                mOK.setVisibility(View.GONE);

                // Calling show() on the open dialog reruns the overridden show(), which toggles
                // the keyboard again after 500 ms so the user can type straight away.
                show();
            }
        });

        // Cancels the edit. It resets the panels and tab icons, then removes the sticker from the
        // activity before closing.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling also counts toward the ad threshold checked in the confirm handler.
                Const.adctr++;
                Const.text_select = false;
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                mOK.setVisibility(View.GONE);
                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.fontselected);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                // The sticker is taken out of the activity's list and detached from the view group
                // that contains mTextVg, so a cancelled sticker leaves nothing behind on screen.
                TextPhotoActivity.mViews.remove(bubbleTextView);
                ((ViewGroup) TextPhotoActivity.mTextVg.getParent()).removeView(bubbleTextView);
                // onBackPressed runs the same panel reset and sticker removal a second time and
                // dismisses the dialog, then dismiss() is called again here.
                onBackPressed();
                dismiss();

            }
        });
        // Commits the styled text. The UI is first put back into typing mode so the dialog starts
        // fresh if it is shown again. The text is then handed on through done(), either at once or
        // after an interstitial.
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared flags. text_select is cleared on the cancel, Back and confirm paths, and
                // in this class exitvalue is set to 2 only by this commit handler.
                Const.text_select = false;
                Const.exitvalue = 2;
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                mOK.setVisibility(View.GONE);
                reeditText.setVisibility(View.GONE);
                okayedittext.setVisibility(View.VISIBLE);
                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.fontselected);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);

                // adctr counts confirms and cancels since the last dismissed ad. For example, four
                // confirms, one cancel and one more confirm bring it to 6, so the ad path is taken
                // if an ad is loaded.
                Const.adctr++;

                // Interstitial is shown every fifth time
                if (mInterstitialAd != null && Const.adctr >= 5) {
                    // When the ad path is taken, done() is not called here. The text is committed
                    // only from the ad's callback: after the user closes the ad, or when it fails
                    // to show.
                    mInterstitialAd.show(getOwnerActivity());
                    // This callback decides when done() runs on the ad path: dismissal and failure
                    // to show each call done() once, and a successful show only clears the field.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d(TAG, "The ad was dismissed.");
                            // The counter is reset only here, after the user has closed the ad,
                            // and a new ad is requested so one may be ready when the threshold is
                            // reached again.
                            Const.adctr = 0;
                            loadInterstitialAd();
                            done();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d(TAG, "The ad failed to show.");
                            // On failure the counter is not reset and no new load is started here,
                            // so later confirms take the else path until a new ad has been loaded.
                            mInterstitialAd = null;
                            done();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown; the ad is not shown a second time.
                            mInterstitialAd = null;
                            Log.d(TAG, "The ad was shown.");
                        }
                    });
                } else {
                    // Taken when no ad is loaded or the counter is still below 5; the text is
                    // committed at once.
                    done();
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        // Enters styling mode. The typed text is locked, the toolbar and confirm button appear,
        // and the font tab opens shortly after.
        okayedittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click on the font tab is posted 50 ms later so it runs after this handler
                // has hidden all the popups below. A direct click would have its font popup hidden
                // again a few lines later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mFontBtn.performClick();
                    }
                }, 50L);

                // With the field disabled the user cannot type while styling, and the field's tap
                // listener that forces the keyboard no longer fires.
                et_bubble_input.setEnabled(false);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                reeditText.setVisibility(View.VISIBLE);
                okayedittext.setVisibility(View.GONE);
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                mOK.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                // Stores the current text in the shared Const.textdata field before styling
                // begins.
                sendDialogDataToActivity(et_bubble_input.getText().toString());
                hideKeyboard(v);
                // Overrides the GONE set a few lines up, so the okay button now keeps its space in
                // the layout while invisible.
                okayedittext.setVisibility(View.INVISIBLE);

            }
        });
        //FONT
        mFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the shadow tab has installed its bar listener, this reset reaches it too.
                // If the bar was at another value, the shadow is reapplied with radius 10 at the
                // current offsets in Const.color.
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                // Only the font popup becomes visible and only the font icon gets its selected
                // drawable; the other four tab handlers follow the same pattern for their own
                // popup and icon.
                fontPopup.setVisibility(View.VISIBLE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.fontselected);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                // Grows the list from zero to full size around its center over 300 ms,
                // overshooting slightly before settling; every tab plays the same animation on its
                // own list.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewFont.startAnimation(scaleAnimation);
            }
        });
        mColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same bar reset as in the font tab, with the same effect on an installed shadow
                // listener.
                mySeekBarRadius.setProgress(10);

                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.VISIBLE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                mcolor.setImageResource(R.drawable.colorselected);
                mfont.setImageResource(R.drawable.font);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewColor.startAnimation(scaleAnimation);

                // A new listener is installed each time the color tab opens, replacing the
                // previous one; before the first opening, tapping colorPicker does nothing.
                colorPicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        // The wheel starts at red every time, whatever color the text has. Its
                        // live selection listener is empty, so turning the wheel changes nothing
                        // until the positive button is pressed, and cancel leaves the text as it
                        // was.
                        ColorPickerDialogBuilder
                                .with(getContext())
                                .setTitle("Choose color")
                                .initialColor(Color.RED)
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(15)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // Only onPreExecute is called, directly on the UI thread,
                                        // and no task is executed. The effect is to remove any
                                        // texture or gradient shader so the chosen color becomes
                                        // visible.
                                        new AsyncTaskRunner().onPreExecute();
                                        // The choice is also kept in the shared Const.colorpicked
                                        // field.
                                        Const.colorpicked = selectedColor;
                                        et_bubble_input.setTextColor(Const.colorpicked);
                                        // Clearing the flag makes the shadow tab show its color
                                        // button again.
                                        Const.texture_gradient = false;
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .build()
                                .show();
                    }
                });
            }
        });
        // Opens the texture panel and installs the listeners of the five texture buttons. Each
        // arrow changes dx or dy by 50 and rebuilds the shader through LongOperationTexture from
        // Const.texturepicked, so the arrows act on whichever texture was chosen last.
        mTextureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.VISIBLE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.font);
                mtexture.setImageResource(R.drawable.textureselected);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewTexture.startAnimation(scaleAnimation);
                // One Animation object is shared by the five buttons. The pressed button starts it
                // and the others clear it, so only the last pressed button bounces.
                Animation animBounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                upbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upbtnt.startAnimation(animBounce);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        centert.clearAnimation();
                        // Example: starting from 1000, the 19th tap brings dy to 1950 and rebuilds
                        // the shader. The 20th brings it to 2000, which takes the limit branch: it
                        // detaches this listener and shows a toast without rebuilding.
                        dy = dy + 50;
                        // The else-if condition holds for every value that reaches it, so any
                        // height below 2000 triggers a rebuild.
                        if (dy >= 2000) {
                            // The listener stays detached until the texture tab is opened again;
                            // the center button resets dx and dy but does not reattach it. dy also
                            // stays at the limit, so after reopening, one more tap adds 50 and
                            // detaches the listener again at once.
                            upbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value", Toast.LENGTH_SHORT).show();
                        } else if (dy <= 2000) {
                            new LongOperationTexture().execute("");
                        }
                    }
                });
                downbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downbtnt.startAnimation(animBounce);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Example: starting from 1000, the 18th tap gives 100 and rebuilds. The
                        // 19th gives 50, which detaches this listener with a toast instead.
                        dy = dy - 50;
                        if (dy <= 50) {
                            downbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value", Toast.LENGTH_SHORT).show();
                        } else if (dy >= 50) {
                            new LongOperationTexture().execute("");
                        }
                    }
                });
                rightbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightbtnt.startAnimation(animBounce);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        downbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Width works like height: dx grows by 50 per tap, and at 2000 this arrow
                        // is detached without a rebuild.
                        dx = dx + 50;
                        if (dx >= 2000) {
                            rightbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value", Toast.LENGTH_SHORT).show();
                        } else if (dx <= 2000) {
                            new LongOperationTexture().execute("");
                        }
                    }
                });
                leftbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftbtnt.startAnimation(animBounce);
                        downbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // dx shrinks by 50 per tap, and at 50 this arrow is detached; starting
                        // from 1000, that happens on the 19th tap.
                        dx = dx - 50;
                        if (dx <= 50) {
                            leftbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value", Toast.LENGTH_SHORT).show();
                        } else if (dx >= 50) {
                            new LongOperationTexture().execute("");
                        }
                    }
                });
                centert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centert.startAnimation(animBounce);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Resets both sizes to the starting 1000 and rebuilds, but any arrow
                        // detached at a limit stays detached until the tab is reopened.
                        dx = 1000;
                        dy = 1000;
                        new LongOperationTexture().execute("");
                    }
                });


            }
        });
        // Opens the gradient panel and installs the listeners for the two custom color buttons and
        // the four direction arrows.
        mGradientBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.VISIBLE);
                shadowPopup.setVisibility(View.GONE);
                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.font);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradientselected);
                mshadow.setImageResource(R.drawable.shadow);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewGradient.startAnimation(scaleAnimation);
                // Picks the gradient's first color. The new gradient combines it with whatever
                // Const.color2 holds, which is the second color of the last preset or of a custom
                // pick, and the direction arrows become visible.
                colorll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        ColorPickerDialogBuilder
                                .with(getContext())
                                .setTitle("Choose color")
                                .initialColor(Color.RED)
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(15)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // The custom pick overwrites the shared first color that a
                                        // preset had set.
                                        Const.color1 = selectedColor;
                                        navigationGradient.setVisibility(View.VISIBLE);
                                        // LongOperationGradient builds its gradient with MIRROR
                                        // tiling, while the preset list uses REPEAT. After a
                                        // custom color or direction change, the 90-pixel bands
                                        // therefore alternate direction instead of restarting.
                                        new LongOperationGradient().execute("");
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).build().show();
                    }
                });
                // Picks the gradient's second color and pairs it with the current Const.color1 in
                // the same way.
                colorll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        ColorPickerDialogBuilder
                                .with(getContext())
                                .setTitle("Choose color")
                                .initialColor(Color.RED)
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(15)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {
                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        Const.color2 = selectedColor;
                                        navigationGradient.setVisibility(View.VISIBLE);
                                        new LongOperationGradient().execute("");
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).build().show();
                    }
                });
                // A separate bounce animation object shared by the four gradient arrows.
                Animation animBounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                rightbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightbtn.startAnimation(animBounce);
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // The gradient goes from (90,0) to (0,0), so Const.color1 sits at x = 90
                        // and Const.color2 at x = 0: a horizontal blend across 90 pixels, then
                        // tiled.
                        x0 = 90;
                        y0 = 0;
                        x1 = 0;
                        y1 = 0;
                        new LongOperationGradient().execute("");
                    }
                });
                downbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downbtn.startAnimation(animBounce);
                        rightbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // From (0,90) to (0,0): a vertical blend with Const.color1 at the bottom
                        // of each 90-pixel band.
                        x0 = 0;
                        y0 = 90;
                        x1 = 0;
                        y1 = 0;
                        new LongOperationGradient().execute("");
                    }
                });
                leftbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftbtn.startAnimation(animBounce);
                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // From (0,0) to (90,0): a horizontal blend with Const.color1 on the left.
                        x0 = 0;
                        y0 = 0;
                        x1 = 90;
                        y1 = 0;
                        new LongOperationGradient().execute("");
                    }
                });
                upbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upbtn.startAnimation(animBounce);
                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        // From (0,0) to (0,90): the same endpoints as the field defaults, with
                        // Const.color1 on top.
                        x0 = 0;
                        y0 = 0;
                        x1 = 0;
                        y1 = 90;
                        new LongOperationGradient().execute("");
                    }
                });
            }
        });
        // Opens the shadow panel and applies a default shadow at once. It also installs the
        // listeners for the shadow color, the radius bar and the offset arrows.
        mShadowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySeekBarRadius.setProgress(10);
                // Every opening sets the radius back to 10 and both color fields back to black,
                // but keeps the x and y offsets.
                shadowrvalue = 10;
                Const.color = Color.BLACK;
                // The shadow color button is hidden while a texture or gradient is active and
                // shown otherwise.
                if (Const.texture_gradient == true) {
                    shadowcolorButton.setVisibility(View.INVISIBLE);
                } else if (Const.texture_gradient == false) {
                    shadowcolorButton.setVisibility(View.VISIBLE);
                }
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                shadowcolor = Color.BLACK;
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.VISIBLE);
                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.font);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadowselected);
                // Applied immediately, so opening the tab alone adds a shadow. On first opening
                // that is radius 10, offsets 10 and 10, in black.
                et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, shadowcolor);

                shadowcolorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        ColorPickerDialogBuilder
                                .with(getContext())
                                .setTitle("Choose color")
                                .initialColor(Color.RED)
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(15)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {
                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // Both shadowcolor and Const.color get the pick because
                                        // two paths apply the shadow: the arrows use shadowcolor
                                        // through LongOperationShadow, and the radius bar uses
                                        // Const.color.
                                        shadowcolor = selectedColor;
                                        Const.color = selectedColor;
                                        // Choosing a color also sets the radius to 10, whatever
                                        // the bar shows.
                                        shadowrvalue = 10;
                                        et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, Const.color);
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .build()
                                .show();

                    }
                });
                // Installed when the shadow tab opens and never removed, so the setProgress(10)
                // calls in the other tabs reach it too.
                mySeekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The bar's progress is used directly as the radius; for example, progress
                        // 25 gives a 25-pixel blur at the current offsets and color.
                        shadowrvalue = seekBar.getProgress();
                        et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, Const.color);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                Animation animBounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                xincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xincrease.startAnimation(animBounce);
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // No bound is applied, so offsets can grow without limit or go below zero.
                        // Example: starting from the default 10, two taps give 20.
                        shadowxvalue = shadowxvalue + 5;
                        new LongOperationShadow().execute("");


                    }
                });
                xdecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xdecrease.startAnimation(animBounce);
                        xincrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // Moves the shadow 5 pixels left per tap; starting from 10, three taps
                        // give -5, which puts the shadow left of the text.
                        shadowxvalue = shadowxvalue - 5;
                        new LongOperationShadow().execute("");
                    }
                });
                yincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yincrease.startAnimation(animBounce);
                        xdecrease.clearAnimation();
                        xincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // Positive y offsets draw the shadow lower on screen, so subtracting 5
                        // here moves it up.
                        shadowyvalue = shadowyvalue - 5;
                        new LongOperationShadow().execute("");
                    }
                });
                ydecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xincrease.clearAnimation();
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.startAnimation(animBounce);
                        defaultvalues.clearAnimation();
                        // Adding 5 moves the shadow down by that many pixels.
                        shadowyvalue = shadowyvalue + 5;
                        new LongOperationShadow().execute("");
                    }
                });
                defaultvalues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defaultvalues.startAnimation(animBounce);
                        xincrease.clearAnimation();
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        // Restores the default offsets of 10 and 10 but keeps the current radius
                        // and color.
                        shadowyvalue = 10;
                        shadowxvalue = 10;
                        new LongOperationShadow().execute("");
                    }
                });

            }
        });
        //TEXT FONTS
        Typeface arial = ResourcesCompat.getFont(getContext(), R.font.arial);
        Typeface arialbd = ResourcesCompat.getFont(getContext(), R.font.arialbd);
        Typeface adventprobold = ResourcesCompat.getFont(getContext(), R.font.adventprobold);
        Typeface advent_pro_extra_light = ResourcesCompat.getFont(getContext(), R.font.adventproextralight);
        Typeface akadora = ResourcesCompat.getFont(getContext(), R.font.akadora);
        Typeface abeezee = ResourcesCompat.getFont(getContext(), R.font.abeezeeitalic);
        Typeface anthony = ResourcesCompat.getFont(getContext(), R.font.anthonyregular);
        Typeface bahiana = ResourcesCompat.getFont(getContext(), R.font.bahianaregular);
        Typeface bainsley = ResourcesCompat.getFont(getContext(), R.font.bainsley);
        Typeface badscript = ResourcesCompat.getFont(getContext(), R.font.badscriptregular);
        Typeface bitter = ResourcesCompat.getFont(getContext(), R.font.bitterregular);
        Typeface cabin = ResourcesCompat.getFont(getContext(), R.font.cabinitalic);
        Typeface cairobold = ResourcesCompat.getFont(getContext(), R.font.cairobold);
        Typeface flamenco = ResourcesCompat.getFont(getContext(), R.font.flamencolight);
        Typeface fairfax = ResourcesCompat.getFont(getContext(), R.font.fairfaxhd);
        Typeface glass = ResourcesCompat.getFont(getContext(), R.font.glassantiquaregular);
        Typeface grinched = ResourcesCompat.getFont(getContext(), R.font.grinched);
        Typeface imfeel = ResourcesCompat.getFont(getContext(), R.font.imfeelenglishsc);
        Typeface kenia = ResourcesCompat.getFont(getContext(), R.font.kenia);
        Typeface londrinasolid = ResourcesCompat.getFont(getContext(), R.font.londrinasolid);
        Typeface bullpen3d = ResourcesCompat.getFont(getContext(), R.font.bullpen3d);
        Typeface parryhotter = ResourcesCompat.getFont(getContext(), R.font.parryhotter);
        Typeface patua = ResourcesCompat.getFont(getContext(), R.font.patuaoneregular);
        Typeface shakeout = ResourcesCompat.getFont(getContext(), R.font.shakeoutregular);
        Typeface sacha = ResourcesCompat.getFont(getContext(), R.font.sachachandregular);
        Typeface thegodfather = ResourcesCompat.getFont(getContext(), R.font.thegodfather);
        Typeface walto = ResourcesCompat.getFont(getContext(), R.font.waltograph);

        // All 27 entries get the same label, "Style". They differ only in typeface, and the order
        // here is their order in the list.
        FontRecyclerModel my_font1 = new FontRecyclerModel(arial, "Style");
        fontslist.add(my_font1);
        FontRecyclerModel my_font2 = new FontRecyclerModel(arialbd, "Style");
        fontslist.add(my_font2);
        FontRecyclerModel my_font3 = new FontRecyclerModel(adventprobold, "Style");
        fontslist.add(my_font3);
        FontRecyclerModel my_font4 = new FontRecyclerModel(advent_pro_extra_light, "Style");
        fontslist.add(my_font4);
        FontRecyclerModel my_font5 = new FontRecyclerModel(akadora, "Style");
        fontslist.add(my_font5);
        FontRecyclerModel my_font6 = new FontRecyclerModel(abeezee, "Style");
        fontslist.add(my_font6);
        FontRecyclerModel my_font7 = new FontRecyclerModel(anthony, "Style");
        fontslist.add(my_font7);
        FontRecyclerModel my_font8 = new FontRecyclerModel(bahiana, "Style");
        fontslist.add(my_font8);
        FontRecyclerModel my_font9 = new FontRecyclerModel(bainsley, "Style");
        fontslist.add(my_font9);
        FontRecyclerModel my_font10 = new FontRecyclerModel(badscript, "Style");
        fontslist.add(my_font10);
        FontRecyclerModel my_font11 = new FontRecyclerModel(bitter, "Style");
        fontslist.add(my_font11);
        FontRecyclerModel my_font12 = new FontRecyclerModel(cabin, "Style");
        fontslist.add(my_font12);
        FontRecyclerModel my_font13 = new FontRecyclerModel(cairobold, "Style");
        fontslist.add(my_font13);
        FontRecyclerModel my_font14 = new FontRecyclerModel(flamenco, "Style");
        fontslist.add(my_font14);
        FontRecyclerModel my_font15 = new FontRecyclerModel(fairfax, "Style");
        fontslist.add(my_font15);
        FontRecyclerModel my_font16 = new FontRecyclerModel(glass, "Style");
        fontslist.add(my_font16);
        FontRecyclerModel my_font17 = new FontRecyclerModel(grinched, "Style");
        fontslist.add(my_font17);
        FontRecyclerModel my_font18 = new FontRecyclerModel(imfeel, "Style");
        fontslist.add(my_font18);
        FontRecyclerModel my_font19 = new FontRecyclerModel(kenia, "Style");
        fontslist.add(my_font19);
        FontRecyclerModel my_font20 = new FontRecyclerModel(londrinasolid, "Style");
        fontslist.add(my_font20);
        FontRecyclerModel my_font21 = new FontRecyclerModel(bullpen3d, "Style");
        fontslist.add(my_font21);
        FontRecyclerModel my_font22 = new FontRecyclerModel(parryhotter, "Style");
        fontslist.add(my_font22);
        FontRecyclerModel my_font23 = new FontRecyclerModel(patua, "Style");
        fontslist.add(my_font23);
        FontRecyclerModel my_font24 = new FontRecyclerModel(shakeout, "Style");
        fontslist.add(my_font24);
        FontRecyclerModel my_font25 = new FontRecyclerModel(sacha, "Style");
        fontslist.add(my_font25);
        FontRecyclerModel my_font26 = new FontRecyclerModel(thegodfather, "Style");
        fontslist.add(my_font26);
        FontRecyclerModel my_font27 = new FontRecyclerModel(walto, "Style");
        fontslist.add(my_font27);

        fontAdapterRecycler = new FontAdapterRecycler(fontslist, mContext);
        recyclerViewFont.setAdapter(fontAdapterRecycler);
        // Like the other three lists, it scrolls horizontally in one row.
        recyclerViewFont.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        fontAdapterRecycler.setOnItemClickListenerF(new FontAdapterRecycler.ClickListenerF<FontRecyclerModel>() {
            @Override
            public void onItemClickF(FontRecyclerModel data) {
                if (Const.texture_gradient == true) {
                    Const.texture_gradient = true;
                } else if (Const.texture_gradient == false) {
                    Const.texture_gradient = false;
                }
                // Only the typeface changes; the color, shader and shadow stay as they are, so a
                // texture or gradient carries over to the new font.
                et_bubble_input.setTypeface(data.getTf());
            }
        });
        //COLOR LIST TO ADAPTER
        ColorRecyclerModel my_color1 = new ColorRecyclerModel("Black", R.color.Black);
        // Each color model is built with a name and a color resource. The click handler below
        // takes the applied color from the hex value in the branch whose name matches getSNo(),
        // not from the resource.
        colorlist.add(my_color1);
        ColorRecyclerModel my_color2 = new ColorRecyclerModel("White", R.color.White);
        colorlist.add(my_color2);
        ColorRecyclerModel my_color3 = new ColorRecyclerModel("Red", R.color.Red);
        colorlist.add(my_color3);
        ColorRecyclerModel my_color4 = new ColorRecyclerModel("Blue", R.color.Blue);
        colorlist.add(my_color4);
        ColorRecyclerModel my_color5 = new ColorRecyclerModel("Yellow", R.color.Yellow);
        colorlist.add(my_color5);
        ColorRecyclerModel my_color6 = new ColorRecyclerModel("Lime", R.color.Lime);
        colorlist.add(my_color6);
        ColorRecyclerModel my_color7 = new ColorRecyclerModel("Magenta", R.color.Magenta);
        colorlist.add(my_color7);
        ColorRecyclerModel my_color8 = new ColorRecyclerModel("Cyan", R.color.Cyan);
        colorlist.add(my_color8);
        ColorRecyclerModel my_color9 = new ColorRecyclerModel("Silver", R.color.Silver);
        colorlist.add(my_color9);
        ColorRecyclerModel my_color10 = new ColorRecyclerModel("Gray", R.color.Gray);
        colorlist.add(my_color10);
        ColorRecyclerModel my_color11 = new ColorRecyclerModel("Maroon", R.color.Maroon);
        colorlist.add(my_color11);
        ColorRecyclerModel my_color12 = new ColorRecyclerModel("Olive", R.color.Olive);
        colorlist.add(my_color12);
        ColorRecyclerModel my_color13 = new ColorRecyclerModel("Green", R.color.Green);
        colorlist.add(my_color13);
        ColorRecyclerModel my_color14 = new ColorRecyclerModel("Purple", R.color.Purple);
        colorlist.add(my_color14);
        ColorRecyclerModel my_color15 = new ColorRecyclerModel("Teal", R.color.Teal);
        colorlist.add(my_color15);
        ColorRecyclerModel my_color16 = new ColorRecyclerModel("Navy", R.color.Navy);
        colorlist.add(my_color16);

        //SETING UP TO ADAPTER
        colorsAdapterRecycler = new ColorsAdapterRecycler(colorlist, mContext);
        recyclerViewColor.setAdapter(colorsAdapterRecycler);
        recyclerViewColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Applies a solid text color. Any shader is cleared first, then the matching branch sets
        // the color and clears the texture/gradient flag.
        colorsAdapterRecycler.setOnItemClickListener(new ClickListenercolor<ColorRecyclerModel>() {
            @Override
            public void onItemClick(ColorRecyclerModel data) {
                new AsyncTaskRunner().onPreExecute();
                // The view is switched to software rendering here, as on every path that sets a
                // shader, and the shader is removed so the plain text color shows.
                et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                et_bubble_input.getPaint().setShader(null);

                // Each of the 16 names added to colorlist has its own branch, tested by a separate
                // if. A value with no branch would leave the text color unchanged, with the shader
                // already removed.
                if (data.getSNo().equals("Black")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#000000"));
                }
                if (data.getSNo().equals("White")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (data.getSNo().equals("Red")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FF0000"));
                }
                if (data.getSNo().equals("Lime")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#00FF00"));
                }
                if (data.getSNo().equals("Blue")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#0000FF"));
                }
                if (data.getSNo().equals("Yellow")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFF00"));
                }
                if (data.getSNo().equals("Cyan")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#00FFFF"));
                }
                if (data.getSNo().equals("Magenta")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FF00FF"));
                }
                if (data.getSNo().equals("Silver")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#C0C0C0"));
                }
                if (data.getSNo().equals("Gray")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#808080"));
                }
                if (data.getSNo().equals("Maroon")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#800000"));
                }
                if (data.getSNo().equals("Olive")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#808000"));
                }
                if (data.getSNo().equals("Green")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#008000"));
                }
                if (data.getSNo().equals("Purple")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#800080"));
                }
                if (data.getSNo().equals("Teal")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#008080"));
                }
                if (data.getSNo().equals("Navy")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#000080"));
                }
            }
        });


        //TEXTURA LIST TO ADAPTER
        TextureRecyclerModel my_texture1 = new TextureRecyclerModel("0", R.drawable.tx1);
        // Texture models are created with the strings "0" to "29" and the drawables tx1 to tx30.
        // The click handler matches the same strings, so "n" selects tile n + 1.
        texturelist.add(my_texture1);
        TextureRecyclerModel my_texture2 = new TextureRecyclerModel("1", R.drawable.tx2);
        texturelist.add(my_texture2);
        TextureRecyclerModel my_texture3 = new TextureRecyclerModel("2", R.drawable.tx3);
        texturelist.add(my_texture3);
        TextureRecyclerModel my_texture4 = new TextureRecyclerModel("3", R.drawable.tx4);
        texturelist.add(my_texture4);
        TextureRecyclerModel my_texture5 = new TextureRecyclerModel("4", R.drawable.tx5);
        texturelist.add(my_texture5);
        TextureRecyclerModel my_texture6 = new TextureRecyclerModel("5", R.drawable.tx6);
        texturelist.add(my_texture6);
        TextureRecyclerModel my_texture7 = new TextureRecyclerModel("6", R.drawable.tx7);
        texturelist.add(my_texture7);
        TextureRecyclerModel my_texture8 = new TextureRecyclerModel("7", R.drawable.tx8);
        texturelist.add(my_texture8);
        TextureRecyclerModel my_texture9 = new TextureRecyclerModel("8", R.drawable.tx9);
        texturelist.add(my_texture9);
        TextureRecyclerModel my_texture10 = new TextureRecyclerModel("9", R.drawable.tx10);
        texturelist.add(my_texture10);
        TextureRecyclerModel my_texture11 = new TextureRecyclerModel("10", R.drawable.tx11);
        texturelist.add(my_texture11);
        TextureRecyclerModel my_texture12 = new TextureRecyclerModel("11", R.drawable.tx12);
        texturelist.add(my_texture12);
        TextureRecyclerModel my_texture13 = new TextureRecyclerModel("12", R.drawable.tx13);
        texturelist.add(my_texture13);
        TextureRecyclerModel my_texture14 = new TextureRecyclerModel("13", R.drawable.tx14);
        texturelist.add(my_texture14);
        TextureRecyclerModel my_texture15 = new TextureRecyclerModel("14", R.drawable.tx15);
        texturelist.add(my_texture15);
        TextureRecyclerModel my_texture16 = new TextureRecyclerModel("15", R.drawable.tx16);
        texturelist.add(my_texture16);
        TextureRecyclerModel my_texture17 = new TextureRecyclerModel("16", R.drawable.tx17);
        texturelist.add(my_texture17);
        TextureRecyclerModel my_texture18 = new TextureRecyclerModel("17", R.drawable.tx18);
        texturelist.add(my_texture18);
        TextureRecyclerModel my_texture19 = new TextureRecyclerModel("18", R.drawable.tx19);
        texturelist.add(my_texture19);
        TextureRecyclerModel my_texture20 = new TextureRecyclerModel("19", R.drawable.tx20);
        texturelist.add(my_texture20);
        TextureRecyclerModel my_texture21 = new TextureRecyclerModel("20", R.drawable.tx21);
        texturelist.add(my_texture21);
        TextureRecyclerModel my_texture22 = new TextureRecyclerModel("21", R.drawable.tx22);
        texturelist.add(my_texture22);
        TextureRecyclerModel my_texture23 = new TextureRecyclerModel("22", R.drawable.tx23);
        texturelist.add(my_texture23);
        TextureRecyclerModel my_texture24 = new TextureRecyclerModel("23", R.drawable.tx24);
        texturelist.add(my_texture24);
        TextureRecyclerModel my_texture25 = new TextureRecyclerModel("24", R.drawable.tx25);
        texturelist.add(my_texture25);
        TextureRecyclerModel my_texture26 = new TextureRecyclerModel("25", R.drawable.tx26);
        texturelist.add(my_texture26);
        TextureRecyclerModel my_texture27 = new TextureRecyclerModel("26", R.drawable.tx27);
        texturelist.add(my_texture27);
        TextureRecyclerModel my_texture28 = new TextureRecyclerModel("27", R.drawable.tx28);
        texturelist.add(my_texture28);
        TextureRecyclerModel my_texture29 = new TextureRecyclerModel("28", R.drawable.tx29);
        texturelist.add(my_texture29);
        TextureRecyclerModel my_texture30 = new TextureRecyclerModel("29", R.drawable.tx30);
        texturelist.add(my_texture30);


        //SETING UP TO ADAPTER
        textureAdapterRecycler = new TextureAdapterRecycler(texturelist, mContext);
        recyclerViewTexture.setAdapter(textureAdapterRecycler);
        recyclerViewTexture.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Applies a bitmap texture. Every branch follows the same steps: set the flag and show the
        // arrows, store the drawable in Const.texturepicked so the arrows can rebuild from it,
        // decode, scale to dx by dy, wrap in a repeating BitmapShader and put it on the paint.
        textureAdapterRecycler.setOnItemClickListener(new ClickListenerTexture<TextureRecyclerModel>() {
            @Override
            public void onItemClick(TextureRecyclerModel data) {
                // Clears the current shader before the chosen one is built.
                new AsyncTaskRunner().onPreExecute();
                if (data.getSNo().equals("0")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx1;
                    // Unlike in LongOperationTexture, this decode and scale run on the UI thread
                    // inside the click.
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    // The decoded image is stretched to exactly dx by dy pixels without filtering,
                    // whatever its own size. At the starting 1000 by 1000 and 4 bytes per pixel
                    // that is 4,000,000 bytes; at 2000 by 2000 it is 16,000,000.
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    // REPEAT in both directions tiles the bitmap across the text, so text wider or
                    // taller than dx or dy shows the image again from its edge.
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("1")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx2;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("2")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx3;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("3")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx4;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("4")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx5;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("5")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx6;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("6")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx7;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("7")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx8;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("8")) {

                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx9;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                // The ids are compared as whole strings, so "9" here and "19" further down never
                // match each other.
                if (data.getSNo().equals("9")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx10;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("10")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx11;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("11")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx12;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("12")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx13;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("13")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx14;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("14")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx15;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("15")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx16;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("16")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx17;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("17")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx18;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("18")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx19;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("19")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx20;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("20")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx21;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("21")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx22;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("22")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx23;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("23")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx24;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("24")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx25;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("25")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx26;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("26")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx27;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("27")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx28;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("28")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx29;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (data.getSNo().equals("29")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx30;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
            }
        });

        //GRADIENT
        GradientRecyclerModel my_gr1 = new GradientRecyclerModel("0", R.drawable.grad1);
        // Gradient models are created with the strings "0" to "29" and the drawables grad1 to
        // grad30, while the colors actually applied come from the hex pairs in the click handler.
        gradientlist.add(my_gr1);
        GradientRecyclerModel my_gr2 = new GradientRecyclerModel("1", R.drawable.grad2);
        gradientlist.add(my_gr2);
        GradientRecyclerModel my_gr3 = new GradientRecyclerModel("2", R.drawable.grad3);
        gradientlist.add(my_gr3);
        GradientRecyclerModel my_gr4 = new GradientRecyclerModel("3", R.drawable.grad4);
        gradientlist.add(my_gr4);
        GradientRecyclerModel my_gr5 = new GradientRecyclerModel("4", R.drawable.grad5);
        gradientlist.add(my_gr5);
        GradientRecyclerModel my_gr6 = new GradientRecyclerModel("5", R.drawable.grad6);
        gradientlist.add(my_gr6);
        GradientRecyclerModel my_gr7 = new GradientRecyclerModel("6", R.drawable.grad7);
        gradientlist.add(my_gr7);
        GradientRecyclerModel my_gr8 = new GradientRecyclerModel("7", R.drawable.grad8);
        gradientlist.add(my_gr8);
        GradientRecyclerModel my_gr9 = new GradientRecyclerModel("8", R.drawable.grad9);
        gradientlist.add(my_gr9);
        GradientRecyclerModel my_gr10 = new GradientRecyclerModel("9", R.drawable.grad10);
        gradientlist.add(my_gr10);
        GradientRecyclerModel my_gr11 = new GradientRecyclerModel("10", R.drawable.grad11);
        gradientlist.add(my_gr11);
        GradientRecyclerModel my_gr12 = new GradientRecyclerModel("11", R.drawable.grad12);
        gradientlist.add(my_gr12);
        GradientRecyclerModel my_gr13 = new GradientRecyclerModel("12", R.drawable.grad13);
        gradientlist.add(my_gr13);
        GradientRecyclerModel my_gr14 = new GradientRecyclerModel("13", R.drawable.grad14);
        gradientlist.add(my_gr14);
        GradientRecyclerModel my_gr15 = new GradientRecyclerModel("14", R.drawable.grad15);
        gradientlist.add(my_gr15);
        GradientRecyclerModel my_gr16 = new GradientRecyclerModel("15", R.drawable.grad16);
        gradientlist.add(my_gr16);
        GradientRecyclerModel my_gr17 = new GradientRecyclerModel("16", R.drawable.grad17);
        gradientlist.add(my_gr17);
        GradientRecyclerModel my_gr18 = new GradientRecyclerModel("17", R.drawable.grad18);
        gradientlist.add(my_gr18);
        GradientRecyclerModel my_gr19 = new GradientRecyclerModel("18", R.drawable.grad19);
        gradientlist.add(my_gr19);
        GradientRecyclerModel my_gr20 = new GradientRecyclerModel("19", R.drawable.grad20);
        gradientlist.add(my_gr20);
        GradientRecyclerModel my_gr21 = new GradientRecyclerModel("20", R.drawable.grad21);
        gradientlist.add(my_gr21);
        GradientRecyclerModel my_gr22 = new GradientRecyclerModel("21", R.drawable.grad22);
        gradientlist.add(my_gr22);
        GradientRecyclerModel my_gr23 = new GradientRecyclerModel("22", R.drawable.grad23);
        gradientlist.add(my_gr23);
        GradientRecyclerModel my_gr24 = new GradientRecyclerModel("23", R.drawable.grad24);
        gradientlist.add(my_gr24);
        GradientRecyclerModel my_gr25 = new GradientRecyclerModel("24", R.drawable.grad25);
        gradientlist.add(my_gr25);
        GradientRecyclerModel my_gr26 = new GradientRecyclerModel("25", R.drawable.grad26);
        gradientlist.add(my_gr26);
        GradientRecyclerModel my_gr27 = new GradientRecyclerModel("26", R.drawable.grad27);
        gradientlist.add(my_gr27);
        GradientRecyclerModel my_gr28 = new GradientRecyclerModel("27", R.drawable.grad28);
        gradientlist.add(my_gr28);
        GradientRecyclerModel my_gr29 = new GradientRecyclerModel("28", R.drawable.grad29);
        gradientlist.add(my_gr29);
        GradientRecyclerModel my_gr30 = new GradientRecyclerModel("29", R.drawable.grad30);
        gradientlist.add(my_gr30);


        //SETING UP TO ADAPTER
        gradientAdapterRecycler = new GradientAdapterRecycler(gradientlist, mContext);
        recyclerViewGradient.setAdapter(gradientAdapterRecycler);
        recyclerViewGradient.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Applies a preset gradient. Each branch stores its two colors in Const.color1 and
        // Const.color2, builds a LinearGradient over the current endpoints with REPEAT tiling, and
        // sets it on the paint.
        gradientAdapterRecycler.setOnItemClickListener(new GradientAdapterRecycler.ClickListener<GradientRecyclerModel>() {
            @Override
            public void onItemClick(GradientRecyclerModel data) {
                if (data.getsNo().equals("0")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    // The colors go into the shared fields rather than locals so the custom color
                    // buttons and direction arrows rebuild from this pair; picking one custom
                    // color later keeps the other preset color.
                    Const.color1 = Color.parseColor("#000099");
                    Const.color2 = Color.parseColor("#a86b12");
                    // Example with the default endpoints (0,0) to (0,90): the first color is at
                    // the top and the second 90 pixels down, and with REPEAT the blend restarts
                    // every 90 pixels down the text.
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("1")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#66ffff");
                    Const.color2 = Color.parseColor("#ff9933");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("2")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fff000");
                    Const.color2 = Color.parseColor("#ff00ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("3")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#3366cc");
                    Const.color2 = Color.parseColor("#ff00ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("4")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#7fff04");
                    Const.color2 = Color.parseColor("#b88608");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("5")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#99cc00");
                    Const.color2 = Color.parseColor("#ff99ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("6")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fff000");
                    Const.color2 = Color.parseColor("#8000ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("7")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#e8cbc0");
                    Const.color2 = Color.parseColor("#636fa4");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("8")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff00ff");
                    Const.color2 = Color.parseColor("#00ff00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("9")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff8c00");
                    Const.color2 = Color.parseColor("#00ced1");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("10")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff0080");
                    Const.color2 = Color.parseColor("#ff8000");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("11")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#c6e018");
                    Const.color2 = Color.parseColor("#2f12f0");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("12")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#00f260");
                    Const.color2 = Color.parseColor("#0575e6");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("13")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#0e0099");
                    Const.color2 = Color.parseColor("#f05053");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("14")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#90d0c8");
                    Const.color2 = Color.parseColor("#5f62ec");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("15")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#e4d31b");
                    Const.color2 = Color.parseColor("#55acee");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("16")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#f65314");
                    Const.color2 = Color.parseColor("#ffbb00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("17")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#7b0099");
                    Const.color2 = Color.parseColor("#7cbb00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("18")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#00ff00");
                    Const.color2 = Color.parseColor("#ffa07a");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("19")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fcc000");
                    Const.color2 = Color.parseColor("#221f1f");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("20")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#d64161");
                    Const.color2 = Color.parseColor("#878f99");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("21")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#d997c7");
                    Const.color2 = Color.parseColor("#fffcdc");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("22")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#666600");
                    Const.color2 = Color.parseColor("#ff8080");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("23")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ffff00");
                    Const.color2 = Color.parseColor("#00cc00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("24")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#93c3c4");
                    Const.color2 = Color.parseColor("#cb9577");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("25")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#9325c4");
                    Const.color2 = Color.parseColor("#cb9ae7");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("26")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#a52a24");
                    Const.color2 = Color.parseColor("#c71585");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("27")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#48d1cc");
                    Const.color2 = Color.parseColor("#0000cd");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("28")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#da70d6");
                    Const.color2 = Color.parseColor("#808000");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (data.getsNo().equals("29")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff4500");
                    Const.color2 = Color.parseColor("#ffa500");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
            }
        });

    }
    /**
     * Stores the text in the shared Const.textdata field; it is called once, when styling mode
     * begins.
     */
    private void sendDialogDataToActivity(String data) {
        Const.textdata = data;
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the token of the window the given view is attached to; flags 0 puts no condition on
        // hiding.
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }


    /**
     * Static, so it can reach only the static EditText. Callers never execute it; they call
     * onPreExecute directly to clear the paint shader on the calling thread, and the other methods
     * do nothing.
     */
    private static class AsyncTaskRunner extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            // With a null shader the paint draws with its plain color again.
            et_bubble_input.getPaint().setShader(null);
        }

        @Override
        public String doInBackground(String... strings) {
            return null;
        }

        @Override
        public void onPostExecute(String s) {
        }

        @Override
        public void onProgressUpdate(String... text) {
        }
    }

    @Override
    public void show() {
        super.show();
        // The keyboard toggle is posted to run 500 ms after the dialog is shown, on the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Reads the static field, so the keyboard call goes through the EditText bound
                // most recently.
                InputMethodManager imm = (InputMethodManager) et_bubble_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                // showing, so the outcome depends on whether the earlier forced request in
                // initView is still in effect.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500L);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Must be called before the user confirms; done() skips the commit when no callback is set.
     */
    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.mCompleteCallBack = completeCallBack;
    }


    /**
     * Finishes a confirm. Text over 30 characters only shows a toast and keeps the dialog open.
     * Otherwise, if a callback is set, the dialog is dismissed and the callback gets the sticker
     * and the text; with no callback, nothing happens and the dialog stays open.
     */
    private void done() {
        // Example: 30 characters pass and commit, while 31 characters show the over_text_limit
        // message instead.
        if (Integer.valueOf(et_bubble_input.getText().toString().length()) > 30) {
            Toast.makeText(mContext, mContext.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
        } else {
            if (mCompleteCallBack != null) {
                // An empty field yields the empty string rather than the editable's contents.
                String text = TextUtils.isEmpty(et_bubble_input.getText()) ? "" : et_bubble_input.getText().toString();
                // Dismissal comes before the callback, so the callback runs with the dialog
                // already closing.
                dismiss();
                mCompleteCallBack.onComplete(bubbleTextView, text);
            }
        }
    }

    /**
     * Reads the static EditText, so it returns the text of the dialog bound most recently, not
     * necessarily this one.
     */
    public static String getText() {
        return et_bubble_input.getText().toString();
    }

    /**
     * Returns the empty string every time, independent of any dialog.
     */
    public static String getText1() {
        return "";
    }

    /**
     * Treats Back like cancel: it hides the panels, resets the icons, removes the sticker from the
     * activity and dismisses. Unlike the cancel button, it does not touch the ad counter.
     */
    @Override
    public void onBackPressed() {
        Const.text_select = false;
        navigationTexture.setVisibility(View.GONE);
        navigationGradient.setVisibility(View.GONE);
        fontPopup.setVisibility(View.GONE);
        colorPopup.setVisibility(View.GONE);
        texturePopup.setVisibility(View.GONE);
        gradientPopup.setVisibility(View.GONE);
        shadowPopup.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        mOK.setVisibility(View.GONE);
        mcolor.setImageResource(R.drawable.color);
        mfont.setImageResource(R.drawable.fontselected);
        mtexture.setImageResource(R.drawable.texture);
        mgradient.setImageResource(R.drawable.gradient);
        mshadow.setImageResource(R.drawable.shadow);
        // The sticker is removed whether it is new or being re-edited, so Back discards it from
        // the activity's list and view group.
        TextPhotoActivity.mViews.remove(bubbleTextView);
        ((ViewGroup) TextPhotoActivity.mTextVg.getParent()).removeView(bubbleTextView);
        dismiss();
    }

    /**
     * Returns the last solid color set on the field. When a texture or gradient shader is on the
     * paint, that shader is drawn instead, so getTextShader should be checked as well.
     */
    public static int getTextColor() {
        return et_bubble_input.getCurrentTextColor();
    }

    /**
     * Null after setBubbleTextView's reset branch, which sets the typeface to null.
     */
    public static Typeface getTextfont() {
        return et_bubble_input.getTypeface();
    }

    /**
     * These four getters read back the shadow last applied by any shadow path. After the reset
     * branch of setBubbleTextView, the radius is 0 and the color transparent.
     */
    public static int getscolor() {
        return et_bubble_input.getShadowColor();
    }

    public static float getsx() {
        return et_bubble_input.getShadowDx();
    }

    public static float getsy() {
        return et_bubble_input.getShadowDy();
    }

    public static float getsr() {
        return et_bubble_input.getShadowRadius();
    }

    /**
     * Returns the texture or gradient shader currently on the paint, or null while a solid color
     * is in use.
     */
    public static Shader getTextShader() {
        return et_bubble_input.getPaint().getShader();
    }


    /**
     * Receives the edited sticker view and its final text when the user confirms a text of at most
     * 30 characters.
     */
    public interface CompleteCallBack {
        void onComplete(View view, String text);
    }

    /**
     * Rebuilds the texture shader at the current dx and dy from Const.texturepicked. The decode
     * and scale run on a worker thread, and onPostExecute puts the shader on the paint on the UI
     * thread.
     */
    private class LongOperationTexture extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // dx and dy are read when the task runs, not when the arrow was tapped.
            // AsyncTask.execute runs tasks one after another, so rapid taps give one rebuild each,
            // in order.
            mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
            mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
            myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The flag is also set from this worker thread, in addition to the UI listeners.
            Const.texture_gradient = true;
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Software rendering is set again before the shader, as on every shader path.
            et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            et_bubble_input.getPaint().setShader(myshadertext);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Rebuilds the gradient from the current endpoints and the shared Const.color1 and
     * Const.color2. The construction runs in the background, and the result is applied on the UI
     * thread.
     */
    private class LongOperationGradient extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            Const.texture_gradient = true;
            // MIRROR reflects each 90-pixel band instead of restarting it, so the colors run from
            // color1 to color2 and back.
            myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.MIRROR);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            et_bubble_input.getPaint().setShader(myshader);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Does no background work; it only defers applying the shadow until onPostExecute on the UI
     * thread.
     */
    private class LongOperationShadow extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Uses the shadow fields as they are when the task finishes, together with shadowcolor
            // rather than Const.color.
            et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, shadowcolor);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Requests one interstitial using the ad unit id in the interstial string resource. The load
     * is asynchronous: mInterstitialAd is replaced when it succeeds and cleared when it fails, and
     * the confirm handler checks it at click time.
     */
    public void loadInterstitialAd(){
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),getContext().getString(R.string.interstial), adRequest,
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
                        Log.i(TAG, loadAdError.getMessage());
                        // Only the error message is logged and the field cleared; no retry is
                        // scheduled here.
                        mInterstitialAd = null;
                    }
                });
    }
}
