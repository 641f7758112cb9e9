/*
 * Runs a fullscreen dialog where the user types a sticker's text, confirms it, and then restyles
 * that same EditText by writing straight to its paint. The styles are a typeface, a solid color, a
 * tiled bitmap texture, a two-color linear gradient or a drop shadow. initView builds the lists,
 * adapters and tab handlers once. Each tab handler attaches the controls inside its panel only
 * when that panel is opened. Const.texture_gradient tracks whether a shader or a plain color is
 * painting the text. done() checks the length and reports through CompleteCallBack, after an
 * interstitial ad when the counter and a loaded ad allow it.
 */
package com.BellaNor.Alluarjunphotoeditorframes.textdialogs;

import android.annotation.SuppressLint;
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
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.EditActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.model.ColorRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.model.FontRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.model.GradientRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.model.TextureRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.views.ClickListenerTexture;
import com.BellaNor.Alluarjunphotoeditorframes.views.ClickListenercolor;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Text entry and styling dialog for a StickerViewText3. The user types text, confirms with okay,
 * then styles it through the font, color, texture, gradient and shadow tabs before done hands it
 * back through CompleteCallBack. Most views and style values are static, so each new instance
 * overwrites them, and setBubbleTextView points the views at its own dialog again. The static
 * getters read the dialog last built or set up for a text.
 */
public class BubbleInputDialog4 extends Dialog {
    /**
     * Shared by every instance and by the static getters below. The last dialog to run initView
     * or setBubbleTextView owns it.
     */
    public static EditText et_bubble_input;
    /**
     * Done button. It stays GONE while the user is typing and appears when okay is pressed. Its
     * handler resets the layout, bumps Const.adctr and reaches done(), either at once or through
     * the ad callbacks.
     */
    public static ImageView tv_action_done;
    /**
     * Shadow blur radius passed to setShadowLayer. initView sets it to 0, so no shadow shows at
     * first, because a radius of 0 removes the shadow layer. Opening the shadow tab and picking a
     * shadow color set it to 10. Moving the seek bar sets it to the bar's progress.
     */
    private static int shadowrvalue;
    /**
     * Horizontal shadow offset in pixels. initView and the centre button of the shadow pad set it
     * to 10. xincrease adds 5 and xdecrease subtracts 5, with no bound either way, so two
     * xincrease taps from the start give 20 and four xdecrease taps give -10.
     */
    private static int shadowxvalue;
    /**
     * Vertical shadow offset in pixels, starting at 10 like the horizontal one. Screen y grows
     * downward, and yincrease subtracts 5, so it lifts the shadow: one tap from 10 gives 5.
     * ydecrease adds 5 and pushes the shadow further down.
     */
    private static int shadowyvalue;
    @SuppressLint("StaticFieldLeak")
    public static ImageView downbtn;
    @SuppressLint("StaticFieldLeak")
    public static ImageView centert;
    @SuppressLint("StaticFieldLeak")
    public static ImageView mfont;
    @SuppressLint("StaticFieldLeak")
    public static ImageView mcolor;
    @SuppressLint("StaticFieldLeak")
    public static ImageView mtexture;
    @SuppressLint("StaticFieldLeak")
    public static ImageView mgradient;
    @SuppressLint("StaticFieldLeak")
    public static ImageView mshadow;
    @SuppressLint("StaticFieldLeak")
    public static ImageView leftbtnt;
    @SuppressLint("StaticFieldLeak")
    public static ImageView leftbtn;
    @SuppressLint("StaticFieldLeak")
    public static ImageView upbtn;
    @SuppressLint("StaticFieldLeak")
    public static ImageView okayedittext;
    @SuppressLint("StaticFieldLeak")
    public static ImageView defaultvalues;
    /**
     * Width in pixels the chosen texture bitmap is scaled to before it is tiled. It is static and
     * initView never resets it, so a size picked in one dialog carries into the next. Only the
     * centre pad button returns it to 1000. The right and left pad buttons change it in steps of
     * 50.
     */
    public static int dx = 1000;
    /**
     * Height in pixels of the scaled texture bitmap, following the same rules as dx. The up and
     * down pad buttons change it in steps of 50. Up stops redrawing at 2000 and down stops at 50.
     * Tiles are 1000 by 1000 until the pad is used.
     */
    public static int dy = 1000;
    /**
     * The gradient line runs from (x0, y0) to (x1, y1). Only y1 has a starting value, so a preset
     * first draws a vertical ramp from (0, 0) down to (0, 90). The direction buttons rewrite all
     * four coordinates. initView resets none of them, so a chosen direction stays in force for
     * later dialogs.
     */
    public static int y1 = 90;
    /**
     * Start x, start y and end x of the gradient line. All three are 0 until a direction button
     * sets them.
     */
    public static int x0, y0, x1;
    /**
     * Shadow color that LongOperationShadow applies. The shadow tab resets both this field and
     * Const.color to black. The shadow color picker sets both to the same value. So the offset
     * pad, which uses this field, and the seek bar, which uses Const.color, agree after either
     * action.
     */
    private static int shadowcolor = Color.BLACK;
    /**
     * Bar shown together with the done button once okay is pressed. Reedit, back and done hide it
     * again, which returns the dialog to the typing layout.
     */
    private LinearLayout toolbar;
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout colorll1, colorll2, colorPicker, shadowcolorButton;
    /**
     * Texture direction pad. It becomes visible only after a texture item is picked, and every tab
     * click hides it again. So its buttons always act on a texture that Const.texturepicked
     * already names.
     */
    public static RelativeLayout navigationTexture;
    /**
     * Gradient direction and color pad. A preset pick or a custom color choice shows it, and every
     * tab click hides it.
     */
    public static RelativeLayout navigationGradient;
    /**
     * Reedit button. Okay shows it. Pressing it returns to the typing stage with the field enabled
     * again.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageView reeditText;
    /**
     * Last gradient shader built, either by a preset item with REPEAT or by LongOperationGradient
     * with MIRROR.
     */
    public static Shader myshader;
    /**
     * Last texture shader. It tiles mybitmaptext with REPEAT on both axes, so text wider or taller
     * than dx by dy shows the pattern again.
     */
    public static Shader myshadertext;
    /**
     * Texture bitmap already scaled to dx by dy. Each texture pick and each pad tap decodes the
     * drawable again and replaces this field.
     */
    public static Bitmap mybitmaptext;
    @SuppressLint("StaticFieldLeak")
    public static ImageView rightbtn;
    /**
     * Texture pad buttons: right and left change the width, up and down change the height, and the
     * centre button resets both.
     */
    public static ImageView rightbtnt;
    @SuppressLint("StaticFieldLeak")
    public static ImageView upbtnt;
    @SuppressLint("StaticFieldLeak")
    public static ImageView downbtnt;
    @SuppressLint("StaticFieldLeak")
    public static RecyclerView recyclerViewFont;
    /**
     * Recreated on each initView. It is filled with 27 entries, one for each typeface loaded
     * there, and every entry is labeled "Style".
     */
    public static List<FontRecyclerModel> fontslist;
    public static FontAdapterRecycler fontAdapterRecycler;
    @SuppressLint("StaticFieldLeak")
    public static RecyclerView recyclerViewColor;
    /**
     * Sixteen named colors. The color adapter's item handler chooses the text color by matching
     * these names, not the color resources.
     */
    public static List<ColorRecyclerModel> colorlist;
    public static ColorsAdapterRecycler colorsAdapterRecycler;
    @SuppressLint("StaticFieldLeak")
    public static RecyclerView recyclerViewTexture;
    /**
     * Thirty textures keyed "0" to "29". The key n selects drawable tx(n+1) in the item handler.
     */
    public static List<TextureRecyclerModel> texturelist;
    public static TextureAdapterRecycler textureAdapterRecycler;
    @SuppressLint("StaticFieldLeak")
    public static RecyclerView recyclerViewGradient;
    /**
     * Thirty gradient presets keyed "0" to "29". The item handler sets each pair of colors from
     * its own table.
     */
    public static List<GradientRecyclerModel> gradientlist;
    public static GradientAdapterRecycler gradientAdapterRecycler;
    public static int length;
    @SuppressLint("StaticFieldLeak")
    public static ImageView xincrease;
    @SuppressLint("StaticFieldLeak")
    public static ImageView xdecrease;
    @SuppressLint("StaticFieldLeak")
    public static ImageView yincrease;
    @SuppressLint("StaticFieldLeak")
    public static ImageView ydecrease;
    /**
     * Shadow blur control. Every tab handler sets it to 10. Once the shadow tab has attached its
     * listener, that reset also calls onProgressChanged whenever the bar held another value, so
     * changing tabs reapplies a shadow with radius 10.
     */
    public static SeekBar mySeekBarRadius;
    private Context mContext;
    /**
     * Tab buttons. Each click shows only its own panel and gives only its own icon the selected
     * drawable. Back and done set the font icon back to selected.
     */
    public LinearLayout mColorBtn, mFontBtn, mTextureBtn, mGradientBtn, mShadowBtn, mBackBtn;
    /**
     * One panel for each tab. After any tab click at most one of them is VISIBLE, and okay,
     * reedit, back and done hide all five.
     */
    public RelativeLayout fontPopup, colorPopup, texturePopup, gradientPopup, shadowPopup;
    /**
     * Both constructors set this to "". setBubbleTextView compares the sticker's text with it to
     * decide whether to wipe the field's styles.
     */
    private final String defaultStr;
    /**
     * Sticker being edited. onComplete receives it, and back removes it from the screen. With the
     * one-argument constructor it stays null until setBubbleTextView supplies one.
     */
    private StickerViewText3 bubbleTextView;
    private CompleteCallBack mCompleteCallBack;
    private Dialog dialogad;
    private String TAG = "mInterstitsial";
    /**
     * Interstitial ad from loadInterstitialAd. It is null while no ad has loaded, after a load
     * fails, and after the ad has shown or failed to show.
     */
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;


