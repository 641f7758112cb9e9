/*
 * Lets the user type the text for a sticker and style it with a font, a solid colour, a tiled
 * texture bitmap, a two-colour linear gradient and a drop shadow, all applied directly to one
 * EditText. The dialog has two modes: the okay button freezes the text and opens the tool bar, and
 * the reedit button returns to typing. Many views, the item lists, the adapters and every style
 * parameter sit in static fields, so the listeners, the AsyncTask subclasses and the static
 * getters all act on whichever dialog bound them last. The done button hands the sticker and its
 * text to a CompleteCallBack, sometimes after a full-screen interstitial ad, while the back path
 * removes the sticker from the editing activity instead.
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
import com.BellaNor.Alluarjunphotoeditorframes.editactivities.EditPhotoActivity;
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

/**
 * Each instance builds its own view tree in initView but rebinds the shared static fields to it,
 * so two live instances share one set of statics and whichever ran initView or setBubbleTextView
 * last wins. Const carries state both ways between this dialog and the rest of the app: the
 * texture_gradient, reedit, text_select and mRemoveSticker flags, the picked colours and texture,
 * the ad counter, exitvalue and the entered text.
 */
public class BubbleInputDialogUI extends Dialog {

    public RelativeLayout colorPopup;
    public LinearLayout mFontBtn, mColorBtn, mTextureBtn, mGradientBtn, mShadowBtn, mBackBtn;
    public RelativeLayout fontPopup;
    public RelativeLayout texturePopup;
    public RelativeLayout gradientPopup;
    public RelativeLayout shadowPopup;
    /**
     * Log tag for the ad load and show callbacks. The "not ready" log lines use the literal "TAG"
     * instead, so they appear under a different tag.
     */
    private final String TAG = "mInterstitialAd1";
    /**
     * Sticker being edited. done() passes it to CompleteCallBack.onComplete, and onBackPressed
     * removes it from the activity. It is null after the first constructor until setBubbleTextView
     * runs.
     */
    private StickerViewText3 bubbleTextView;
    private Context mContext;
    /**
     * Null until setCompleteCallBack is called. While it is null, done() neither dismisses nor
     * reports anything, so the done button leaves the dialog open.
     */
    private CompleteCallBack mCompleteCallBack;
    /**
     * Bar holding the five tool tabs and the back tab. It is an instance field rebound in
     * findViews, visible only in styling mode, and hidden again by reedit, back, done and
     * onBackPressed.
     */
    private LinearLayout toolbar;
    /**
     * Filled asynchronously by loadInterstitialAd and cleared when an ad is shown or fails to
     * show. The done handler checks it for null before trying to show it, so a press made before
     * any load completes takes the no-ad path.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Filled only by loadSpareInterstitialAd's callback and set back to null when that load fails.
     */
    private InterstitialAd mSpareInterstitialAd;

    /**
     * Reference text that setBubbleTextView compares with the sticker's text to choose between
     * resetting the style and copying the text in. Both constructors assign it, and it never
     * changes afterwards.
     */
    private final String defaultStr;
    /**
     * These views are static and reassigned by every initView and setBubbleTextView call. The
     * static getters, the AsyncTasks and the listeners therefore all act on the views of the
     * dialog last built or set up for a text.
     */
    public static EditText et_bubble_input;
    /**
     * okayedittext ends text entry and reeditText returns to it. Each press swaps their
     * visibility. The TextWatcher also hides okayedittext while the field is empty.
     */
    public static ImageView reeditText, okayedittext;
    /**
     * Tab icons. Each tool tab sets its own icon to the selected drawable and the other four back
     * to the plain ones. centert is the texture-size reset button and shares the texture arrows'
     * bounce animation.
     */
    public static ImageView mfont,  mcolor, mtexture, mgradient, mshadow, centert ;
    /**
     * Done button. It is visible only in styling mode: the okay handler shows it, and reedit,
     * back, done and onBackPressed hide it.
     */
    public static ImageView tv_action_done ;
    /**
     * upbtn, downbtn, leftbtn and rightbtn set the gradient direction. The four ending in t grow
     * or shrink the texture tile in steps of 50 px.
     */
    public static ImageView upbtn, downbtn,leftbtn,rightbtn,upbtnt, downbtnt,leftbtnt,rightbtnt;

    public static LinearLayout colorPicker ;
    /**
     * Buttons that open colour pickers for the first and second gradient colour, Const.color1 and
     * Const.color2.
     */
    public static LinearLayout colorll1,colorll2 ;
    public static RecyclerView recyclerViewFont,recyclerViewColor,recyclerViewTexture,recyclerViewGradient ;

    public static int length;
    /**
     * Scaled texture tile and its repeating shader. The texture list handler and
     * LongOperationTexture both write them, and onPostExecute installs whatever myshadertext holds
     * when it runs.
     */
    public static Bitmap mybitmaptext;
    /**
     * myshader holds the gradient shader. The gradient list handler and LongOperationGradient both
     * write it, so the last writer decides what gets installed.
     */
    public static Shader myshadertext, myshader;
    /**
     * x0,y0 and x1,y1 are the gradient's start and end points in pixels. Only y1 starts non-zero,
     * so the first gradient runs straight down from y=0 to y=90 and then tiles. dx and dy are the
     * width and height in pixels that texture bitmaps are scaled to. They start at 1000 by 1000
     * and move in steps of 50. All six are static, so they keep their values across dialogs.
     */
    public static int x0, x1, y0, y1 = 90, dx = 1000, dy=1000;

    /**
     * Shadow colour used by LongOperationShadow. The shadow tool and its colour picker set it
     * together with Const.color, which the radius slider reads instead.
     */
    private static int shadowcolor = Color.BLACK;
    /**
     * Shadow x offset, y offset and blur radius in pixels. Being static they carry over between
     * dialogs. initView sets the offsets to 10 and the radius to 0, and opening the shadow tool
     * sets the radius to 10.
     */
    private static int shadowxvalue ,shadowyvalue ,shadowrvalue =0 ;

    /**
     * Every initView replaces these adapters. Handlers set each adapter class's static row_index
     * to -1 and then call notifyDataSetChanged on all four, so every strip rebinds with nothing
     * selected.
     */
    public static FontAdapterRecycler fontAdapterRecycler ;
    public static ColorsAdapterRecycler colorsAdapterRecycler ;
    public static TextureAdapterRecycler textureAdapterRecycler ;
    public static GradientAdapterRecycler gradientAdapterRecycler ;

    /**
     * Rebuilt by initView with 27 fonts, 16 colours, 30 textures and 30 gradients. Each list is
     * handed to its adapter.
     */
    public static List<FontRecyclerModel> fontslist ;
    public static List<ColorRecyclerModel> colorlist ;
    public static List<TextureRecyclerModel> texturelist ;
    public static List<GradientRecyclerModel> gradientlist ;

    /**
     * Arrow panels for texture size and gradient direction. A texture or gradient choice shows its
     * panel, and every tab switch hides both.
     */
    public  static RelativeLayout navigationTexture, navigationGradient ;
    /**
     * Shadow offset arrows. defaultvalues puts both offsets back to 10 without touching the radius
     * or colour.
     */
    public  static ImageView xincrease, xdecrease, yincrease, ydecrease, defaultvalues ;
    /**
     * Opens the shadow colour picker. It is hidden while texture_gradient is true when the shadow
     * tab opens.
     */
    public static LinearLayout shadowcolorButton;
    /**
     * Blur-radius slider. Its change listener is attached only when the shadow tab is first
     * pressed, yet every tab calls setProgress(10) on it.
     */
    public static SeekBar mySeekBarRadius;
    private AdRequest adRequest1;
    private AdRequest adRequest;
    private Dialog dialogad;