    /**
     * Binds the dialog to a sticker and prepares the input. findViews runs first, so the static
     * views, the static getters and the handlers all point at this dialog's layout before the
     * field is written.
     */
    public void setBubbleTextView(StickerViewText3 bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        findViews();
        // defaultStr is always "", so this branch runs for a sticker with empty text. It clears
        // every style an earlier text left on the field: size 42 sp, black color, default
        // typeface, no shadow because the radius is 0, no background, no shader, and the
        // texture/gradient flag set to false.
        if (defaultStr.equals(bubbleTextView.getmStr())) {
            et_bubble_input.setText("");
            et_bubble_input.setTextSize(42);
            et_bubble_input.setTextColor(Color.BLACK);
            et_bubble_input.setTypeface(null);
            et_bubble_input.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            et_bubble_input.setBackground(null);
            et_bubble_input.getPaint().setShader(null);
            Const.texture_gradient = false;
        } else {
            // A sticker that already has text keeps whatever style the field carries at the
            // moment. Only the text is replaced.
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
        reeditText = findViewById(R.id.reedit);
        okayedittext = findViewById(R.id.okay);
        toolbar = findViewById(R.id.bar);
        tv_action_done = findViewById(R.id.fabbtn);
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
        mBackBtn = findViewById(R.id.backll);
        fontPopup = findViewById(R.id.fpopup);
        colorPopup = findViewById(R.id.cpopup);
        texturePopup = findViewById(R.id.tpopup);
        gradientPopup = findViewById(R.id.gpopup);
        shadowPopup = findViewById(R.id.spopup);
        recyclerViewFont = findViewById(R.id.recycleFontView);
        colorPicker = findViewById(R.id.colorPicker);
        recyclerViewColor = findViewById(R.id.recycleColorView);
        upbtnt = findViewById(R.id.upt);
        downbtnt = findViewById(R.id.downt);
        leftbtnt = findViewById(R.id.leftt);
        rightbtnt = findViewById(R.id.rightt);
        centert = findViewById(R.id.centert);
        recyclerViewTexture = findViewById(R.id.recycleTextureView);
        navigationTexture = findViewById(R.id.navigationTexture);
        colorll1 = findViewById(R.id.colorBtn1);
        colorll2 = findViewById(R.id.colorBtn2);
        upbtn = findViewById(R.id.up);
        downbtn = findViewById(R.id.down);
        leftbtn = findViewById(R.id.left);
        rightbtn = findViewById(R.id.right);
        recyclerViewGradient = findViewById(R.id.recycleGradientView);
        navigationGradient = findViewById(R.id.navigationgradient);
        xincrease = findViewById(R.id.xincrease);
        xdecrease = findViewById(R.id.xdecrease);
        yincrease = findViewById(R.id.yincrease);
        ydecrease = findViewById(R.id.ydecrease);
        defaultvalues = findViewById(R.id.centerbtn);
        shadowcolorButton = findViewById(R.id.shadowColorBtn);
        mySeekBarRadius = findViewById(R.id.radius);
    }

    /**
     * Constructor for an existing sticker, using the platform's fullscreen light Material theme
     * with no action bar. The sticker is stored before initView, so back and done act on it.
     */
    public BubbleInputDialog4(@NonNull Context context, StickerViewText3 bubbleTextView) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        // Cleared before anything is built, so the shadow tab shows its color button until a
        // texture or gradient is applied.
        Const.texture_gradient = false;
        mContext = context;
        defaultStr = "";
        this.bubbleTextView = bubbleTextView;
        initView();

    }

    /**
     * Constructor without a sticker, using dialog_style. bubbleTextView stays null until
     * setBubbleTextView sets it.
     */
    public BubbleInputDialog4(@NonNull Context context) {
        super(context, R.style.dialog_style);
        Const.texture_gradient = false;
        mContext = context;
        defaultStr = "";
        initView();

    }

    /**
     * Builds the dialog in this order: keyboard, content view, insets, ad load, view lookup,
     * default visibility, click handlers, then the four lists with their adapters and item
     * handlers. The click handlers refer to adapters that are only built at the end. They run only
     * on clicks after initView returns, by which time all four adapters exist.
     */
    private void initView() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the soft keyboard for typing before the content view is set. SHOW_FORCED asks that
        // it stay open until it is explicitly hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        setContentView(R.layout.activity_second);
        // Pads the root view by the system bar insets, so the fullscreen content is not drawn
        // under the status or navigation bar. The same insets object is returned for the children.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Starts the ad load early. The result arrives asynchronously and only matters when done
        // is pressed.
        loadInterstitialAd();

        //GettingViews
        findViews();
        // setMaxEms limits the field's width in ems, not the number of characters. The
        // 30-character cap is checked in done().
        et_bubble_input.setMaxEms(30);
        // Tapping the field toggles the keyboard, so a tap while the keyboard is open closes it.
        et_bubble_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // These lists are static and recreated here, so building a new dialog replaces the data
        // behind the previous dialog's adapters.
        fontslist = new ArrayList<>();
        colorlist = new ArrayList<>();

        texturelist = new ArrayList<>();

        gradientlist = new ArrayList<>();

        // Shadow defaults for each dialog: no blur, offset 10 right and 10 down. Because the
        // radius starts at 0, nothing shows until the shadow tab or its seek bar sets a radius.
        shadowrvalue = 0;
        shadowxvalue = 10;
        shadowyvalue = 10;



        //GettingViewsFinished

        //setDefault Values
        tv_action_done.setVisibility(View.GONE);
        // The dialog starts in the typing stage. Of the action controls, only okay is visible;
        // done, the toolbar and reedit appear after okay.
        toolbar.setVisibility(View.GONE);
        reeditText.setVisibility(View.GONE);
        okayedittext.setVisibility(View.VISIBLE);
        //SetDefaultValuesFinished

        TextWatcher txwatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Okay is hidden as soon as an edit starts, and afterTextChanged shows it again
                // only if text remains. Deleting the only character of "a" leaves length 0, so
                // okay stays hidden and empty text cannot be confirmed.
                okayedittext.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 1) {
                    okayedittext.setVisibility(View.VISIBLE);
                    return;
                }
            }
        };
        et_bubble_input.addTextChangedListener(txwatcher);
        // Reedit returns to the typing stage. It sets Const.reedit, enables the field again,
        // clears the highlighted row in each adapter, hides all panels, the toolbar and done, and
        // shows okay.
        reeditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.reedit = true;
                et_bubble_input.setEnabled(true);
                // Setting row_index to -1 and then calling notifyDataSetChanged redraws every row,
                // so no list keeps an item marked as selected. The same reset appears in almost
                // every handler below.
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
                tv_action_done.setVisibility(View.GONE);
                // show() is called again so that its delayed keyboard toggle runs 500 ms later,
                // while the field is editable.
                show();

            }
        });
        //Backbtn Function
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back button. It clears Const.text_select, resets the adapters' highlighted rows,
                // hides every panel and restores the tab icons with font selected, and then
                // discards the sticker.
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
                tv_action_done.setVisibility(View.GONE);

                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.fontselected);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                // Backing out discards the sticker being edited. It is taken out of
                // EditActivityFrames.mViews and removed from the parent of
                // EditActivityFrames.mPhotoImage.
                EditActivityFrames.mViews.remove(bubbleTextView);
                ((ViewGroup) EditActivityFrames.mPhotoImage.getParent()).removeView(bubbleTextView);
                Const.adctr++;
                // onBackPressed repeats the panel reset and the sticker removal in its own body
                // and then dismisses the dialog.
                BubbleInputDialog4.this.onBackPressed();
                dismiss();
            }
        });


        //Done Btn Function
        tv_action_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done button. It clears Const.text_select, sets Const.exitvalue to 2, resets
                // every list and panel to the typing layout, and then finishes through done().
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
                tv_action_done.setVisibility(View.GONE);
                reeditText.setVisibility(View.GONE);
                // The layout is reset before done() runs. If done() rejects the text, the dialog
                // is not dismissed and keeps this reset layout.
                okayedittext.setVisibility(View.VISIBLE);

                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.fontselected);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                Const.adctr++;
                // Back and done both count up Const.adctr, but only done shows the ad. On the
                // fifth or later count with a loaded ad, the ad is shown first. In this branch
                // done() runs only from onAdDismissedFullScreenContent, or from
                // onAdFailedToShowFullScreenContent when the ad can't be shown.
                if (mInterstitialAd != null && Const.adctr >= 5) {
                    // The ad is shown over the owner activity. The callback set on the next line
                    // decides when done() runs.
                    mInterstitialAd.show(getOwnerActivity());
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d(TAG, "The ad was dismissed.");
                            // A new ad is requested and the counter restarts at 0. From 0, presses
                            // one to four go straight to done(), and the fifth shows the ad if one
                            // has loaded by then.
                            loadInterstitialAd();
                            Const.adctr = 0;
                            done();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d(TAG, "The ad failed to show.");
                            // The failed ad is dropped and no new load starts here. Later done
                            // presses in this dialog therefore go straight to done(), while adctr
                            // stays at 5 or more.
                            mInterstitialAd = null;
                            done();
                        }

                        // Clearing the field as soon as the ad appears makes the null check fail,
                        // so a further done press cannot show the same ad object a second time.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            mInterstitialAd = null;
                            Log.d(TAG, "The ad was shown.");
                        }
                    });
                } else {
                    // Either no ad is loaded or the counter is below 5, so the dialog finishes at
                    // once.
                    done();
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }


            }
        });


        // Okay ends the typing stage. It locks the field, clears the list highlights, shows
        // reedit, done and the toolbar, stores the text in Const.textdata and hides the keyboard.
        okayedittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The font tab click is posted 50 ms later, so it runs after this handler has
                // hidden every panel. The font panel therefore ends up open with its icon
                // selected.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mFontBtn.performClick();
                    }
                }, 50);
                // The field is disabled so it cannot be edited while styles are applied. Only
                // reedit enables it again.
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
                tv_action_done.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                // Stores the confirmed text at this moment. Reedit followed by a new okay stores
                // it again.
                sendDialogDataToActivity(et_bubble_input.getText().toString());
                hideKeyboard(v);
                // Of the three writes to okay's visibility in this handler, the last one wins.
                // Okay ends INVISIBLE, which keeps its space in the layout, unlike GONE.
                okayedittext.setVisibility(View.INVISIBLE);


            }
        });


        // Font tab. Like every tab, it sets the shadow bar to 10, clears the highlights in all
        // four lists, shows only its own panel and selects only its own icon, and then animates
        // its list.
        mFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Grows the list from zero scale about its centre over 300 ms. The
                // OvershootInterpolator lets it swell a little past full size before it settles.
                ScaleAnimation anim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                anim.setDuration(300L);
                anim.setInterpolator(new OvershootInterpolator());
                recyclerViewFont.startAnimation(anim);

            }
        });
        // Color tab. It follows the same panel and icon pattern as the font tab, and it also wires
        // the custom color picker button.
        mColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                ScaleAnimation anim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                anim.setDuration(300L);
                anim.setInterpolator(new OvershootInterpolator());
                recyclerViewColor.startAnimation(anim);

                // The picker listener is attached each time the color tab opens. The button has no
                // listener before the first open, and each later open replaces the previous
                // listener.
                colorPicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        {
                            // The picker starts at red every time, not at the field's current
                            // color. The live selection listener is empty, so only the ok button
                            // applies a choice, and cancel changes nothing.
                            com.flask.colorpicker.builder.ColorPickerDialogBuilder
                                    .with(getContext())
                                    .setTitle("Choose color")
                                    .initialColor(Color.RED)
                                    .wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
                                    .density(15)
                                    .setOnColorSelectedListener(new com.flask.colorpicker.OnColorSelectedListener() {
                                        @Override
                                        public void onColorSelected(int selectedColor) {

                                        }
                                    })
                                    .setPositiveButton("ok", new com.flask.colorpicker.builder.ColorPickerClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                            // Only onPreExecute is called, directly and on the UI
                                            // thread, so its sole effect is to clear the field's
                                            // shader. Without this step a texture or gradient
                                            // would keep painting the glyphs over the new solid
                                            // color.
                                            new BubbleInputDialog4.AsyncTaskRunner().onPreExecute();
                                            Const.colorpicked = selectedColor;
                                            et_bubble_input.setTextColor(Const.colorpicked);

                                            // Marks the text as solid colored, which makes the
                                            // shadow tab show its color button again.
                                            Const.texture_gradient = false;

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

                    }
                });

            }
        });


        // Texture tab. It shows the texture list and, on each open, attaches the five texture pad
        // listeners, which all share one bounce animation.
        mTextureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                ScaleAnimation anim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                anim.setDuration(300L);
                anim.setInterpolator(new OvershootInterpolator());
                recyclerViewTexture.startAnimation(anim);

                // One bounce animation is shared by the five pad buttons. Each button starts it on
                // itself and clears it on the other four, so only the last button pressed is
                // animated.
                final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                // The pad listeners are attached again each time the texture tab opens. A listener
                // removed at a size limit stays removed until the tab is opened again.
                upbtnt.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        upbtnt.startAnimation(myAnim);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        centert.clearAnimation();
                        // Example: from 1000, nineteen taps reach 1950 and each redraws. The
                        // twentieth tap makes dy 2000, which removes this listener and shows a
                        // toast without redrawing. dy is left at 2000, so a later down tap brings
                        // it back to 1950.
                        dy = dy + 50;
                        if (dy >= 2000) {
                            upbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (dy <= 2000) {
                            // Decoding and scaling run in LongOperationTexture's background step.
                            // The shader is set on the field on the UI thread once that step
                            // finishes.
                            new BubbleInputDialog4.LongOperationTexture().execute("");
                            return;
                        }
                    }
                });

                downbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downbtnt.startAnimation(myAnim);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // This is the reverse of up. From 100 a tap makes dy 50, which removes
                        // this listener and skips the redraw, so the smallest height actually
                        // drawn is 100.
                        dy = dy - 50;
                        if (dy <= 50) {
                            downbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value", Toast.LENGTH_SHORT).show();

                            return;
                        }
                        if (dy >= 50) {
                            new BubbleInputDialog4.LongOperationTexture().execute("");
                            return;
                        }
                    }
                });

                rightbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightbtnt.startAnimation(myAnim);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        downbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // The width follows the same rule: right stops at 2000 and left at 50.
                        // Each button removes only its own listener, so the opposite direction
                        // keeps working.
                        dx = dx + 50;
                        if (dx >= 2000) {
                            rightbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (dx <= 2000) {
                            new BubbleInputDialog4.LongOperationTexture().execute("");
                            return;
                        }
                    }
                });

                leftbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leftbtnt.startAnimation(myAnim);
                        downbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();

                        dx = dx - 50;
                        if (dx <= 50) {

                            leftbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value", Toast.LENGTH_SHORT).show();

                            return;
                        }
                        if (dx >= 50) {
                            new BubbleInputDialog4.LongOperationTexture().execute("");
                            return;
                        }
                        return;
                    }
                });

                centert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        centert.startAnimation(myAnim);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Centre restores the 1000 by 1000 size and redraws without a bound check.
                        // It does not reattach a listener that was removed at a limit.
                        dx = 1000;
                        dy = 1000;
                        new BubbleInputDialog4.LongOperationTexture().execute("");

                    }
                });

            }
        });

        // Gradient tab. On each open it wires the two custom color buttons and the four direction
        // buttons, which share their own bounce animation.
        mGradientBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                ScaleAnimation anim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                anim.setDuration(300L);
                anim.setInterpolator(new OvershootInterpolator());
                recyclerViewGradient.startAnimation(anim);

                // Custom first color. Ok stores it in Const.color1 and rebuilds the ramp with the
                // current Const.color2 and direction. Const.color2 keeps whatever value a preset
                // or the second picker last gave it.
                colorll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        {
                            com.flask.colorpicker.builder.ColorPickerDialogBuilder
                                    .with(getContext())
                                    .setTitle("Choose color")
                                    .initialColor(Color.RED)
                                    .wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
                                    .density(15)
                                    .setOnColorSelectedListener(new com.flask.colorpicker.OnColorSelectedListener() {
                                        @Override
                                        public void onColorSelected(int selectedColor) {

                                        }
                                    })
                                    .setPositiveButton("ok", new com.flask.colorpicker.builder.ColorPickerClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                            Const.color1 = selectedColor;
                                            // The gradient pad is shown so the new ramp can be
                                            // turned at once.
                                            navigationGradient.setVisibility(View.VISIBLE);
                                            new BubbleInputDialog4.LongOperationGradient().execute("");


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

                    }
                });

                // Custom second color. It works like the first, writing Const.color2 and keeping
                // Const.color1.
                colorll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        {
                            com.flask.colorpicker.builder.ColorPickerDialogBuilder
                                    .with(getContext())
                                    .setTitle("Choose color")
                                    .initialColor(Color.RED)
                                    .wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
                                    .density(15)
                                    .setOnColorSelectedListener(new com.flask.colorpicker.OnColorSelectedListener() {
                                        @Override
                                        public void onColorSelected(int selectedColor) {

                                        }
                                    })
                                    .setPositiveButton("ok", new com.flask.colorpicker.builder.ColorPickerClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                            Const.color2 = selectedColor;
                                            navigationGradient.setVisibility(View.VISIBLE);
                                            new BubbleInputDialog4.LongOperationGradient().execute("");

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

                    }
                });

                // A separate bounce animation for the four gradient direction buttons, used the
                // same way as the texture pad's.
                final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                rightbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightbtn.startAnimation(myAnim);
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Right: the ramp runs from x 90 back to x 0, so color1 sits at x 90 and
                        // color2 at x 0. Outside that 90-pixel span, MIRROR reflects the ramp back
                        // and forth across the text.
                        x0 = 90;
                        y0 = 0;
                        x1 = 0;
                        y1 = 0;

                        // The ramp is rebuilt with MIRROR, while the preset items use REPEAT.
                        // After a direction tap the colors reverse at each 90-pixel edge instead
                        // of jumping back to color1.
                        new BubbleInputDialog4.LongOperationGradient().execute("");
                    }
                });

                downbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downbtn.startAnimation(myAnim);
                        rightbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Down: the ramp runs from y 90 up to y 0, so color1 sits at y 90.
                        x0 = 0;
                        y0 = 90;
                        x1 = 0;
                        y1 = 0;
                        new BubbleInputDialog4.LongOperationGradient().execute("");
                    }
                });

                leftbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leftbtn.startAnimation(myAnim);

                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Left: the ramp runs from x 0 to x 90, so color1 sits at the left edge.
                        x0 = 0;
                        y0 = 0;
                        x1 = 90;
                        y1 = 0;
                        new BubbleInputDialog4.LongOperationGradient().execute("");
                    }
                });


                upbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upbtn.startAnimation(myAnim);

                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        // Up: the ramp runs from y 0 to y 90, the same line a preset uses before
                        // any direction is chosen.
                        x0 = 0;
                        y0 = 0;
                        x1 = 0;
                        y1 = 90;
                        new BubbleInputDialog4.LongOperationGradient().execute("");
                    }
                });

            }

        });


        // Shadow tab. Opening it applies a visible default shadow at once and attaches the color
        // button, seek bar and offset pad listeners, replacing any earlier ones.
        mShadowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mySeekBarRadius.setProgress(10);
                // The default is radius 10 in black, at the current offsets, which are 10 and 10
                // unless the pad has moved them.
                shadowrvalue = 10;
                Const.color = Color.BLACK;
                // The shadow color button is hidden while a texture or gradient is in use and
                // shown while the text has a solid color.
                if (Const.texture_gradient) {
                    shadowcolorButton.setVisibility(View.INVISIBLE);
                } else if (!Const.texture_gradient) {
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

                // Applied directly with shadowcolor, which was just reset to black, so any earlier
                // custom shadow color is replaced.
                et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, shadowcolor);

                shadowcolorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        com.flask.colorpicker.builder.ColorPickerDialogBuilder
                                .with(getContext())
                                .setTitle("Choose color")
                                .initialColor(Color.RED)
                                .wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(15)
                                .setOnColorSelectedListener(new com.flask.colorpicker.OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                .setPositiveButton("ok", new com.flask.colorpicker.builder.ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                        // Both fields take the chosen color, because
                                        // LongOperationShadow reads shadowcolor and the seek bar
                                        // reads Const.color. The radius goes back to 10 even if
                                        // the bar shows another value.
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

                // Moving the bar sets the blur radius to its progress and reapplies the shadow at
                // once. Progress 0 removes the shadow.
                mySeekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                xincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xincrease.startAnimation(myAnim);
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // The offsets change in steps of 5 with no limit. LongOperationShadow
                        // applies them in onPostExecute on the UI thread, using shadowcolor.
                        shadowxvalue = shadowxvalue + 5;
                        new BubbleInputDialog4.LongOperationShadow().execute("");
                    }
                });

                xdecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xdecrease.startAnimation(myAnim);
                        xincrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        shadowxvalue = shadowxvalue - 5;
                        new BubbleInputDialog4.LongOperationShadow().execute("");
                    }
                });

                yincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        yincrease.startAnimation(myAnim);
                        xdecrease.clearAnimation();
                        xincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // Unlike xincrease, which adds, yincrease subtracts 5, so the shadow moves
                        // up the screen.
                        shadowyvalue = shadowyvalue - 5;
                        new BubbleInputDialog4.LongOperationShadow().execute("");
                    }
                });

                ydecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xincrease.clearAnimation();
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.startAnimation(myAnim);
                        defaultvalues.clearAnimation();
                        shadowyvalue = shadowyvalue + 5;
                        new BubbleInputDialog4.LongOperationShadow().execute("");
                    }
                });

                defaultvalues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        defaultvalues.startAnimation(myAnim);
                        xincrease.clearAnimation();
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        // Resets only the offsets to 10 and 10. The radius and color keep their
                        // current values.
                        shadowyvalue = 10;
                        shadowxvalue = 10;
                        new BubbleInputDialog4.LongOperationShadow().execute("");
                    }
                });
            }
        });


        // Loads 27 bundled fonts synchronously while the dialog is built. Each one becomes an item
        // in the font list.
        final Typeface tf = ResourcesCompat.getFont(getContext(), R.font.arial);
        final Typeface tf1 = ResourcesCompat.getFont(getContext(), R.font.arialbd);
        final Typeface tf2 = ResourcesCompat.getFont(getContext(), R.font.adventprobold);
        final Typeface tf3 = ResourcesCompat.getFont(getContext(), R.font.adventproextralight);
        final Typeface tf4 = ResourcesCompat.getFont(getContext(), R.font.akadora);
        final Typeface tf5 = ResourcesCompat.getFont(getContext(), R.font.abeezeeitalic);
        final Typeface tf6 = ResourcesCompat.getFont(getContext(), R.font.anthonyregular);
        final Typeface tf7 = ResourcesCompat.getFont(getContext(), R.font.bahianaregular);
        final Typeface tf8 = ResourcesCompat.getFont(getContext(), R.font.bainsley);
        final Typeface tf9 = ResourcesCompat.getFont(getContext(), R.font.badscriptregular);
        final Typeface tf10 = ResourcesCompat.getFont(getContext(), R.font.bitterregular);
        final Typeface tf11 = ResourcesCompat.getFont(getContext(), R.font.cabinitalic);
        final Typeface tf12 = ResourcesCompat.getFont(getContext(), R.font.cairobold);
        final Typeface tf13 = ResourcesCompat.getFont(getContext(), R.font.flamencolight);
        final Typeface tf14 = ResourcesCompat.getFont(getContext(), R.font.fairfaxhd);
        final Typeface tf15 = ResourcesCompat.getFont(getContext(), R.font.glassantiquaregular);
        final Typeface tf16 = ResourcesCompat.getFont(getContext(), R.font.grinched);
        final Typeface tf17 = ResourcesCompat.getFont(getContext(), R.font.imfeelenglishsc);
        final Typeface tf18 = ResourcesCompat.getFont(getContext(), R.font.kenia);
        final Typeface tf19 = ResourcesCompat.getFont(getContext(), R.font.londrinasolid);
        final Typeface tf20 = ResourcesCompat.getFont(getContext(), R.font.bullpen3d);
        final Typeface tf21 = ResourcesCompat.getFont(getContext(), R.font.parryhotter);
        final Typeface tf22 = ResourcesCompat.getFont(getContext(), R.font.patuaoneregular);
        final Typeface tf23 = ResourcesCompat.getFont(getContext(), R.font.shakeoutregular);
        final Typeface tf24 = ResourcesCompat.getFont(getContext(), R.font.sachachandregular);
        final Typeface tf25 = ResourcesCompat.getFont(getContext(), R.font.thegodfather);
        final Typeface tf26 = ResourcesCompat.getFont(getContext(), R.font.waltograph);

        // Every entry has the same label, so the list rows differ only in the typeface they are
        // drawn with.
        FontRecyclerModel fontRecyclerModel = new FontRecyclerModel(tf, "Style");
        fontslist.add(fontRecyclerModel);
        FontRecyclerModel fontRecyclerModel1 = new FontRecyclerModel(tf1, "Style");
        fontslist.add(fontRecyclerModel1);
        FontRecyclerModel fontRecyclerModel2 = new FontRecyclerModel(tf2, "Style");
        fontslist.add(fontRecyclerModel2);
        FontRecyclerModel fontRecyclerModel3 = new FontRecyclerModel(tf3, "Style");
        fontslist.add(fontRecyclerModel3);
        FontRecyclerModel fontRecyclerModel4 = new FontRecyclerModel(tf4, "Style");
        fontslist.add(fontRecyclerModel4);
        FontRecyclerModel fontRecyclerModel5 = new FontRecyclerModel(tf5, "Style");
        fontslist.add(fontRecyclerModel5);
        FontRecyclerModel fontRecyclerModel6 = new FontRecyclerModel(tf6, "Style");
        fontslist.add(fontRecyclerModel6);
        FontRecyclerModel fontRecyclerModel7 = new FontRecyclerModel(tf7, "Style");
        fontslist.add(fontRecyclerModel7);
        FontRecyclerModel fontRecyclerModel8 = new FontRecyclerModel(tf8, "Style");
        fontslist.add(fontRecyclerModel8);
        FontRecyclerModel fontRecyclerModel9 = new FontRecyclerModel(tf9, "Style");
        fontslist.add(fontRecyclerModel9);
        FontRecyclerModel fontRecyclerModel10 = new FontRecyclerModel(tf10, "Style");
        fontslist.add(fontRecyclerModel10);
        FontRecyclerModel fontRecyclerModel11 = new FontRecyclerModel(tf11, "Style");
        fontslist.add(fontRecyclerModel11);
        FontRecyclerModel fontRecyclerModel12 = new FontRecyclerModel(tf12, "Style");
        fontslist.add(fontRecyclerModel12);
        FontRecyclerModel fontRecyclerModel13 = new FontRecyclerModel(tf13, "Style");
        fontslist.add(fontRecyclerModel13);
        FontRecyclerModel fontRecyclerModel14 = new FontRecyclerModel(tf14, "Style");
        fontslist.add(fontRecyclerModel14);
        FontRecyclerModel fontRecyclerModel15 = new FontRecyclerModel(tf15, "Style");
        fontslist.add(fontRecyclerModel15);
        FontRecyclerModel fontRecyclerModel16 = new FontRecyclerModel(tf16, "Style");
        fontslist.add(fontRecyclerModel16);
        FontRecyclerModel fontRecyclerModel17 = new FontRecyclerModel(tf17, "Style");
        fontslist.add(fontRecyclerModel17);
        FontRecyclerModel fontRecyclerModel18 = new FontRecyclerModel(tf18, "Style");
        fontslist.add(fontRecyclerModel18);
        FontRecyclerModel fontRecyclerModel19 = new FontRecyclerModel(tf19, "Style");
        fontslist.add(fontRecyclerModel19);
        FontRecyclerModel fontRecyclerModel20 = new FontRecyclerModel(tf20, "Style");
        fontslist.add(fontRecyclerModel20);
        FontRecyclerModel fontRecyclerModel21 = new FontRecyclerModel(tf21, "Style");
        fontslist.add(fontRecyclerModel21);
        FontRecyclerModel fontRecyclerModel22 = new FontRecyclerModel(tf22, "Style");
        fontslist.add(fontRecyclerModel22);
        FontRecyclerModel fontRecyclerModel23 = new FontRecyclerModel(tf23, "Style");
        fontslist.add(fontRecyclerModel23);
        FontRecyclerModel fontRecyclerModel24 = new FontRecyclerModel(tf24, "Style");
        fontslist.add(fontRecyclerModel24);
        FontRecyclerModel fontRecyclerModel25 = new FontRecyclerModel(tf25, "Style");
        fontslist.add(fontRecyclerModel25);
        FontRecyclerModel fontRecyclerModel26 = new FontRecyclerModel(tf26, "Style");
        fontslist.add(fontRecyclerModel26);
        // The adapter is given the dialog's context, and the list scrolls horizontally.
        fontAdapterRecycler = new FontAdapterRecycler(fontslist, mContext);
        recyclerViewFont.setAdapter(fontAdapterRecycler);
        recyclerViewFont.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        fontAdapterRecycler.setOnItemClickListenerF(new FontAdapterRecycler.ClickListenerF<FontRecyclerModel>() {
            @Override
            public void onItemClickF(FontRecyclerModel value) {
                // A font pick leaves Const.texture_gradient and any shader as they are. Only the
                // typeface changes, so a texture or gradient keeps painting the new glyphs.
                if (Const.texture_gradient) {
                    Const.texture_gradient = true;
                } else if (!Const.texture_gradient) {
                    Const.texture_gradient = false;
                }
                et_bubble_input.setTypeface(value.getTf());
            }
        });

        // Each color item pairs a name with a color resource. The item handler below chooses the
        // text color from the name, not from the resource.
        ColorRecyclerModel colorRecyclerModel = new ColorRecyclerModel("Black", R.color.Black);
        colorlist.add(colorRecyclerModel);
        ColorRecyclerModel colorRecyclerModel1 = new ColorRecyclerModel("White", R.color.White);
        colorlist.add(colorRecyclerModel1);
        ColorRecyclerModel colorRecyclerModel2 = new ColorRecyclerModel("Red", R.color.Red);
        colorlist.add(colorRecyclerModel2);
        ColorRecyclerModel colorRecyclerModel3 = new ColorRecyclerModel("Blue", R.color.Blue);
        colorlist.add(colorRecyclerModel3);
        ColorRecyclerModel colorRecyclerModel4 = new ColorRecyclerModel("Yellow", R.color.Yellow);
        colorlist.add(colorRecyclerModel4);
        ColorRecyclerModel colorRecyclerModel5 = new ColorRecyclerModel("Lime", R.color.Lime);
        colorlist.add(colorRecyclerModel5);
        ColorRecyclerModel colorRecyclerModel6 = new ColorRecyclerModel("Magenta", R.color.Magenta);
        colorlist.add(colorRecyclerModel6);
        ColorRecyclerModel colorRecyclerModel7 = new ColorRecyclerModel("Cyan", R.color.Cyan);
        colorlist.add(colorRecyclerModel7);
        ColorRecyclerModel colorRecyclerModel8 = new ColorRecyclerModel("Silver", R.color.Silver);
        colorlist.add(colorRecyclerModel8);
        ColorRecyclerModel colorRecyclerModel9 = new ColorRecyclerModel("Gray", R.color.Gray);
        colorlist.add(colorRecyclerModel9);
        ColorRecyclerModel colorRecyclerModel10 = new ColorRecyclerModel("Maroon", R.color.Maroon);
        colorlist.add(colorRecyclerModel10);
        ColorRecyclerModel colorRecyclerModel11 = new ColorRecyclerModel("Olive", R.color.Olive);
        colorlist.add(colorRecyclerModel11);
        ColorRecyclerModel colorRecyclerModel12 = new ColorRecyclerModel("Green", R.color.Green);
        colorlist.add(colorRecyclerModel12);
        ColorRecyclerModel colorRecyclerModel13 = new ColorRecyclerModel("Purple", R.color.Purple);
        colorlist.add(colorRecyclerModel13);
        ColorRecyclerModel colorRecyclerModel14 = new ColorRecyclerModel("Teal", R.color.Teal);
        colorlist.add(colorRecyclerModel14);
        ColorRecyclerModel colorRecyclerModel15 = new ColorRecyclerModel("Navy", R.color.Navy);
        colorlist.add(colorRecyclerModel15);

        colorsAdapterRecycler = new ColorsAdapterRecycler(colorlist, mContext);
        recyclerViewColor.setAdapter(colorsAdapterRecycler);
        recyclerViewColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        colorsAdapterRecycler.setOnItemClickListener(new ClickListenercolor<ColorRecyclerModel>() {
            @Override
            public void onItemClick(ColorRecyclerModel value) {
                // Any texture or gradient shader is cleared first, because a paint shader would
                // otherwise decide the glyph color. The field is then put on a software layer as
                // at the shader sites.
                new AsyncTaskRunner().onPreExecute();
                et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                et_bubble_input.getPaint().setShader(null);
                // The name is compared against each of the 16 names in colorlist, and each name
                // has a branch that sets a fixed color and clears the texture/gradient flag.
                // Example: "Teal" sets #008080.
                if (value.getSNo().equals("Black")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#000000"));
                }
                if (value.getSNo().equals("White")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (value.getSNo().equals("Red")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FF0000"));
                }
                if (value.getSNo().equals("Lime")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#00FF00"));
                }
                if (value.getSNo().equals("Blue")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#0000FF"));
                }
                if (value.getSNo().equals("Yellow")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFF00"));
                }
                if (value.getSNo().equals("Cyan")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#00FFFF"));
                }
                if (value.getSNo().equals("Magenta")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FF00FF"));
                }
                if (value.getSNo().equals("Silver")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#C0C0C0"));
                }
                if (value.getSNo().equals("Gray")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#808080"));
                }
                if (value.getSNo().equals("Maroon")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#800000"));
                }
                if (value.getSNo().equals("Olive")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#808000"));
                }
                if (value.getSNo().equals("Green")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#008000"));
                }
                if (value.getSNo().equals("Purple")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#800080"));
                }
                if (value.getSNo().equals("Teal")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#008080"));
                }
                if (value.getSNo().equals("Navy")) {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#000080"));
                }
            }
        });

        // Key n maps to drawable tx(n+1): "0" is tx1 and "29" is tx30. The item handler below
        // repeats that mapping branch by branch.
        texturelist.add(new TextureRecyclerModel("0", R.drawable.tx1));
        texturelist.add(new TextureRecyclerModel("1", R.drawable.tx2));
        texturelist.add(new TextureRecyclerModel("2", R.drawable.tx3));
        texturelist.add(new TextureRecyclerModel("3", R.drawable.tx4));
        texturelist.add(new TextureRecyclerModel("4", R.drawable.tx5));
        texturelist.add(new TextureRecyclerModel("5", R.drawable.tx6));
        texturelist.add(new TextureRecyclerModel("6", R.drawable.tx7));
        texturelist.add(new TextureRecyclerModel("7", R.drawable.tx8));
        texturelist.add(new TextureRecyclerModel("8", R.drawable.tx9));
        texturelist.add(new TextureRecyclerModel("9", R.drawable.tx10));
        texturelist.add(new TextureRecyclerModel("10", R.drawable.tx11));
        texturelist.add(new TextureRecyclerModel("11", R.drawable.tx12));
        texturelist.add(new TextureRecyclerModel("12", R.drawable.tx13));
        texturelist.add(new TextureRecyclerModel("13", R.drawable.tx14));
        texturelist.add(new TextureRecyclerModel("14", R.drawable.tx15));
        texturelist.add(new TextureRecyclerModel("15", R.drawable.tx16));
        texturelist.add(new TextureRecyclerModel("16", R.drawable.tx17));
        texturelist.add(new TextureRecyclerModel("17", R.drawable.tx18));
        texturelist.add(new TextureRecyclerModel("18", R.drawable.tx19));
        texturelist.add(new TextureRecyclerModel("19", R.drawable.tx20));
        texturelist.add(new TextureRecyclerModel("20", R.drawable.tx21));
        texturelist.add(new TextureRecyclerModel("21", R.drawable.tx22));
        texturelist.add(new TextureRecyclerModel("22", R.drawable.tx23));
        texturelist.add(new TextureRecyclerModel("23", R.drawable.tx24));
        texturelist.add(new TextureRecyclerModel("24", R.drawable.tx25));
        texturelist.add(new TextureRecyclerModel("25", R.drawable.tx26));
        texturelist.add(new TextureRecyclerModel("26", R.drawable.tx27));
        texturelist.add(new TextureRecyclerModel("27", R.drawable.tx28));
        texturelist.add(new TextureRecyclerModel("28", R.drawable.tx29));
        texturelist.add(new TextureRecyclerModel("29", R.drawable.tx30));

        textureAdapterRecycler = new TextureAdapterRecycler(texturelist, mContext);
        recyclerViewTexture.setAdapter(textureAdapterRecycler);
        recyclerViewTexture.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        textureAdapterRecycler.setOnItemClickListener(new ClickListenerTexture<TextureRecyclerModel>() {
            @Override
            public void onItemClick(TextureRecyclerModel value) {
                // Clears the current shader before the new texture is built.
                new AsyncTaskRunner().onPreExecute();

                // Each branch shows the pad, records the drawable in Const.texturepicked so that
                // the pad can rebuild it, then decodes, scales and tiles it on the UI thread.
                // Example: item "5" loads tx6 at the current dx by dy, 1000 by 1000 before any pad
                // tap.
                if (value.getSNo().equals("0")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx1;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx1);
                    // Scaling to a fixed dx by dy ignores the drawable's own aspect ratio. With
                    // filtering off, pixels are sampled without smoothing.
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    // REPEAT on both axes tiles the bitmap, so text larger than one tile shows the
                    // pattern again.
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("1")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx2;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx2);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("2")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx3;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx3);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("3")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx4;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx4);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("4")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx5;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx5);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("5")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx6;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx6);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("6")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx7;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx7);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("7")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx8;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx8);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("8")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx9;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx9);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("9")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx10;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx10);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("10")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx11;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx11);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("11")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx12;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx12);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("12")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx13;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx13);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("13")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx14;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx14);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("14")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx15;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx15);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("15")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx16;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx16);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("16")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx17;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx17);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("17")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx18;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx18);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("18")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx19;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx19);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("19")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx20;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx20);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("20")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx21;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx21);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("21")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx22;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx22);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("22")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx23;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx23);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("23")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx24;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx24);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("24")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx25;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx25);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("25")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx26;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx26);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("26")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx27;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx27);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("27")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx28;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx28);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("28")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx29;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx29);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (value.getSNo().equals("29")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.tx30;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tx30);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
            }
        });

        // Thirty presets keyed "0" to "29". The item handler takes the colors from its own table,
        // not from these drawables.
        gradientlist.add(new GradientRecyclerModel("0", R.drawable.grad1));
        gradientlist.add(new GradientRecyclerModel("1", R.drawable.grad2));
        gradientlist.add(new GradientRecyclerModel("2", R.drawable.grad3));
        gradientlist.add(new GradientRecyclerModel("3", R.drawable.grad4));
        gradientlist.add(new GradientRecyclerModel("4", R.drawable.grad5));
        gradientlist.add(new GradientRecyclerModel("5", R.drawable.grad6));
        gradientlist.add(new GradientRecyclerModel("6", R.drawable.grad7));
        gradientlist.add(new GradientRecyclerModel("7", R.drawable.grad8));
        gradientlist.add(new GradientRecyclerModel("8", R.drawable.grad9));
        gradientlist.add(new GradientRecyclerModel("9", R.drawable.grad10));
        gradientlist.add(new GradientRecyclerModel("10", R.drawable.grad11));
        gradientlist.add(new GradientRecyclerModel("11", R.drawable.grad12));
        gradientlist.add(new GradientRecyclerModel("12", R.drawable.grad13));
        gradientlist.add(new GradientRecyclerModel("13", R.drawable.grad14));
        gradientlist.add(new GradientRecyclerModel("14", R.drawable.grad15));
        gradientlist.add(new GradientRecyclerModel("15", R.drawable.grad16));
        gradientlist.add(new GradientRecyclerModel("16", R.drawable.grad17));
        gradientlist.add(new GradientRecyclerModel("17", R.drawable.grad18));
        gradientlist.add(new GradientRecyclerModel("18", R.drawable.grad19));
        gradientlist.add(new GradientRecyclerModel("19", R.drawable.grad20));
        gradientlist.add(new GradientRecyclerModel("20", R.drawable.grad21));
        gradientlist.add(new GradientRecyclerModel("21", R.drawable.grad22));
        gradientlist.add(new GradientRecyclerModel("22", R.drawable.grad23));
        gradientlist.add(new GradientRecyclerModel("23", R.drawable.grad24));
        gradientlist.add(new GradientRecyclerModel("24", R.drawable.grad25));
        gradientlist.add(new GradientRecyclerModel("25", R.drawable.grad26));
        gradientlist.add(new GradientRecyclerModel("26", R.drawable.grad27));
        gradientlist.add(new GradientRecyclerModel("27", R.drawable.grad28));
        gradientlist.add(new GradientRecyclerModel("28", R.drawable.grad29));
        gradientlist.add(new GradientRecyclerModel("29", R.drawable.grad30));

        // Horizontal list, like the other three.
        gradientAdapterRecycler = new GradientAdapterRecycler(gradientlist, mContext);
        recyclerViewGradient.setAdapter(gradientAdapterRecycler);
        recyclerViewGradient.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        gradientAdapterRecycler.setOnItemClickListener(new GradientAdapterRecycler.ClickListener<GradientRecyclerModel>() {
            @Override
            public void onItemClick(GradientRecyclerModel value) {

                // Each preset shows the pad and sets both Const.color1 and Const.color2, so the
                // custom color buttons and the direction pad later start from that pair. It then
                // builds the ramp along the current line with REPEAT, which before any direction
                // tap means a ramp 90 pixels tall that starts again every 90 pixels.
                if (value.getsNo().equals("0")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#000099");
                    Const.color2 = Color.parseColor("#a86b12");
                    // The ramp is built on the UI thread with the coordinates as they stand now,
                    // so a direction picked earlier, even in another dialog, still applies.
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }

                if (value.getsNo().equals("1")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#66ffff");
                    Const.color2 = Color.parseColor("#ff9933");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("2")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fff000");
                    Const.color2 = Color.parseColor("#ff00ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("3")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#3366cc");
                    Const.color2 = Color.parseColor("#ff00ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("4")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#7fff04");
                    Const.color2 = Color.parseColor("#b88608");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("5")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#99cc00");
                    Const.color2 = Color.parseColor("#ff99ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("6")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fff000");
                    Const.color2 = Color.parseColor("#8000ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("7")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#e8cbc0");
                    Const.color2 = Color.parseColor("#636fa4");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("8")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff00ff");
                    Const.color2 = Color.parseColor("#00ff00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("9")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff8c00"); // darkorange
                    Const.color2 = Color.parseColor("#00ced1"); // darkturquoise
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("10")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff0080");
                    Const.color2 = Color.parseColor("#ff8000");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("11")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#c6e018");
                    Const.color2 = Color.parseColor("#2f12f0");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("12")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#00f260");
                    Const.color2 = Color.parseColor("#0575e6");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("13")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#0e0099");
                    Const.color2 = Color.parseColor("#f05053");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("14")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#90d0c8");
                    Const.color2 = Color.parseColor("#5f62ec");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("15")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#e4d31b");
                    Const.color2 = Color.parseColor("#55acee");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("16")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#f65314");
                    Const.color2 = Color.parseColor("#ffbb00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("17")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#7b0099");
                    Const.color2 = Color.parseColor("#7cbb00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("18")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#00ff00");
                    Const.color2 = Color.parseColor("#ffa07a");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("19")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fcc000");
                    Const.color2 = Color.parseColor("#221f1f");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("20")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#d64161");
                    Const.color2 = Color.parseColor("#878f99");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("21")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#d997c7");
                    Const.color2 = Color.parseColor("#fffcdc");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("22")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#666600");
                    Const.color2 = Color.parseColor("#ff8080");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("23")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ffff00");
                    Const.color2 = Color.parseColor("#00cc00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("24")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#93c3c4");
                    Const.color2 = Color.parseColor("#cb9577");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("25")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#9325c4");
                    Const.color2 = Color.parseColor("#cb9ae7");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("26")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#a52a24");
                    Const.color2 = Color.parseColor("#c71585");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("27")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#48d1cc");
                    Const.color2 = Color.parseColor("#0000cd");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("28")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#da70d6");
                    Const.color2 = Color.parseColor("#808000");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (value.getsNo().equals("29")) {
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
     * Passes the text on only by storing it in Const.textdata.
     */
    private void sendDialogDataToActivity(String data) {
        Const.textdata = data;
    }

    /**
     * Hides the keyboard using the window token of the view that was clicked.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);


    }

    @Override
    public void show() {
        super.show();
        // After super.show, the keyboard is toggled 500 ms later on the calling thread's looper. A
        // toggle closes a keyboard that is already open.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) et_bubble_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Without a callback, done() neither dismisses nor reports, so this must be set for the done
     * button to close the dialog.
     */
    public void setCompleteCallBack(CompleteCallBack mCompleteCallBack) {
        this.mCompleteCallBack = mCompleteCallBack;
    }

    /**
     * Finishes editing: it rejects text over the length cap, and otherwise, when a callback is
     * set, dismisses the dialog and reports the sticker with its text.
     */
    private void done() {
        int totalLen = Integer.valueOf(et_bubble_input.getText().toString().length());

        // Text of 31 characters fails and 30 passes. A rejected text gets a toast and the dialog
        // stays open.
        if (totalLen > 30) {
            Toast.makeText(mContext, mContext.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
            return;
        }

        if (mCompleteCallBack != null) {
            // Empty text is reported as "".
            String str = TextUtils.isEmpty(et_bubble_input.getText()) ? "" : et_bubble_input.getText().toString();
            // The dialog is dismissed before the callback runs, so onComplete sees it already
            // closed.
            BubbleInputDialog4.this.dismiss();
            mCompleteCallBack.onComplete(BubbleInputDialog4.this.bubbleTextView, str);
        }
    }


    /**
     * Receives the sticker view this dialog edited, which is null if none was ever set, together
     * with the final text.
     */
    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String str);
    }

    /**
     * The static getters read the shared field, so they describe the last dialog that ran
     * findViews. Another dialog being built or bound changes what they return.
     */
    public static String getText() {
        return et_bubble_input.getText().toString();
    }

    /**
     * Returns "" whatever the dialog holds.
     */
    public static String getText1() {
        return "";
    }

    /**
     * Back discards the sticker this dialog edits, the same way the back button does. It hides
     * every panel, restores the tab icons with font marked selected, removes the sticker from
     * EditActivityFrames.mViews and from the parent of mPhotoImage, then dismisses.
     */
    @Override
    public void onBackPressed() {
        // Unlike the back button's handler, this path neither resets the adapters' highlighted
        // rows nor counts Const.adctr.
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
        EditActivityFrames.mViews.remove(bubbleTextView);
        ((ViewGroup) EditActivityFrames.mPhotoImage.getParent()).removeView(bubbleTextView);

        dismiss();

    }


    /**
     * The field's solid color. While a texture or gradient shader is set, the shader decides what
     * is drawn and this value is not what shows.
     */
    public static int getTextColor() {
        return et_bubble_input.getCurrentTextColor();

    }

    public static Typeface getTextfont() {
        return et_bubble_input.getTypeface();
    }

    /**
     * The shadow getters return the values from the last setShadowLayer call. A radius of 0 means
     * no shadow is drawn.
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
     * The texture or gradient shader on the field's paint. It is null after a solid color is
     * picked or the field is reset for an empty sticker.
     */
    public static Shader getTextShader() {
        return et_bubble_input.getPaint().getShader();
    }

    /**
     * Requests an interstitial with the ad unit id stored in R.string.interstial. Loading is
     * asynchronous, so done presses made before onAdLoaded runs skip the ad.
     */
    public void loadInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getContext().getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stores the ad for the next done press that reaches the counter
                        // threshold.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves no ad, and no retry is made here.
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Static task whose only code is onPreExecute. Callers invoke that method directly and never
     * execute the task, so the call runs synchronously on the UI thread and just clears the
     * field's shader.
     */
    private static class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            et_bubble_input.getPaint().setShader(null);
        }

        @Override
        public String doInBackground(String... strings) {


            return null;
        }
        @Override
        public void onProgressUpdate(String... text) {

        }

        @Override
        public void onPostExecute(String result) {

        }
    }


    /**
     * Applies the shadow from the current radius, offsets and shadowcolor. The background step is
     * empty, so each pad tap queues a task whose onPostExecute does the work on the UI thread.
     */
    private class LongOperationShadow extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {

            // Uses shadowcolor, not Const.color, although the two agree after the shadow tab or
            // its color picker has run.
            et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, shadowcolor);
        }
    }


    /**
     * Rebuilds the texture shader from Const.texturepicked at the current dx by dy. Decoding and
     * scaling happen in doInBackground, off the UI thread, and onPostExecute installs the shader
     * on the UI thread.
     */
    private class LongOperationTexture extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            // dx and dy are read when the task runs, not when the tap happened. Taps queued one
            // after another each draw the size current at their turn.
            mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
            mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
            myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // Set on the background thread, before the shader is installed, so the shadow tab
            // hides its color button for the texture.
            Const.texture_gradient = true;
            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            et_bubble_input.getPaint().setShader(myshadertext);
        }
    }

    /**
     * Rebuilds the gradient from Const.color1, Const.color2 and the current line. It uses MIRROR
     * rather than the presets' REPEAT, then installs the shader on the UI thread.
     */
    private class LongOperationGradient extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            Const.texture_gradient = true;
            // The ramp reflects at each end of the line. With the default 90-pixel span, color1
            // goes to color2 and back to color1 every 180 pixels.
            myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.MIRROR);

            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {

            et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            et_bubble_input.getPaint().setShader(myshader);
        }
    }
}