    /**
     * Uses the app's dialog_style theme and leaves bubbleTextView null, so setBubbleTextView must
     * run before done() or onBackPressed use it.
     */
    public BubbleInputDialogUI(Context context) {
        super(context, R.style.dialog_style);
        // Clears the shared flag before initView so the dialog starts in plain-colour state. The
        // flag is read later when the shadow tab decides whether to show its colour button.
        Const.texture_gradient = false ;
        mContext = context;
        defaultStr = "";
        initView();

    }

    /**
     * Full-screen light Material theme without an action bar, bound to a sticker from the start.
     * The sticker's text is not copied into the EditText here; only setBubbleTextView does that.
     */
    public BubbleInputDialogUI(Context context, StickerViewText3 bubbleTextView) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        Const.texture_gradient = false ;
        mContext = context;
        defaultStr = "";
        this.bubbleTextView = bubbleTextView;

        initView();

    }

    /**
     * Points the dialog at another sticker. A sticker whose text equals defaultStr is treated as
     * new: the input is cleared and every style the EditText may still carry from an earlier
     * sticker is reset (size, colour, typeface, shadow, background, shader). For an
     * existing sticker only the text is copied in, and the EditText keeps its current style.
     */
    public void setBubbleTextView(StickerViewText3 bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        findViews();
        if (defaultStr.equals(bubbleTextView.getmStr())) {
            et_bubble_input.setText("");
            // setTextSize(float) takes scaled pixels, so a new sticker starts at 42 sp regardless
            // of the size left by the previous one.
            et_bubble_input.setTextSize(42);
            et_bubble_input.setTextColor(Color.BLACK);
            et_bubble_input.setTypeface( null);
            // A radius of 0 removes the shadow layer, dropping any shadow the shared EditText
            // still carries.
            et_bubble_input.setShadowLayer(0,  0, 0, Color.TRANSPARENT);
            et_bubble_input.setBackground(null);
            // Removing the shader lets the plain black colour set above show again, and
            // texture_gradient is reset to match.
            et_bubble_input.getPaint().setShader(null);
            Const.texture_gradient = false;

        } else {
            et_bubble_input.setText(bubbleTextView.getmStr());
        }
    }

    /**
     * Points the view fields, the static ones shared by every dialog of this class among them, at
     * this dialog's own views. initView does it once; setBubbleTextView does it again, so the
     * static getters and the handlers act on the dialog set up for a text, not the newest one.
     */
    private void findViews() {
        et_bubble_input = findViewById(R.id.et_bubble_input);
        reeditText  = findViewById(R.id.reedit);
        okayedittext = findViewById(R.id.okay);
        toolbar = findViewById(R.id.bar);
        tv_action_done = findViewById(R.id.fabbtn);
        mfont = findViewById(R.id.fontiv);
        mcolor = findViewById(R.id.coloriv);
        mtexture = findViewById(R.id.textureiv);
        mgradient= findViewById(R.id.gradientiv);
        mshadow = findViewById(R.id.shadowiv);
        mFontBtn = findViewById(R.id.fontll);
        mColorBtn = findViewById(R.id.colorll);
        mTextureBtn = findViewById(R.id.texturell);
        mGradientBtn = findViewById(R.id.gradientll);
        mShadowBtn = findViewById(R.id.shadowll);
        mBackBtn = findViewById(R.id.backll);
        fontPopup = findViewById(R.id.fpopup);
        colorPopup = findViewById(R.id.cpopup);
        texturePopup = findViewById(R.id.tpopup);
        gradientPopup = findViewById(R.id.gpopup);
        shadowPopup = findViewById(R.id.spopup);
        recyclerViewFont =  findViewById(R.id.recycleFontView);
        colorPicker = findViewById(R.id.colorPicker) ;
        recyclerViewColor =  findViewById(R.id.recycleColorView);
        upbtnt = findViewById(R.id.upt) ;
        downbtnt = findViewById(R.id.downt) ;
        leftbtnt = findViewById(R.id.leftt) ;
        rightbtnt = findViewById(R.id.rightt) ;
        centert= findViewById(R.id.centert);
        recyclerViewTexture = findViewById(R.id.recycleTextureView);
        navigationTexture = findViewById(R.id.navigationTexture);
        colorll1 = findViewById(R.id.colorBtn1) ;
        colorll2 = findViewById(R.id.colorBtn2) ;
        upbtn = findViewById(R.id.up) ;
        downbtn = findViewById(R.id.down) ;
        leftbtn = findViewById(R.id.left) ;
        rightbtn = findViewById(R.id.right) ;
        recyclerViewGradient = findViewById(R.id.recycleGradientView);
        navigationGradient= findViewById(R.id.navigationgradient);
        xincrease = findViewById(R.id.xincrease) ;
        xdecrease = findViewById(R.id.xdecrease) ;
        yincrease = findViewById(R.id.yincrease) ;
        ydecrease = findViewById(R.id.ydecrease) ;
        defaultvalues = findViewById(R.id.centerbtn) ;
        shadowcolorButton = findViewById(R.id.shadowColorBtn);
        mySeekBarRadius = findViewById(R.id.radius);
    }

    /**
     * Builds the whole dialog once per instance in this order: keyboard toggle, content view, ad
     * loads, view binding, mode handlers, tool tabs with their nested handlers, then the four item
     * lists with their adapters. The tool tabs register their inner listeners only when pressed.
     * For example, the gradient arrows, the shadow slider and the custom-colour button do nothing
     * until their tab has been opened once in this dialog.
     */
    private void initView() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, showing it when hidden and hiding it when shown, so
        // the result depends on the keyboard's state when the dialog is built.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // The content view must be set before any findViewById below. Otherwise findViews would
        // return null for every view.
        setContentView(R.layout.activity_second);
        // Pads the root by the system bar insets so the content is not drawn under the status and
        // navigation bars. Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(sysBars.left, sysBars.top, sysBars.right, sysBars.bottom);
            return insets;
        });
        // Both loads return at once. Their callbacks fill the ad fields later and touch nothing
        // else, so they are independent of the view setup that follows.
        loadInterstitialAd();
        loadSpareInterstitialAd();

        findViews();
        // Caps the EditText's width at 30 ems. It does not cap the number of characters; done()
        // checks the length separately.
        et_bubble_input.setMaxEms(30);

        // Tapping the field toggles the keyboard again, so a tap while it is open closes it.
        et_bubble_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        // New lists every time, replacing the static references held for any earlier dialog.
        fontslist = new ArrayList<>();

        colorlist = new ArrayList<>();

        texturelist = new ArrayList<>();

        gradientlist = new ArrayList<>();

        // Nothing is drawn here. These values are used when the shadow tab, the slider or an
        // offset arrow applies a layer, so a new dialog's first shadow sits 10 px right and 10 px
        // down.
        shadowrvalue = 0;
        shadowxvalue = 10;
        shadowyvalue = 10;

                // Start in text-entry mode: no tool bar and no done button, only the okay button.
                tv_action_done.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);

                reeditText.setVisibility(View.GONE);
                okayedittext.setVisibility(View.VISIBLE);


        // Hides okay before each edit and shows it again after the edit if any text remains, so an
        // emptied field offers no okay button. Typing "a" into an empty field: beforeTextChanged
        // hides the button, then afterTextChanged sees length 1 and shows it. Deleting that "a"
        // leaves length 0, so it stays hidden.
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(s.length() >= 1){
                    okayedittext.setVisibility(View.VISIBLE);
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count){

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){
                okayedittext.setVisibility(View.GONE);
            }
        };

        et_bubble_input.addTextChangedListener(textWatcher);


        // Returns to text entry. It unlocks the EditText, clears list highlights, hides every
        // panel, the tool bar and the done button, and shows okay again. Styling already applied
        // to the text is kept.
        reeditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Within this class the flag is only ever set to true, never cleared.
                Const.reedit = true ;
                et_bubble_input.setEnabled(true);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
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
                tv_action_done.setVisibility(View.GONE);
                // The dialog is already showing. Calling show() again runs the override, which
                // schedules the keyboard toggle 500 ms later so the user can type at once.
                show() ;

            }
        });
        // Counts toward the ad threshold but never shows an ad itself. After resetting the tabs it
        // calls onBackPressed, which removes the sticker from the activity and dismisses the
        // dialog.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Raising the counter here means a later done press may reach 5 sooner; see the
                // counter rule in the done handler.
                Const.adctr++;
                Const.text_select = false;

                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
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
                tv_action_done.setVisibility(View.GONE);

                // Icons return to the initial state with font marked selected, matching the tab
                // that the okay handler opens by default.
                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.fontselected);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);

                onBackPressed();
                dismiss();

            }
        });

        // Ends styling. It sets the Const flags read elsewhere, resets the dialog to entry mode so
        // a later re-show starts clean, and then either shows the ad or calls done() directly. The
        // text and style stay on the EditText for the getters.
        tv_action_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Set before done() runs, so the values are in place whether done() runs now or
                // from an ad callback.
                Const.mRemoveSticker = false ;
                Const.text_select = false;
                Const.exitvalue = 2 ;
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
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
                tv_action_done.setVisibility(View.GONE);
                reeditText.setVisibility(View.GONE);
                okayedittext.setVisibility(View.VISIBLE);

                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.fontselected);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                Const.adctr++;
                // Const.adctr is raised both here and by the back button, so presses of either
                // count toward the threshold. With an ad loaded, the press that brings the counter
                // to 5 or more shows it. For example, after three back presses and one done press
                // the counter is 4; the next done press makes it 5 and shows the ad. If no ad has
                // loaded yet, the counter keeps rising and the first done press after one arrives
                // shows it. When the ad is shown, done() is not called here but deferred to the
                // dismiss callback, or to the failure callback if it can't be shown.
                if (mInterstitialAd != null && Const.adctr >=5) {
                    mInterstitialAd.show(BubbleInputDialogUI.this.getOwnerActivity());
                    mInterstitialAd.setFullScreenContentCallback(
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d(TAG, "The ad was dismissed.");
                                    // A fresh load starts so a later threshold can be served. The
                                    // counter restarts at 0, so five more back or done presses are
                                    // needed before the next ad.
                                    loadInterstitialAd();
                                    Const.adctr = 0;
                                    done();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d(TAG, "The ad failed to show.");
                                    // No reload starts on this path and the counter is not reset.
                                    // This dialog then calls done() directly on every later press,
                                    // since loads only happen in initView and after a dismissal.
                                    mInterstitialAd = null;
                                    done();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    mInterstitialAd = null;
                                    Log.d(TAG, "The ad was shown.");
                                }
                            });
                } else {
                    // No ad is ready or the counter is below 5, so the text is handed over
                    // immediately.
                    done();
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


        // Freezes the text and switches to styling: the field is disabled, the tool bar and done
        // button appear, the text is copied to Const.textdata, and the keyboard is hidden.
        okayedittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                // The font tab's click sets fontPopup visible, but this handler then sets every
                // popup GONE. Posting the click 50 ms later lets it run after this handler has
                // returned, so the font strip ends up open instead of hidden again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFontBtn.performClick();
                    }
                }, 50);

                // Disabling the field stops further typing while styles are chosen. Reedit enables
                // it again.
                et_bubble_input.setEnabled(false);

                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();

                reeditText.setVisibility(View.VISIBLE);
                okayedittext.setVisibility(View.GONE);
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                tv_action_done.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);

                 // Only stores the text in Const.textdata. done() later reads the EditText again
                 // rather than this copy.
                 sendDialogDataToActivity(et_bubble_input.getText().toString());

                // Uses this button's window token to close the keyboard. INVISIBLE keeps the
                // button's layout space, whereas the GONE set a few lines above did not.
                hideKeyboard(v);
                okayedittext.setVisibility(View.INVISIBLE);

            }
        });

        // Opens the font strip and resets list highlights and arrow panels. The same reset pattern
        // runs at the top of every tab.
        mFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the shadow tab has attached its slider listener, a change here fires
                // onProgressChanged and reapplies a radius-10 shadow with Const.color. So
                // switching tabs after moving the blur slider puts the radius back to 10. If the
                // slider is already at 10, nothing fires.
                mySeekBarRadius.setProgress(10);


                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);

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
                // Grows the strip from zero to full size around its centre in 300 ms, overshooting
                // slightly before it settles.
                ScaleAnimation scaleAnimation =  new ScaleAnimation(0f, 1f, 0f, 1f,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewFont.startAnimation(scaleAnimation);


            }
        });


        // Opens the preset colour strip and registers the custom-colour handler.
        mColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                mySeekBarRadius.setProgress(10);


                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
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
                ScaleAnimation scaleAnimation =  new ScaleAnimation(0f, 1f, 0f, 1f,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewColor.startAnimation(scaleAnimation);

                // Registered on each press of the colour tab, replacing the previous handler. The
                // custom-colour button does nothing before the tab has been opened once in this
                // dialog.
                colorPicker.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1 ;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1 ;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();

                        // Flower-wheel picker starting at red. Only the positive button acts; live
                        // selection changes and cancel do nothing.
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
                                        // onPreExecute is called as a plain method, not through
                                        // execute(), so it runs at once on this thread and only
                                        // clears the shader. No background work is scheduled.
                                        new BubbleInputDialogUI.AsyncTaskRunner().onPreExecute();
                                        // Const.colorpicked keeps the chosen colour for other
                                        // screens. Setting texture_gradient to false records that
                                        // a plain colour now styles the text, which brings back
                                        // the shadow colour button next time the shadow tab opens.
                                        Const.colorpicked = selectedColor ;
                                        et_bubble_input.setTextColor(Const.colorpicked);
                                        Const.texture_gradient = false ;

                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .build()
                                .show();



                    }

                });

                Log.d("TAG", "The interstitial ad wasn't ready yet.");


            }
        });

        // Opens the texture strip and registers the five size buttons. Re-registering also
        // re-attaches any arrow listener that detached itself at a size limit.
        mTextureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                mySeekBarRadius.setProgress(10);


                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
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

                ScaleAnimation scaleAnimation =  new ScaleAnimation(0f, 1f, 0f, 1f,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewTexture.startAnimation(scaleAnimation);

                // One bounce animation is shared by all five buttons. Each press starts it on the
                // pressed button and clears it from the others.
                final Animation animBounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                // Grows the tile height by 50 px per press and rebuilds the shader off the main
                // thread. From the default 1000, the 20th press makes dy 2000. That press detaches
                // this listener and shows a toast without rebuilding, so the text keeps the
                // 1950-px tile while dy already holds 2000 for the next texture pick. Only
                // pressing the texture tab again restores the listener.
                upbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)  {
                        upbtnt.startAnimation(animBounce);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        centert.clearAnimation();
                        // Inside the else branch dy is below 2000, so the nested check always
                        // passes and the task always starts.
                        dy = dy + 50;
                        if(dy>=2000){
                            upbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            if (dy <= 2000) {
                                new BubbleInputDialogUI.LongOperationTexture().execute("");
                            }
                        }
                    }
                });

                // Shrinks the tile height by 50 px per press. From 1000 the 19th press gives 1000
                // − 19×50 = 50, which detaches this listener with a toast and skips the rebuild.
                // In the else branch dy is above 50, so the nested check always passes.
                downbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)  {
                        downbtnt.startAnimation(animBounce);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        dy = dy - 50;
                        if(dy<=50){
                            downbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value",Toast.LENGTH_SHORT).show();
                        } else {
                            if (dy >= 50) {
                                new BubbleInputDialogUI.LongOperationTexture().execute("");
                            }
                        }
                    }
                });

                // Same rule as the up arrow, applied to the tile width dx: +50 per press,
                // detaching itself with a toast at 2000.
                rightbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)

                    {
                        rightbtnt.startAnimation(animBounce);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        downbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        dx = dx + 50;
                        if(dx>=2000){
                            rightbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value",Toast.LENGTH_SHORT).show();
                        }
                        else
                            {

                            if (dx <= 2000) {
                                new BubbleInputDialogUI.LongOperationTexture().execute("");
                            }
                        }
                    }
                });

                // Same rule as the down arrow, applied to dx: −50 per press, detaching itself with
                // a toast at 50 or below.
                leftbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        leftbtnt.startAnimation(animBounce);
                        downbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        dx = dx - 50;
                        if(dx<=50){
                            leftbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value",Toast.LENGTH_SHORT).show();
                        } else {
                            if (dx >= 50) {
                                new BubbleInputDialogUI.LongOperationTexture().execute("");
                            }
                        }
                    }
                });

                // Restores 1000 by 1000 and rebuilds the shader. It does not re-attach arrow
                // listeners that detached at a limit; only the texture tab does that.
                centert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)

                    {
                        centert.startAnimation(animBounce);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        dx = 1000;
                        dy = 1000;

                        new BubbleInputDialogUI.LongOperationTexture().execute("");

                    }
                });

            }
        });

        // Opens the gradient strip and registers the two colour buttons and four direction arrows.
        mGradientBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                mySeekBarRadius.setProgress(10);

                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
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

                ScaleAnimation scaleAnimation =  new ScaleAnimation(0f, 1f, 0f, 1f,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewGradient.startAnimation(scaleAnimation);

                // Picker for the first gradient colour.
                colorll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)  {

                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1 ;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1 ;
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
                                        // Only the first colour changes. The second stays as the
                                        // last preset or picker left it, and the current direction
                                        // points are kept. LongOperationGradient rebuilds the
                                        // shader with MIRROR tiling and shows the direction panel.
                                        Const.color1 =selectedColor;

                                        navigationGradient.setVisibility(View.VISIBLE);
                                        new LongOperationGradient().execute("");

                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .build()
                                .show();


                    }
                });

                // Picker for the second gradient colour. It mirrors the first but writes
                // Const.color2.
                colorll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)  {

                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1 ;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1 ;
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
                                        // Same path as the first picker: the other colour and the
                                        // direction stay, and the shader is rebuilt with MIRROR
                                        // tiling.
                                        Const.color2 =selectedColor;

                                        navigationGradient.setVisibility(View.VISIBLE);
                                        new LongOperationGradient().execute("");


                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .build()
                                .show();



                    }
                });

                // A separate bounce animation instance from the texture and shadow ones, shared by
                // the four direction arrows.
                final Animation animBounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                // Runs the gradient from (90,0) to (0,0): Const.color1 sits at x=90 and
                // Const.color2 at x=0, so the colour changes horizontally over 90 px and then
                // tiles.
                rightbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        rightbtn.startAnimation(animBounce)
                        ;
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();

                        upbtn.clearAnimation();
                        x0 = 90;
                        y0 = 0;
                        x1 = 0;
                        y1 = 0;

                        new LongOperationGradient().execute("");


                    }
                });

                // Runs the gradient from (0,90) to (0,0): Const.color2 at the top and Const.color1
                // at y=90, changing vertically.
                downbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)

                    {
                        downbtn.startAnimation(animBounce)
                        ;
                        rightbtn.clearAnimation();
                        leftbtn.clearAnimation();

                        upbtn.clearAnimation();
                        x0 = 0;
                        y0 = 90;
                        x1 = 0;
                        y1 = 0;

                        new LongOperationGradient().execute("");



                    }
                });

                // Runs the gradient from (0,0) to (90,0): Const.color1 at x=0 and Const.color2 at
                // x=90.
                leftbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        leftbtn.startAnimation(animBounce)
                        ;
                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();

                        upbtn.clearAnimation();
                        x0 = 0;
                        y0 = 0;
                        x1 = 90;
                        y1 = 0;

                        new LongOperationGradient().execute("");



                    }
                });

                // Runs the gradient from (0,0) to (0,90), the same points the static fields start
                // with: Const.color1 at the top and Const.color2 at y=90.
                upbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        upbtn.startAnimation(animBounce)
                        ;
                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();

                        leftbtn.clearAnimation();
                        x0 = 0;
                        y0 = 0;
                        x1 = 0;
                        y1 = 90;

                        new LongOperationGradient().execute("");



                    }
                });

            }
        });

        // Opens the shadow panel and applies a shadow straight away. It also registers the colour
        // picker, the blur slider listener and the four offset arrows with the reset button.
        mShadowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){


                // Opening the tool always resets the radius to 10 and the colour to black. With
                // the initial offsets, the text gets a black shadow 10 px right and 10 px down
                // with a blur of 10.
                mySeekBarRadius.setProgress(10);
                shadowrvalue = 10;
                Const.color= Color.BLACK;
                // The colour button is hidden, keeping its space, while texture_gradient is true.
                // Both branches together cover every value of the flag.
                if(Const.texture_gradient)
                {
                    shadowcolorButton.setVisibility(View.INVISIBLE);
                }
                else if (!Const.texture_gradient) {
                    shadowcolorButton.setVisibility(View.VISIBLE);

                }

                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1 ;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1 ;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                shadowcolor = Color.BLACK ;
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
                // The layer goes on the moment the tab opens, before the user touches any control.
                et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue,shadowyvalue, shadowcolor );


                // Picker for the shadow colour. It is registered anew on each press of the shadow
                // tab.
                shadowcolorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)  {

                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1 ;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1 ;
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
                                        // Both shadowcolor and Const.color get the colour because
                                        // the offset arrows read shadowcolor while the slider
                                        // reads Const.color. The radius goes back to 10 without
                                        // moving the slider.
                                        shadowcolor = selectedColor;
                                        Const.color = selectedColor;
                                        shadowrvalue = 10;
                                        et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, Const.color);


                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .build()
                                .show();



                    }
                });

                // This listener stays attached after the tab closes, so the setProgress(10) calls
                // made by every tab also land here.
                mySeekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekbar, int progress,
                                                  boolean isTouch) {
                        // The progress becomes the blur radius directly. Progress 0 removes the
                        // shadow layer.
                        shadowrvalue = seekbar.getProgress();
                        et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, Const.color);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekbar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekbar) {

                    }

                });


                final Animation animBounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                // Each offset press moves the shadow by 5 px and reapplies it through
                // LongOperationShadow. No bounds are applied, so offsets can go negative or keep
                // growing.
                xincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        xincrease.startAnimation(animBounce);
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // Example: from the default 10, two presses give an x offset of 20.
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
                        shadowxvalue = shadowxvalue - 5;
                        new LongOperationShadow().execute("");
                    }
                });

                // Handler for the yincrease button.
                yincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        yincrease.startAnimation(animBounce);
                        xdecrease.clearAnimation();
                        xincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // yincrease subtracts 5 and ydecrease adds 5. With positive dy drawing the
                        // shadow lower, yincrease moves the shadow up.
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


                        // Adds 5, moving the shadow down. Example: from 10, one press gives 15.
                        shadowyvalue = shadowyvalue + 5;
                        new LongOperationShadow().execute("");
                    }
                });

                // Resets only the two offsets to 10. The radius and colour stay as they are.
                defaultvalues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        defaultvalues.startAnimation(animBounce);
                        xincrease.clearAnimation();
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();


                        // Ten matches the offsets initView sets, so this restores the start
                        // position.
                        shadowyvalue = 10;
                        shadowxvalue = 10;
                        new LongOperationShadow().execute("");
                    }
                });


            } });

        // Loaded synchronously from bundled font resources each time a dialog is built. The order
        // of the adds below sets the order in the font strip.
        Typeface tf = ResourcesCompat.getFont(getContext(),R.font.arial);
        Typeface tf1 = ResourcesCompat.getFont(getContext(),R.font.arialbd);
        Typeface tf2 = ResourcesCompat.getFont(getContext(),R.font.adventprobold);
        Typeface tf3 = ResourcesCompat.getFont(getContext(),R.font.adventproextralight);
        Typeface tf4 = ResourcesCompat.getFont(getContext(),R.font.akadora);
        Typeface tf5 = ResourcesCompat.getFont(getContext(),R.font.abeezeeitalic);
        Typeface tf6 = ResourcesCompat.getFont(getContext(),R.font.anthonyregular);
        Typeface tf7 = ResourcesCompat.getFont(getContext(),R.font.bahianaregular);
        Typeface tf8 = ResourcesCompat.getFont(getContext(),R.font.bainsley);
        Typeface tf9 = ResourcesCompat.getFont(getContext(),R.font.badscriptregular);
        Typeface tf10 = ResourcesCompat.getFont(getContext(),R.font.bitterregular);
        Typeface tf11 = ResourcesCompat.getFont(getContext(),R.font.cabinitalic);
        Typeface tf12 = ResourcesCompat.getFont(getContext(),R.font.cairobold);
        Typeface tf13 = ResourcesCompat.getFont(getContext(),R.font.flamencolight);
        Typeface tf14 = ResourcesCompat.getFont(getContext(),R.font.fairfaxhd);
        Typeface tf15 = ResourcesCompat.getFont(getContext(),R.font.glassantiquaregular);
        Typeface tf16 = ResourcesCompat.getFont(getContext(),R.font.grinched);
        Typeface tf17 = ResourcesCompat.getFont(getContext(),R.font.imfeelenglishsc);
        Typeface tf18 = ResourcesCompat.getFont(getContext(),R.font.kenia);
        Typeface tf19 = ResourcesCompat.getFont(getContext(),R.font.londrinasolid);
        Typeface tf20 = ResourcesCompat.getFont(getContext(),R.font.bullpen3d);
        Typeface tf21 = ResourcesCompat.getFont(getContext(),R.font.parryhotter);
        Typeface tf22 = ResourcesCompat.getFont(getContext(),R.font.patuaoneregular);
        Typeface tf23 = ResourcesCompat.getFont(getContext(),R.font.shakeoutregular);
        Typeface tf24 = ResourcesCompat.getFont(getContext(),R.font.sachachandregular);
        Typeface tf25 = ResourcesCompat.getFont(getContext(),R.font.thegodfather);
        Typeface tf26 = ResourcesCompat.getFont(getContext(),R.font.waltograph);


        // All 27 entries share the label "Style"; only the typeface tells them apart.
        FontRecyclerModel fontRecyclerModel = new FontRecyclerModel(tf  , "Style");
        fontslist.add(fontRecyclerModel);

        FontRecyclerModel fontRecyclerModel1 = new FontRecyclerModel(tf1  , "Style");
        fontslist.add(fontRecyclerModel1);

        FontRecyclerModel fontRecyclerModel2 = new FontRecyclerModel(tf2  , "Style");
        fontslist.add(fontRecyclerModel2);

        FontRecyclerModel fontRecyclerModel3 = new FontRecyclerModel(tf3  , "Style");
        fontslist.add(fontRecyclerModel3);

        FontRecyclerModel fontRecyclerModel4 = new FontRecyclerModel(tf4  , "Style");
        fontslist.add(fontRecyclerModel4);

        FontRecyclerModel fontRecyclerModel5 = new FontRecyclerModel(tf5  , "Style");
        fontslist.add(fontRecyclerModel5);

        FontRecyclerModel fontRecyclerModel6 = new FontRecyclerModel(tf6  , "Style");
        fontslist.add(fontRecyclerModel6);

        FontRecyclerModel fontRecyclerModel7 = new FontRecyclerModel(tf7  , "Style");
        fontslist.add(fontRecyclerModel7);

        FontRecyclerModel fontRecyclerModel8 = new FontRecyclerModel(tf8  , "Style");
        fontslist.add(fontRecyclerModel8);

        FontRecyclerModel fontRecyclerModel9 = new FontRecyclerModel(tf9  , "Style");
        fontslist.add(fontRecyclerModel9);

        FontRecyclerModel fontRecyclerModel10= new FontRecyclerModel(tf10  , "Style");
        fontslist.add(fontRecyclerModel10);

        FontRecyclerModel fontRecyclerModel11= new FontRecyclerModel(tf11  , "Style");
        fontslist.add(fontRecyclerModel11);

        FontRecyclerModel fontRecyclerModel12= new FontRecyclerModel(tf12 , "Style");
        fontslist.add(fontRecyclerModel12);

        FontRecyclerModel fontRecyclerModel13= new FontRecyclerModel(tf13  , "Style");
        fontslist.add(fontRecyclerModel13);

        FontRecyclerModel fontRecyclerModel14= new FontRecyclerModel(tf14  , "Style");
        fontslist.add(fontRecyclerModel14);

        FontRecyclerModel fontRecyclerModel15= new FontRecyclerModel(tf15  , "Style");
        fontslist.add(fontRecyclerModel15);

        FontRecyclerModel fontRecyclerModel16= new FontRecyclerModel(tf16  , "Style");
        fontslist.add(fontRecyclerModel16);

        FontRecyclerModel fontRecyclerModel17= new FontRecyclerModel(tf17  , "Style");
        fontslist.add(fontRecyclerModel17);

        FontRecyclerModel fontRecyclerModel18= new FontRecyclerModel(tf18  , "Style");
        fontslist.add(fontRecyclerModel18);

        FontRecyclerModel fontRecyclerModel19= new FontRecyclerModel(tf19  , "Style");
        fontslist.add(fontRecyclerModel19);

        FontRecyclerModel fontRecyclerModel20= new FontRecyclerModel(tf20  , "Style");
        fontslist.add(fontRecyclerModel20);

        FontRecyclerModel fontRecyclerModel21= new FontRecyclerModel(tf21  , "Style");
        fontslist.add(fontRecyclerModel21);

        FontRecyclerModel fontRecyclerModel22= new FontRecyclerModel(tf22  , "Style");
        fontslist.add(fontRecyclerModel22);

        FontRecyclerModel fontRecyclerModel23 = new FontRecyclerModel(tf23  , "Style");
        fontslist.add(fontRecyclerModel23);

        FontRecyclerModel fontRecyclerModel24= new FontRecyclerModel(tf24 , "Style");
        fontslist.add(fontRecyclerModel24);

        FontRecyclerModel fontRecyclerModel25= new FontRecyclerModel(tf25  , "Style");
        fontslist.add(fontRecyclerModel25);

        FontRecyclerModel fontRecyclerModel26= new FontRecyclerModel(tf26  , "Style");
        fontslist.add(fontRecyclerModel26);


        // The layout manager is set after the adapter; both must be present before the strip can
        // lay out items.
        fontAdapterRecycler = new FontAdapterRecycler(fontslist, mContext);
        recyclerViewFont.setAdapter(fontAdapterRecycler);
        recyclerViewFont.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false));
        // A font choice only swaps the typeface, so any colour, shader or shadow already applied
        // stays on the text.
        fontAdapterRecycler.setOnItemClickListenerF(new FontAdapterRecycler.ClickListenerF<FontRecyclerModel>() {
            @Override


            public void onItemClickF(FontRecyclerModel model) {
                // Each branch assigns the flag its own value, so a font change leaves
                // texture_gradient as it was.
                if (Const.texture_gradient ==true)
                {   Const.texture_gradient = true;
                } else  if (Const.texture_gradient ==false)
                {   Const.texture_gradient = false ;  }
                et_bubble_input.setTypeface(model.getTf());
            }
        });


        // Sixteen named colours. The click handler uses only the name and maps it to its own hex
        // value, not to the resource id stored in the model.
        ColorRecyclerModel colorRecyclerModel = new ColorRecyclerModel("Black",R.color.Black);
        colorlist.add(colorRecyclerModel);

        ColorRecyclerModel colorRecyclerModel1 = new ColorRecyclerModel("White",R.color.White);
        colorlist.add(colorRecyclerModel1);

        ColorRecyclerModel colorRecyclerModel2 = new ColorRecyclerModel("Red",R.color.Red);
        colorlist.add(colorRecyclerModel2);

        ColorRecyclerModel colorRecyclerModel3 = new ColorRecyclerModel("Blue",R.color.Blue);
        colorlist.add(colorRecyclerModel3);

        ColorRecyclerModel colorRecyclerModel4 = new ColorRecyclerModel("Yellow",R.color.Yellow);
        colorlist.add(colorRecyclerModel4);

        ColorRecyclerModel colorRecyclerModel5 = new ColorRecyclerModel("Lime",R.color.Lime);
        colorlist.add(colorRecyclerModel5);

        ColorRecyclerModel colorRecyclerModel6 = new ColorRecyclerModel("Magenta",R.color.Magenta);
        colorlist.add(colorRecyclerModel6);

        ColorRecyclerModel colorRecyclerModel7 = new ColorRecyclerModel("Cyan",R.color.Cyan);
        colorlist.add(colorRecyclerModel7);

        ColorRecyclerModel colorRecyclerModel8 = new ColorRecyclerModel("Silver",R.color.Silver);
        colorlist.add(colorRecyclerModel8);

        ColorRecyclerModel colorRecyclerModel9= new ColorRecyclerModel("Gray",R.color.Gray);
        colorlist.add(colorRecyclerModel9);

        ColorRecyclerModel colorRecyclerModel10= new ColorRecyclerModel("Maroon",R.color.Maroon);
        colorlist.add(colorRecyclerModel10);

        ColorRecyclerModel colorRecyclerModel11= new ColorRecyclerModel("Olive",R.color.Olive);
        colorlist.add(colorRecyclerModel11);

        ColorRecyclerModel colorRecyclerModel12= new ColorRecyclerModel("Green",R.color.Green);
        colorlist.add(colorRecyclerModel12);

        ColorRecyclerModel colorRecyclerModel13= new ColorRecyclerModel("Purple",R.color.Purple);
        colorlist.add(colorRecyclerModel13);

        ColorRecyclerModel colorRecyclerModel14= new ColorRecyclerModel("Teal",R.color.Teal);
        colorlist.add(colorRecyclerModel14);

        ColorRecyclerModel colorRecyclerModel15= new ColorRecyclerModel("Navy",R.color.Navy);
        colorlist.add(colorRecyclerModel15);

        // Same setup as the font strip: adapter, then a horizontal layout manager.
        colorsAdapterRecycler = new ColorsAdapterRecycler(colorlist, mContext);
        recyclerViewColor.setAdapter(colorsAdapterRecycler);
        recyclerViewColor.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false));
        // A preset colour removes any texture or gradient before setting the text colour, so the
        // plain colour shows.
        colorsAdapterRecycler.setOnItemClickListener(new ClickListenercolor<ColorRecyclerModel>() {

            @Override
            public void onItemClick(ColorRecyclerModel model) {

                // The direct onPreExecute call and the setShader(null) two lines below both clear
                // the shader. The software layer is set as the texture and gradient paths do.
                new BubbleInputDialogUI.AsyncTaskRunner().onPreExecute();
                et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                et_bubble_input.getPaint().setShader(null);

                // The names are compared with separate ifs, one per colour. A name matching none
                // leaves the text colour unchanged, although the shader has already been removed.
                // Example: "Red" sets #FF0000 and clears texture_gradient.
                if (model.getSNo().equals("Black")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#000000"));
                }
                if (model.getSNo().equals("White")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (model.getSNo().equals("Red")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#FF0000"));
                }
                if (model.getSNo().equals("Lime")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#00FF00"));
                }
                if (model.getSNo().equals("Blue")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#0000FF"));
                }
                if (model.getSNo().equals("Yellow")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFF00"));
                }
                if (model.getSNo().equals("Cyan")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#00FFFF"));
                }
                if (model.getSNo().equals("Magenta")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#FF00FF"));
                }
                if (model.getSNo().equals("Silver")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#C0C0C0"));
                }
                if (model.getSNo().equals("Gray")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#808080"));
                }
                if (model.getSNo().equals("Maroon")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#800000"));
                }
                if (model.getSNo().equals("Olive")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#808000"));
                }
                if (model.getSNo().equals("Green")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#008000"));
                }
                if (model.getSNo().equals("Purple")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#800080"));
                }
                if (model.getSNo().equals("Teal")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#008080"));
                }
                if (model.getSNo().equals("Navy")) {
                    Const.texture_gradient = false ;
                    et_bubble_input.setTextColor(Color.parseColor("#000080"));
                }
            }
        });

        // Serial numbers "0" to "29" map to tx1 to tx30. The texture click handler repeats the
        // same mapping, so a new entry needs a matching branch there.
        texturelist.add(new TextureRecyclerModel("0",R.drawable.tx1));
        texturelist.add(new TextureRecyclerModel("1",R.drawable.tx2));
        texturelist.add(new TextureRecyclerModel("2",R.drawable.tx3));
        texturelist.add(new TextureRecyclerModel("3",R.drawable.tx4));
        texturelist.add(new TextureRecyclerModel("4",R.drawable.tx5));
        texturelist.add(new TextureRecyclerModel("5",R.drawable.tx6));
        texturelist.add(new TextureRecyclerModel("6",R.drawable.tx7));
        texturelist.add(new TextureRecyclerModel("7",R.drawable.tx8));
        texturelist.add(new TextureRecyclerModel("8",R.drawable.tx9));
        texturelist.add(new TextureRecyclerModel("9",R.drawable.tx10));
        texturelist.add(new TextureRecyclerModel("10",R.drawable.tx11));
        texturelist.add(new TextureRecyclerModel("11",R.drawable.tx12));
        texturelist.add(new TextureRecyclerModel("12",R.drawable.tx13));
        texturelist.add(new TextureRecyclerModel("13",R.drawable.tx14));
        texturelist.add(new TextureRecyclerModel("14",R.drawable.tx15));
        texturelist.add(new TextureRecyclerModel("15",R.drawable.tx16));
        texturelist.add(new TextureRecyclerModel("16",R.drawable.tx17));
        texturelist.add(new TextureRecyclerModel("17",R.drawable.tx18));
        texturelist.add(new TextureRecyclerModel("18",R.drawable.tx19));
        texturelist.add(new TextureRecyclerModel("19",R.drawable.tx20));
        texturelist.add(new TextureRecyclerModel("20",R.drawable.tx21));
        texturelist.add(new TextureRecyclerModel("21",R.drawable.tx22));
        texturelist.add(new TextureRecyclerModel("22",R.drawable.tx23));
        texturelist.add(new TextureRecyclerModel("23",R.drawable.tx24));
        texturelist.add(new TextureRecyclerModel("24",R.drawable.tx25));
        texturelist.add(new TextureRecyclerModel("25",R.drawable.tx26));
        texturelist.add(new TextureRecyclerModel("26",R.drawable.tx27));
        texturelist.add(new TextureRecyclerModel("27",R.drawable.tx28));
        texturelist.add(new TextureRecyclerModel("28",R.drawable.tx29));
        texturelist.add(new TextureRecyclerModel("29",R.drawable.tx30));


        // Same setup as the other strips: adapter, then a horizontal layout manager.
        textureAdapterRecycler = new TextureAdapterRecycler(texturelist, mContext);
        recyclerViewTexture.setAdapter(textureAdapterRecycler);
        recyclerViewTexture.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false));
        // Unlike the arrow path, decoding and scaling here run on the main thread inside the
        // click.
        textureAdapterRecycler.setOnItemClickListener(new ClickListenerTexture<TextureRecyclerModel>() {
            @Override
            public void onItemClick(TextureRecyclerModel model) {

                // The shader is cleared first, so a serial with no branch leaves the text in its
                // plain colour.
                new BubbleInputDialogUI.AsyncTaskRunner().onPreExecute();
                // Every branch does the same for its drawable. It records it in
                // Const.texturepicked so the size arrows can rebuild it, decodes it, scales it to
                // the current dx by dy, wraps it in a BitmapShader repeating both ways and
                // installs it. Because dx and dy persist, earlier size changes carry over.
                // Example: serial "4" with dx 1050 and dy 1000 gives tx5 scaled to 1050×1000,
                // tiled across the text.
                if (model.getSNo().equals("0")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx1;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx1);
                    // The final false turns off bilinear filtering, so scaling picks nearest
                    // pixels.
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("1")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx2;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx2);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("2")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx3;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx3);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("3")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx4;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx4);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("4")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx5;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx5);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("5")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx6;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx6);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("6")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx7;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx7);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("7")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx8;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx8);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("8")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx9;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx9);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("9")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx10;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx10);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("10")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx11;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx11);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("11")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx12;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx12);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("12")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx13;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx13);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("13")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx14;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx14);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("14")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx15;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx15);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("15")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx16;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx16);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("16")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx17;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx17);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("17")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx18;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx18);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("18")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx19;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx19);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("19")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx20;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx20);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("20")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx21;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx21);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("21")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx22;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx22);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("22")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx23;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx23);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("23")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx24;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx24);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("24")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx25;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx25);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("25")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx26;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx26);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("26")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx27;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx27);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("27")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx28;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx28);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("28")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx29;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx29);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
                if (model.getSNo().equals("29")) {
                    Const.texture_gradient = true ;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx30;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx30);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshadertext);}
            }
        });

        // Thirty presets, serials "0" to "29". Their colours live in the click handler below, not
        // in these models.
        gradientlist.add(new GradientRecyclerModel("0",R.drawable.grad1));

        gradientlist.add(new GradientRecyclerModel("1",R.drawable.grad2));

        gradientlist.add(new GradientRecyclerModel("2",R.drawable.grad3));

        gradientlist.add(new GradientRecyclerModel("3",R.drawable.grad4));

        gradientlist.add(new GradientRecyclerModel("4",R.drawable.grad5));

        gradientlist.add(new GradientRecyclerModel("5",R.drawable.grad6));

        gradientlist.add(new GradientRecyclerModel("6",R.drawable.grad7));

        gradientlist.add(new GradientRecyclerModel("7",R.drawable.grad8));

        gradientlist.add(new GradientRecyclerModel("8",R.drawable.grad9));

        gradientlist.add(new GradientRecyclerModel("9",R.drawable.grad10));

        gradientlist.add(new GradientRecyclerModel("10",R.drawable.grad11));

        gradientlist.add(new GradientRecyclerModel("11",R.drawable.grad12));

        gradientlist.add(new GradientRecyclerModel("12",R.drawable.grad13));

        gradientlist.add(new GradientRecyclerModel("13",R.drawable.grad14));

        gradientlist.add(new GradientRecyclerModel("14",R.drawable.grad15));

        gradientlist.add(new GradientRecyclerModel("15",R.drawable.grad16));

        gradientlist.add(new GradientRecyclerModel("16",R.drawable.grad17));

        gradientlist.add(new GradientRecyclerModel("17",R.drawable.grad18));

        gradientlist.add(new GradientRecyclerModel("18",R.drawable.grad19));

        gradientlist.add(new GradientRecyclerModel("19",R.drawable.grad20));

        gradientlist.add(new GradientRecyclerModel("20",R.drawable.grad21));

        gradientlist.add(new GradientRecyclerModel("21",R.drawable.grad22));

        gradientlist.add(new GradientRecyclerModel("22",R.drawable.grad23));

        gradientlist.add(new GradientRecyclerModel("23",R.drawable.grad24));

        gradientlist.add(new GradientRecyclerModel("24",R.drawable.grad25));

        gradientlist.add(new GradientRecyclerModel("25",R.drawable.grad26));

        gradientlist.add(new GradientRecyclerModel("26",R.drawable.grad27));

        gradientlist.add(new GradientRecyclerModel("27",R.drawable.grad28));

        gradientlist.add(new GradientRecyclerModel("28",R.drawable.grad29));

        gradientlist.add(new GradientRecyclerModel("29",R.drawable.grad30));


        // Same setup as the other strips: adapter, then a horizontal layout manager.
        gradientAdapterRecycler = new GradientAdapterRecycler(gradientlist, mContext);
        recyclerViewGradient.setAdapter(gradientAdapterRecycler);
        recyclerViewGradient.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false));
        // Each preset stores its colours in Const so the colour buttons and arrows rebuild from
        // them later.
        gradientAdapterRecycler.setOnItemClickListener(new GradientAdapterRecycler.ClickListener<GradientRecyclerModel>() {
            @Override
            public void onItemClick(GradientRecyclerModel model) {

                // Every branch sets texture_gradient, stores its two colours in Const.color1 and
                // Const.color2, and builds a REPEAT gradient along the current direction. With the
                // initial points (0,0) to (0,90), preset "0" runs from #000099 at the top to
                // #a86b12 at 90 px, then jumps back and repeats.
                if (model.getsNo().equals("0")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#000099");
                    Const.color2  = Color.parseColor("#a86b12");
                    // Presets tile with REPEAT, while LongOperationGradient uses MIRROR. Pressing
                    // an arrow or a colour button after a preset therefore changes how the bands
                    // repeat.
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("1")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#66ffff");
                    Const.color2  = Color.parseColor("#ff9933");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("2")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#fff000");
                    Const.color2  = Color.parseColor("#ff00ff");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("3")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#3366cc");
                    Const.color2  = Color.parseColor("#ff00ff");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("4")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#7fff04");
                    Const.color2  = Color.parseColor("#b88608");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("5")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#99cc00");
                    Const.color2  = Color.parseColor("#ff99ff");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("6")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#fff000");
                    Const.color2  = Color.parseColor("#8000ff");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("7")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#e8cbc0");
                    Const.color2  = Color.parseColor("#636fa4");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("8")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#ff00ff");
                    Const.color2  = Color.parseColor("#00ff00");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("9")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#ff8c00");
                    Const.color2  = Color.parseColor("#00ced1");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("10")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#ff0080");
                    Const.color2  = Color.parseColor("#ff8000");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("11")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#c6e018");
                    Const.color2  = Color.parseColor("#2f12f0");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("12")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#00f260");
                    Const.color2  = Color.parseColor("#0575e6");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("13")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#0e0099");
                    Const.color2  = Color.parseColor("#f05053");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("14")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#90d0c8");
                    Const.color2  = Color.parseColor("#5f62ec");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("15")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#e4d31b");
                    Const.color2  = Color.parseColor("#55acee");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (model.getsNo().equals("16")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#f65314");
                    Const.color2  = Color.parseColor("#ffbb00");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("17")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#7b0099");
                    Const.color2  = Color.parseColor("#7cbb00");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("18")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#00ff00");
                    Const.color2  = Color.parseColor("#ffa07a");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("19")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#fcc000");
                    Const.color2  = Color.parseColor("#221f1f");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("20")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#d64161");
                    Const.color2  = Color.parseColor("#878f99");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("21")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#d997c7");
                    Const.color2  = Color.parseColor("#fffcdc");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("22")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#666600");
                    Const.color2  = Color.parseColor("#ff8080");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("23")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#ffff00");
                    Const.color2  = Color.parseColor("#00cc00");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("24")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#93c3c4");
                    Const.color2  = Color.parseColor("#cb9577");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("25")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#9325c4");
                    Const.color2  = Color.parseColor("#cb9ae7");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("26")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#a52a24");
                    Const.color2  = Color.parseColor("#c71585");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("27")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#48d1cc");
                    Const.color2  = Color.parseColor("#0000cd");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("28")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#da70d6");
                    Const.color2  = Color.parseColor("#808000");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }
                if (model.getsNo().equals("29")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true ;
                    Const.color1  = Color.parseColor("#ff4500");
                    Const.color2  = Color.parseColor("#ffa500");
                    myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    et_bubble_input.getPaint().setShader(myshader);

                }

            }
        });

    }

    /**
     * Static nested AsyncTask whose only effect is in onPreExecute: clearing the shared EditText's
     * paint shader. The shown callers invoke onPreExecute directly on a new instance and never
     * call execute(), so doInBackground and onPostExecute do not run.
     */
    private static class AsyncTaskRunner extends AsyncTask<String, String, String> {


        @Override
        public void onPreExecute() {
            et_bubble_input.getPaint().setShader(null);

        }

        @Override
        public String doInBackground(String... params) {

            return null;
        }

        @Override
        public void onPostExecute(String result) {
        }


        @Override
        public void onProgressUpdate(String... text) {
        }

    }

    /**
     * Loads into mSpareInterstitialAd with the same ad unit string and request pattern as
     * loadInterstitialAd.
     */
    private void loadSpareInterstitialAd() {

        // Writes the same adRequest field that loadInterstitialAd writes. Each load call already
        // holds its own request through the argument, so the overwrite does not affect a load in
        // progress.
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getContext().getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mSpareInterstitialAd reference will be null until
                        // an ad is loaded.
                        mSpareInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mSpareInterstitialAd = null;
                    }
                });

    }

    /**
     * Only stores the text in the shared Const.textdata; other code picks it up from there.
     */
    private void sendDialogDataToActivity(String textdata) {
        Const.textdata = textdata;
    }

    /**
     * Needs a view attached to a window for its token. A flags value of 0 hides the keyboard
     * however it was shown.
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        // hide keyboard
    }

    /**
     * Shows the dialog, then schedules a keyboard toggle. It runs both at the first show and from
     * the reedit handler.
     */
    @Override
    public void show() {
        super.show();
        // The Handler binds to the calling thread's looper. The toggle runs half a second after
        // show() returns and reads the shared EditText's context at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_bubble_input.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Being a toggle, it opens the keyboard when hidden and closes it when already
                // open.
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Without this, done() returns without effect and the done button cannot close the dialog.
     */
    public void setCompleteCallBack(CompleteCallBack callBack) {
        mCompleteCallBack = callBack;
    }

    /**
     * Checks two guards. Text over 30 characters shows a toast and keeps the dialog open, and a
     * missing callback does nothing. Otherwise the dialog is dismissed before onComplete runs, so
     * the callback sees a closed dialog while the static EditText and getters still hold its text
     * and style.
     */
    private void done() {
        int len = Integer.valueOf(et_bubble_input.getText().toString().length());
        // Counts characters, not width. Example: 30 characters pass, and 31 stop here with the
        // toast.
        if (len > 30) {
            Toast.makeText(mContext, mContext.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCompleteCallBack != null) {
            // Empty input is passed on as an empty string.
            String text = TextUtils.isEmpty(et_bubble_input.getText()) ? "" : et_bubble_input.getText().toString();
            // Dismissing first means onComplete can open another dialog or change the sticker
            // without this one still on screen.
            dismiss();
            mCompleteCallBack.onComplete(bubbleTextView, text);
        }

    }

    /**
     * Reads the shared EditText, so it returns the text of whichever dialog bound it last.
     */
    public static String getText(){
        return et_bubble_input.getText().toString();
    }

    /**
     * Always returns an empty string.
     */
    public static String getText1() {
        return "";
    }

    /**
     * Handles the system back key and the back tab alike. It resets the tool UI, then takes the
     * sticker out of EditPhotoActivity.mViews and out of the view group that contains mTextVg.
     * This runs for an existing sticker too, so cancelling discards the sticker rather than
     * restoring its old text.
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
        tv_action_done.setVisibility(View.GONE);

        mcolor.setImageResource(R.drawable.color);
        mfont.setImageResource(R.drawable.fontselected);
        mtexture.setImageResource(R.drawable.texture);
        mgradient.setImageResource(R.drawable.gradient);
        mshadow.setImageResource(R.drawable.shadow);

        // Both removals use bubbleTextView, so it must be set by the second constructor or by
        // setBubbleTextView before back is pressed.
        EditPhotoActivity.mViews.remove(bubbleTextView);
        ((ViewGroup) EditPhotoActivity.mTextVg.getParent()).removeView(bubbleTextView);
        dismiss();

    }

    /**
     * The static getters read the style off the shared EditText so that it can be copied onto the
     * sticker. They reflect the dialog that ran initView or setBubbleTextView last.
     */
    public static int getTextColor() {
        return et_bubble_input.getCurrentTextColor();
    }

    public static Typeface getTextfont() {
        return et_bubble_input.getTypeface();
    }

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
     * Null after a preset or custom plain colour, since those handlers clear the shader. Otherwise
     * it returns the texture or gradient last installed.
     */
    public static Shader getTextShader() {
        return et_bubble_input.getPaint().getShader();
    }

    /**
     * done() calls it with the sticker and its text after the dialog has been dismissed.
     */
    public interface CompleteCallBack {
        void onComplete(View v, String str);
    }

    /**
     * Asynchronous: it returns at once and fills mInterstitialAd only when the load callback
     * fires. initView calls it, and so does the dismiss callback after each shown ad.
     */
    public  void  loadInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getContext().getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
     * Inner, non-static class because doInBackground needs the dialog's getContext(). It decodes
     * and scales on a worker thread and installs the shader on the main thread in onPostExecute.
     * execute() uses the default serial executor, so rapid arrow presses run one after another.
     */
    private class LongOperationTexture extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(final String... params) {
            // Const.texturepicked must already hold a texture drawable id; only the texture list
            // handler sets it.
            mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
            mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
            myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The flag is set from the worker thread as a plain static write.
            Const.texture_gradient = true ;
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            // Reads the static myshadertext at this moment, which is the shader built by the
            // latest finished doInBackground.
            et_bubble_input.getPaint().setShader(myshadertext);

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

    /**
     * Builds the gradient from the current points and Const.color1 and Const.color2. Only the
     * construction runs off the main thread; the paint change happens in onPostExecute.
     */
    private class LongOperationGradient extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(final String... params) {
            Const.texture_gradient = true ;
            // MIRROR tiling reverses every other band, unlike the REPEAT used by the preset
            // handler.
            myshader = new LinearGradient(x0,y0, x1, y1, Const.color1, Const.color2,Shader.TileMode.MIRROR);
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            et_bubble_input.getPaint().setShader(myshader);

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }



    /**
     * Does no background work. It applies the shadow layer in onPostExecute, which runs on the
     * main thread after the empty doInBackground.
     */
    private class LongOperationShadow extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(final String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            // Uses shadowcolor rather than Const.color, which the slider uses. The two stay equal
            // only because the shadow tab and the picker set both together.
            et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue,shadowyvalue, shadowcolor);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

}
