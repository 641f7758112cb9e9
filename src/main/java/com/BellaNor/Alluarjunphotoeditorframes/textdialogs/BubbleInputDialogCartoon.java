/*
 * Provides a full-screen dialog in which the user types a text sticker's words and then styles
 * them for the cartoon photo screen. The okay button confirms the typed text into Const.textdata
 * and locks the field. It then shows a toolbar of five panels (font, color, texture, gradient,
 * shadow) whose pickers restyle the field directly through its typeface, text color, paint shader
 * and shadow layer. State is spread over instance fields, static flags in Const and each adapter's
 * static row_index, and every panel switch resets all four row_index values. The final OK commits
 * through done(), sometimes after an interstitial ad, and hands the sticker and text to
 * CompleteCallBack, while the static getters let the caller copy the field's finished style; back
 * discards the sticker from CartoonPhotoActivity instead.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.ColorsAdapterRecycler;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.FontAdapterRecycler;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.GradientAdapterRecycler;
import com.BellaNor.Alluarjunphotoeditorframes.adapters.TextureAdapterRecycler;
import com.BellaNor.Alluarjunphotoeditorframes.cartoon.CartoonPhotoActivity;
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
 * All setup runs from the constructors through initView, so the views, listeners and picker lists
 * exist before show() is called. Every id looked up there is used without a null check, so the
 * layout activity_second has to contain each of them.
 */
public class BubbleInputDialogCartoon extends Dialog {

    /**
     * Both constructors set this to the empty string. setBubbleTextView compares the sticker's
     * text with it, so a sticker whose text is empty is treated as new and gets the field's
     * default look instead of its text.
     */
    private final String defaultStr;
    /**
     * The sticker being edited. done() passes it to CompleteCallBack.onComplete, and back removes
     * it from CartoonPhotoActivity. The one-argument constructor leaves it null until
     * setBubbleTextView is called, so that call has to come before OK or back.
     */
    private StickerViewText3 bubbleTextView;
    /**
     * This field is static so the static getters at the bottom can read it without an instance.
     * Every new dialog overwrites it in initView, and setBubbleTextView points it at its own
     * dialog's field again, so those getters and every listener here act on the field of the
     * dialog last set up for a text.
     */
    private static EditText et_bubble_input;
    /**
     * reeditText returns the dialog to typing mode and okayedittext confirms the text and switches
     * to styling mode; the click handlers below show one of the pair and hide the other.
     */
    private ImageView reeditText,okayedittext;
    /**
     * The row of five panel buttons. It is hidden while the user types and shown by the okay
     * handler.
     */
    private LinearLayout toolbar;
    /**
     * The size pad for textures and the direction pad for gradients. The texture pad becomes
     * visible only from a texture list pick. The gradient pad becomes visible from a gradient list
     * pick or a custom gradient color, and every panel switch hides both pads again.
     */
    private RelativeLayout navigationTexture,navigationGradient;
    private RelativeLayout shadowPopup;
    /**
     * mOK is the final commit button. The other five are the toolbar icons, which each panel
     * handler swaps between their normal and "selected" drawables so the open panel is marked.
     */
    private ImageView mOK,mfont,mcolor,mtexture,mgradient,mshadow;
    /**
     * The five panel containers. Each toolbar handler makes exactly one of them visible and hides
     * the other four.
     */
    private RelativeLayout fontPopup,colorPopup,texturePopup,gradientPopup;
    private RecyclerView recyclerViewFont,recyclerViewColor,recyclerViewTexture,recyclerViewGradient;
    /**
     * The four adapters and their lists are filled once at the end of initView. Handlers
     * registered earlier in initView call notifyDataSetChanged on these adapters, which works
     * because clicks are only delivered after initView has returned.
     */
    private ColorsAdapterRecycler colorsAdapterRecycler;
    private List<ColorRecyclerModel> colorlist;
    private TextureAdapterRecycler textureAdapterRecycler;
    private List<TextureRecyclerModel> texturelist;
    private GradientAdapterRecycler gradientAdapterRecycler;
    private List<GradientRecyclerModel> gradientlist;
    private FontAdapterRecycler fontAdapterRecycler;
    private List<FontRecyclerModel> fontslist;
    /**
     * Opens a wheel color picker for an arbitrary solid text color. Its click listener is attached
     * only when the color panel is opened.
     */
    private LinearLayout colorPicker;
    /**
     * Pick the first and second colors of a custom gradient. Their listeners are attached each
     * time the gradient panel opens.
     */
    private LinearLayout colorll1,colorll2;
    /**
     * upbtn, downbtn, leftbtn and rightbtn set the gradient direction. centert belongs to the
     * texture pad and restores dx and dy to 1000.
     */
    private ImageView upbtn,downbtn,leftbtn,rightbtn,centert;
    /**
     * The texture size pad: up and down change dy, left and right change dx, each by 50 per tap.
     */
    private ImageView upbtnt,downbtnt,leftbtnt,rightbtnt;
    /**
     * The shadow offset pad. defaultvalues puts both offsets back to 10 but leaves radius and
     * color as they are.
     */
    private ImageView xincrease,xdecrease,yincrease,ydecrease,defaultvalues;
    /**
     * myshader holds the latest gradient and myshadertext the latest texture shader. Each is
     * rebuilt whenever its inputs change and then installed on the field's paint, where the shader
     * replaces the text color when drawing.
     */
    private Shader myshader,myshadertext;
    private LinearLayout mFontBtn,mColorBtn,mTextureBtn,mGradientBtn,mShadowBtn,mBack;
    /**
     * The texture bitmap after scaling to dx by dy. LongOperationTexture writes this field and
     * myshadertext on its worker thread, and onPostExecute installs the shader on the main thread.
     */
    private Bitmap mybitmaptext;
    /**
     * Opens a color picker for the shadow. The shadow panel hides it while Const.texture_gradient
     * is set.
     */
    private LinearLayout shadowcolorButton;
    /**
     * Blur radius passed to setShadowLayer. It is 0 after initView, is set to 10 whenever the
     * shadow panel opens, and then follows the radius seek bar.
     */
    private int shadowrvalue;
    /**
     * Horizontal shadow offset in pixels. It is 10 after initView and moves by 5 per tap of
     * xincrease or xdecrease. Reopening the panel does not reset it; only the default button does.
     */
    private int shadowxvalue;
    /**
     * Vertical shadow offset in pixels, 10 after initView. A positive value draws the shadow below
     * the text.
     */
    private int shadowyvalue;
    //default values
    private int dx = 1000;
    /**
     * dx (the field above) and dy are the width and height in pixels that each texture image is
     * scaled to before it is tiled, so larger values give a larger pattern. The pad moves them by
     * 50: from 1000, the twentieth tap up reaches 2000, which detaches that button and shows a
     * toast instead of rebuilding. Going down, the nineteenth tap reaches 50 and stops the same
     * way. The centre button restores 1000 by 1000.
     */
    private int dy = 1000;
    /**
     * Start and end points of the LinearGradient, in pixels within the field. The default (0,0) to
     * (0,90) puts color1 at the top and color2 at 90 pixels down. The direction pad replaces the
     * points with one of four fixed pairs.
     */
    private int x0=0,y0=0,x1=0,y1 = 90;
    /**
     * Shadow color used by LongOperationShadow. The radius bar uses Const.color instead. Both are
     * reset to black when the shadow panel opens and both change together in the shadow color
     * picker.
     */
    private int shadowcolor = Color.BLACK;
    /**
     * Public and static, so outside code can reach the radius bar of the dialog last built or set
     * up for a text. Every
     * panel sets its progress back to 10 when opened.
     */
    public static SeekBar mySeekBarRadius;
    /**
     * Rebuilt on each loadInterstitialAd call.
     */
    private AdRequest adRequest;
    /**
     * The loaded interstitial, or null while none is ready. loadInterstitialAd's callback sets it,
     * and it is cleared as soon as the ad shows or fails to show, so each loaded ad is offered by
     * mOK at most once.
     */
    private InterstitialAd mInterstitialAd;
    private Dialog dialogad;

    /**
     * Binds the dialog to a sticker and fills the field from it. If the sticker's text equals
     * defaultStr (empty), the field is reset to a blank, 42-size, black, default-typeface text
     * with no shadow, background or shader, and Const.texture_gradient is cleared. Otherwise only
     * the text is copied, and any styling still on the field from earlier use stays as it was.
     */
    public void setBubbleTextView(StickerViewText3 bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        // The static fields point at this dialog's own views again, for the getters and handlers.
        et_bubble_input = findViewById(R.id.et_bubble_input);
        mySeekBarRadius = findViewById(R.id.radius);
        // The equality check runs on the sticker's text, so a null from getmStr would not match
        // and would reach the else branch.
        if (defaultStr.equals(bubbleTextView.getmStr())) {
            et_bubble_input.setText("");
            // setTextSize with a plain number uses scaled pixels, so 42 follows the user's font
            // scale setting.
            et_bubble_input.setTextSize(42);
            et_bubble_input.setTextColor(Color.BLACK);
            et_bubble_input.setTypeface(null);
            et_bubble_input.setShadowLayer(0,0,0,Color.TRANSPARENT);
            et_bubble_input.setBackground(null);
            // Clearing the shader matters as much as setting black, because a texture or gradient
            // shader left on the paint would keep drawing over the black text color.
            et_bubble_input.getPaint().setShader(null);
            Const.texture_gradient=false;

        } else {
            // Only the text is copied back into the field; no style is read from the sticker here.
            et_bubble_input.setText(bubbleTextView.getmStr());
        }
    }
    /**
     * The context given to the constructor. It is used for the input method service, the adapters
     * and the over-limit toast in done().
     */
    private Context mContext;
    /**
     * Receives the sticker and the final text from done(). If it is never set, done() neither
     * dismisses the dialog nor reports anything for text within the limit.
     */
    private CompleteCallBack mCompleteCallBack;

    /**
     * Builds the dialog for an existing sticker with a fullscreen light theme without an action
     * bar. Clearing Const.texture_gradient before initView keeps a shader flag left over from an
     * earlier dialog out of this one, where the shadow panel and texture logic read it.
     */
    public BubbleInputDialogCartoon(Context context, StickerViewText3 bubbleTextView) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        Const.texture_gradient=false;
        mContext=context;
        defaultStr="";
        this.bubbleTextView = bubbleTextView;
        initView();
    }

    /**
     * Variant with the app's dialog_style theme and no sticker. bubbleTextView stays null until
     * setBubbleTextView is called.
     */
    public BubbleInputDialogCartoon(Context context) {
        super(context, R.style.dialog_style);
        Const.texture_gradient=false;
        mContext=context;
        defaultStr="";
        initView();
    }

    /**
     * Log tag for the interstitial callbacks in this class.
     */
    private String TAG="mInterstitsial";

    /**
     * Does all setup in a fixed order. It asks for the keyboard, inflates activity_second (which
     * must come before any findViewById), starts the first ad load and looks up every view. It
     * then puts the dialog in typing mode, registers all handlers and finally builds the four
     * picker lists and adapters. The panel listeners that depend on a panel being open are
     * attached later, inside each toolbar button's handler.
     */
    private void initView() {
        final InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard between shown and hidden rather than forcing one
        // state. show() toggles it again after a delay.
        inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_SHOWN, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Must precede every findViewById below, since they search this content view.
        setContentView(R.layout.activity_second);

        //----------                                   interstitial ad                                                           ---------------

        loadInterstitialAd();

        // Overwrites the static field with this dialog's own view, so from here on the static
        // getters and the handlers act on this instance's field.
        et_bubble_input = findViewById(R.id.et_bubble_input);
        // setMaxEms limits the field's width in ems, not how many characters it holds; the
        // 30-character limit is enforced only in done().
        et_bubble_input.setMaxEms(30);
        // A tap on the field runs the same keyboard toggle as at startup.
        et_bubble_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_SHOWN, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        reeditText=findViewById(R.id.reedit);
        okayedittext=findViewById(R.id.okay);
        toolbar=findViewById(R.id.bar);
        mOK=findViewById(R.id.fabbtn);
        mfont=findViewById(R.id.fontiv);
        mcolor=findViewById(R.id.coloriv);
        mtexture=findViewById(R.id.textureiv);
        mgradient=findViewById(R.id.gradientiv);
        mshadow=findViewById(R.id.shadowiv);
        mFontBtn=findViewById(R.id.fontll);
        mColorBtn=findViewById(R.id.colorll);
        mTextureBtn=findViewById(R.id.texturell);
        mGradientBtn=findViewById(R.id.gradientll);
        mShadowBtn=findViewById(R.id.shadowll);
        mBack=findViewById(R.id.backll);
        fontPopup = findViewById(R.id.fpopup);
        colorPopup = findViewById(R.id.cpopup);
        texturePopup = findViewById(R.id.tpopup);
        gradientPopup = findViewById(R.id.gpopup);
        shadowPopup = findViewById(R.id.spopup);
        recyclerViewFont = findViewById(R.id.recycleFontView);
        fontslist = new ArrayList<>();
        colorPicker = findViewById(R.id.colorPicker);
        recyclerViewColor = findViewById(R.id.recycleColorView);
        colorlist = new ArrayList<>();
        upbtnt=findViewById(R.id.upt);
        downbtnt=findViewById(R.id.downt);
        leftbtnt=findViewById(R.id.leftt);
        rightbtnt=findViewById(R.id.rightt);
        centert=findViewById(R.id.centert);
        recyclerViewTexture = findViewById(R.id.recycleTextureView);
        texturelist = new ArrayList<>();
        navigationTexture=findViewById(R.id.navigationTexture);
        colorll1=findViewById(R.id.colorBtn1);
        colorll2=findViewById(R.id.colorBtn2);
        upbtn=findViewById(R.id.up);
        downbtn=findViewById(R.id.down);
        leftbtn=findViewById(R.id.left);
        rightbtn=findViewById(R.id.right);
        recyclerViewGradient = findViewById(R.id.recycleGradientView);
        gradientlist = new ArrayList<>();
        navigationGradient=findViewById(R.id.navigationgradient);
        // Shadow defaults: no blur until the shadow panel opens, and offsets of 10 by 10 pixels
        // that persist across panel openings.
        shadowrvalue=0;
        shadowxvalue=10;
        shadowyvalue=10;
        xincrease=findViewById(R.id.xincrease);
        xdecrease=findViewById(R.id.xdecrease);
        yincrease=findViewById(R.id.yincrease);
        ydecrease=findViewById(R.id.ydecrease);
        defaultvalues=findViewById(R.id.centerbtn);
        shadowcolorButton=findViewById(R.id.shadowColorBtn);
        mySeekBarRadius = findViewById(R.id.radius);

        // Start in typing mode: only the field and the okay button show. The toolbar, OK and
        // re-edit buttons appear only after the text is confirmed.
        mOK.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        reeditText.setVisibility(View.GONE);
        okayedittext.setVisibility(View.VISIBLE);

        // Ties the okay button to non-empty text. Each edit hides the button first, and it comes
        // back only if the text then has at least one character. Deleting the last character
        // therefore leaves it hidden, so the user cannot confirm empty text after editing has
        // begun; before any edit, the button is visible even for an empty field.
        TextWatcher textWatcher = new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                okayedittext.setVisibility(View.GONE);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if(s.length()>=1)
                {
                okayedittext.setVisibility(View.VISIBLE);
                }
            }
        };
        et_bubble_input.addTextChangedListener(textWatcher);

        // Goes back to typing mode. It sets Const.reedit, re-enables the field, resets the
        // adapters' selection and hides every panel, pad, the toolbar and OK, while styling
        // already applied to the field stays. Calling show() on the dialog that is already showing
        // runs the override's delayed keyboard toggle again.
        reeditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Const.reedit=true;
                et_bubble_input.setEnabled(true);
                // These four static row_index values and the notifyDataSetChanged calls after them
                // are reset in every handler that switches mode or panel, so the lists redraw with
                // their selection index at -1.
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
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
                show();
            }
        });
        // Backs out of styling and discards the text. It adds one to Const.adctr without showing
        // an ad, resets flags, panels and icons, and removes the sticker from
        // CartoonPhotoActivity.mViews and from the parent of CartoonPhotoActivity.mTextVg.
        // onBackPressed repeats the same reset and removal and dismisses the dialog, and the
        // dismiss() after it runs on a dialog already dismissed.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back taps count toward the same ad counter as OK, so they bring the next ad on
                // OK closer.
                Const.adctr+=1;
                Const.text_select=false;
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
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
                // Every icon returns to its normal drawable except font, which shows as selected
                // because the okay handler opens the font panel first when the user comes back to
                // styling.
                mcolor.setImageResource(R.drawable.color);
                mfont.setImageResource(R.drawable.fontselected);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                // The sticker is removed both from the activity's list of views and from the view
                // tree, so it neither draws nor stays tracked.
                CartoonPhotoActivity.mViews.remove(bubbleTextView);
                ((ViewGroup) CartoonPhotoActivity.mTextVg.getParent()).removeView(bubbleTextView);
                // onBackPressed performs the same reset and removal again and calls dismiss().
                onBackPressed();
                dismiss();
            }
        });
        // Final commit. It resets panels and icons like back does but keeps the sticker, sets
        // Const.exitvalue to 2 and adds 1 to Const.adctr. If an ad is loaded and the counter has
        // reached 5, the ad shows and done() runs from its callbacks; otherwise done() runs at
        // once. Example: from 0, the fifth OK or back tap brings adctr to 5, and that OK, or any
        // later one, shows an ad if one is loaded.
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Const.text_select=false;
                // Const.exitvalue is set to 2 only on this path; back and onBackPressed leave it
                // unchanged.
                Const.exitvalue=2;
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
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
                Const.adctr+=1;
                // Both conditions must hold: with no loaded ad there is nothing to show, and the
                // counter spaces ads so one appears only after five counted taps since the counter
                // was last reset.
                if (mInterstitialAd != null && Const.adctr >= 5) {
                    mInterstitialAd.show(getOwnerActivity());
                    // This callback decides when done() commits the text on the ad path, so on
                    // that path the text is committed only once the ad is closed or has failed to
                    // show.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // When the ad path is taken, the text is committed only after the ad
                            // is closed, or when it fails to show. Here the counter restarts from
                            // 0 and a new ad is requested for the next round.
                            Log.d(TAG, "The ad was dismissed.");
                            Const.adctr=0;
                            loadInterstitialAd();
                            done();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d(TAG, "The ad failed to show.");
                            // Cleared so the failed ad is not offered again.
                            mInterstitialAd = null;
                            done();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // An interstitial can be shown only once, so the reference is cleared
                            // as soon as it appears. A later OK then falls back to done() until
                            // loadInterstitialAd has delivered a fresh ad.
                            mInterstitialAd = null;
                            Log.d(TAG, "The ad was shown.");
                        }
                    });

                } else {
                    // Either no ad is loaded or the counter is below 5, so the text is committed
                    // straight away.
                    done();
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        // Confirms the typed text and switches to styling mode. The field is locked, selection
        // indexes and panels are reset, the re-edit, OK and toolbar appear, the text is copied to
        // Const.textdata and the keyboard is hidden. The okay button ends INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        okayedittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The font panel opens 50 ms later through a simulated click on its toolbar
                // button, so styling always starts in the font panel with its icon selected.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mFontBtn.performClick();
                    }
                },50);
                // Disabling the field blocks typing while styles are applied; re-edit enables it
                // again.
                et_bubble_input.setEnabled(false);
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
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
                // Const.textdata holds the confirmed text for code outside the dialog; done()
                // reads the field itself, not this copy.
                sendDialogDataToActivity(et_bubble_input.getText().toString());
                // Uses the tapped button's window token to hide the keyboard of this dialog's
                // window.
                hideKeyboard(view);
                okayedittext.setVisibility(View.INVISIBLE);
            }
        });
        // Opens the font panel. The radius bar goes back to 10, selection indexes reset, every
        // other panel and both pads hide, the font icon switches to its selected drawable, and the
        // list pops in with a 300 ms overshooting scale. Each of the other four toolbar handlers
        // follows the same pattern with its own panel and icon.
        mFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the shadow panel has attached its listener to this bar, moving the bar
                // back to 10 from another value fires that listener, which reapplies the shadow
                // with radius 10 in Const.color.
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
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
                // Scales from nothing to full size about the list's own centre, because both
                // pivots are 0.5 relative to the view itself.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewFont.startAnimation(scaleAnimation);
            }
        });
        // Opens the color panel. The wheel picker's listener on colorPicker is attached here each
        // time the panel opens, so the picker responds only after the panel has been opened at
        // least once.
        mColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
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
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewColor.startAnimation(scaleAnimation);
                colorPicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColorsAdapterRecycler.row_index=-1;
                        FontAdapterRecycler.row_index=-1;
                        TextureAdapterRecycler.row_index=-1;
                        GradientAdapterRecycler.row_index=-1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        // Opens a wheel picker that starts at red. Only the positive button
                        // changes anything: the live selection callback and cancel are empty.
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
                                        // Calls onPreExecute directly without executing the task.
                                        // Its only effect is to remove any shader from the field's
                                        // paint so the chosen solid color is what is drawn.
                                        new BubbleInputDialogCartoon.AsyncTaskRunner().onPreExecute();
                                        // Const.colorpicked keeps the chosen color for code
                                        // outside the dialog. The flag is cleared because the text
                                        // is now a plain color, which lets the shadow panel offer
                                        // its color button again.
                                        Const.colorpicked=selectedColor;
                                        et_bubble_input.setTextColor(Const.colorpicked);
                                        Const.texture_gradient=false;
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
            }
        });
        // Opens the texture panel and attaches the size pad's five listeners. Each pad tap changes
        // dx or dy and rebuilds the texture on a worker thread through LongOperationTexture, which
        // decodes Const.texturepicked. The pad becomes visible only after a texture list pick sets
        // that value.
        mTextureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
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
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewTexture.startAnimation(scaleAnimation);

                // One bounce animation instance is shared by all five pad buttons. Starting it on
                // the tapped button and clearing the others leaves only that button animating.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                upbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upbtnt.startAnimation(animation);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        centert.clearAnimation();
                        // Example: dy 1950 plus 50 gives 2000, which meets the limit. No rebuild
                        // runs for this tap, and the up button stops responding until the texture
                        // panel is opened again and reattaches its listener; dy keeps the value
                        // 2000.
                        dy=dy+50;
                        if (dy>=2000)
                        {
                            upbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value", Toast.LENGTH_SHORT).show();
                        }else if (dy<=2000)
                        {
                            // Every value below 2000 reaches this branch. The image is rescaled in
                            // the background and the new shader applied when the task finishes.
                            new BubbleInputDialogCartoon.LongOperationTexture().execute("");
                        }
                    }
                });
                downbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         downbtnt.startAnimation(animation);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Example: dy 100 minus 50 gives 50, the lower limit, so the down button
                        // detaches itself and no rebuild runs for this tap.
                        dy=dy-50;
                        if (dy<=50)
                        {
                            downbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value", Toast.LENGTH_SHORT).show();
                        }else if (dy>=50)
                        {
                            new BubbleInputDialogCartoon.LongOperationTexture().execute("");
                        }
                    }
                });
                rightbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightbtnt.startAnimation(animation);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        downbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Same rule for the width: dx 1950 plus 50 reaches 2000 and detaches the
                        // right button without rebuilding.
                        dx=dx+50;
                        if (dx>=2000)
                        {
                            rightbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value", Toast.LENGTH_SHORT).show();
                        }else if (dx<=2000)
                        {
                            new BubbleInputDialogCartoon.LongOperationTexture().execute("");
                        }
                    }
                });
                leftbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leftbtnt.startAnimation(animation);
                        downbtnt.clearAnimation();
                           centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // dx 100 minus 50 reaches 50 and detaches the left button without
                        // rebuilding.
                        dx=dx-50;
                        if (dx<=50)
                        {
                            leftbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value", Toast.LENGTH_SHORT).show();
                        }else if (dx>=50)
                        {
                            new BubbleInputDialogCartoon.LongOperationTexture().execute("");
                        }
                    }
                });
                centert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        centert.startAnimation(animation);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Restores the 1000 by 1000 default and rebuilds. Buttons that detached at
                        // a limit stay detached until the panel reopens.
                        dx=1000;
                        dy=1000;
                        new BubbleInputDialogCartoon.LongOperationTexture().execute("");
                    }
                });
            }
        });
        // Opens the gradient panel and attaches listeners for the two custom color buttons and the
        // four direction buttons. Each of these feeds x0, y0, x1, y1 and Const.color1 and
        // Const.color2 into LongOperationGradient, which builds a mirrored gradient, whereas a
        // pick from the list builds a repeating one.
        mGradientBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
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
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                recyclerViewGradient.startAnimation(scaleAnimation);

                // Sets the first gradient color. The second color is whatever Const.color2 holds
                // at that moment, from a list pick or from colorll2.
                colorll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColorsAdapterRecycler.row_index=-1;
                        FontAdapterRecycler.row_index=-1;
                        TextureAdapterRecycler.row_index=-1;
                        GradientAdapterRecycler.row_index=-1;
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
                                        Const.color1=selectedColor;
                                        // Showing the direction pad here lets the user aim a
                                        // custom gradient without first picking one from the list.
                                        navigationGradient.setVisibility(View.VISIBLE);
                                        new BubbleInputDialogCartoon.LongOperationGradient().execute("");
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
                // Same as the first color button, for Const.color2.
                colorll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColorsAdapterRecycler.row_index=-1;
                        FontAdapterRecycler.row_index=-1;
                        TextureAdapterRecycler.row_index=-1;
                        GradientAdapterRecycler.row_index=-1;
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
                                        Const.color2=selectedColor;
                                        navigationGradient.setVisibility(View.VISIBLE);
                                        new BubbleInputDialogCartoon.LongOperationGradient().execute("");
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

                // A separate bounce animation shared by the four direction buttons.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                rightbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightbtn.startAnimation(animation);
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Points (90,0) to (0,0): color1 at x = 90 and color2 at x = 0, so the
                        // colors run horizontally and repeat as mirror images every 90 pixels.
                        x0 = 90;
                        y0 = 0;
                        x1 = 0;
                        y1 = 0;
                        new BubbleInputDialogCartoon.LongOperationGradient().execute("");
                    }
                });
                downbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downbtn.startAnimation(animation);
                        rightbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Points (0,90) to (0,0): color1 at y = 90 and color2 at the top, the
                        // vertical ramp reversed.
                        x0 = 0;
                        y0 = 90;
                        x1 = 0;
                        y1 = 0;
                        new BubbleInputDialogCartoon.LongOperationGradient().execute("");
                    }
                });
                leftbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leftbtn.startAnimation(animation);
                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Points (0,0) to (90,0): color1 at the left edge and color2 at x = 90.
                        x0 = 0;
                        y0 = 0;
                        x1 = 90;
                        y1 = 0;
                        new BubbleInputDialogCartoon.LongOperationGradient().execute("");
                    }
                });
                upbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upbtn.startAnimation(animation);
                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        // Points (0,0) to (0,90), the same as the field defaults: color1 at the
                        // top and color2 at y = 90.
                        x0 = 0;
                        y0 = 0;
                        x1 = 0;
                        y1 = 90;
                        new BubbleInputDialogCartoon.LongOperationGradient().execute("");
                    }
                });
            }
        });
        // Opens the shadow panel and applies a shadow at once: radius 10, black, at the current
        // offsets. The shadow color button is hidden while Const.texture_gradient says a texture
        // or gradient is on the text. The listeners for the color button, radius bar and offset
        // pad are attached again each time the panel opens, replacing the earlier ones.
        mShadowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mySeekBarRadius.setProgress(10);
                // The bar was also set to 10 above, so the bar position and shadowrvalue agree
                // when the panel opens.
                shadowrvalue=10;
                // Const.color, used by the radius bar, and shadowcolor, used by the offset pad,
                // are both reset to black so the two paths draw the same color.
                Const.color=(Color.BLACK);
                if (Const.texture_gradient)
                {
                    shadowcolorButton.setVisibility(View.INVISIBLE);
                }else if (!Const.texture_gradient)
                {
                    shadowcolorButton.setVisibility(View.VISIBLE);
                }
                ColorsAdapterRecycler.row_index=-1;
                FontAdapterRecycler.row_index=-1;
                TextureAdapterRecycler.row_index=-1;
                GradientAdapterRecycler.row_index=-1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                shadowcolor=(Color.BLACK);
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

                // Example: with the initial offsets the shadow is drawn 10 pixels right of and 10
                // pixels below the text with blur radius 10.
                et_bubble_input.setShadowLayer(shadowrvalue,shadowxvalue,shadowyvalue,shadowcolor);
                shadowcolorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColorsAdapterRecycler.row_index=-1;
                        FontAdapterRecycler.row_index=-1;
                        TextureAdapterRecycler.row_index=-1;
                        GradientAdapterRecycler.row_index=-1;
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
                                        // Both color fields change so that later radius and offset
                                        // changes keep the new color. The radius returns to 10
                                        // while the bar keeps its position until it is moved
                                        // again.
                                        shadowcolor=selectedColor;
                                        Const.color=selectedColor;
                                        shadowrvalue=10;

                                        et_bubble_input.setShadowLayer(shadowrvalue,shadowxvalue,shadowyvalue,Const.color);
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

                // Each progress change becomes the blur radius straight away, using Const.color
                // and the current offsets.
                mySeekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The bar's own progress equals the progress argument here.
                        shadowrvalue = seekBar.getProgress();
                        et_bubble_input.setShadowLayer(shadowrvalue,shadowxvalue,shadowyvalue,Const.color);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // A third bounce animation, shared by the five shadow pad buttons.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                xincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xincrease.startAnimation(animation);
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // Example: from 10, one tap gives 15 and the shadow moves 5 pixels further
                        // right. No bound is applied in either direction, so offsets can go
                        // negative and the shadow can sit left of or above the text.
                        shadowxvalue+=5;

                        // LongOperationShadow does nothing in the background and only reapplies
                        // the shadow in onPostExecute on the main thread.
                        new BubbleInputDialogCartoon.LongOperationShadow().execute("");
                    }
                });
                xdecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xdecrease.startAnimation(animation);
                        xincrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        // From 10, one tap gives 5, moving the shadow 5 pixels toward the left.
                        shadowxvalue-=5;
                        new BubbleInputDialogCartoon.LongOperationShadow().execute("");
                    }
                });
                yincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        yincrease.startAnimation(animation);
                        xdecrease.clearAnimation();
                        xincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();

                        // A smaller dy draws the shadow higher, so this button subtracts. Example:
                        // from 10, two taps give 0 and the shadow sits level with the text.
                        shadowyvalue-=5;
                        new BubbleInputDialogCartoon.LongOperationShadow().execute("");
                    }
                });
                ydecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xincrease.clearAnimation();
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.startAnimation(animation);
                        defaultvalues.clearAnimation();
                        // A larger dy draws the shadow lower. From 10, one tap gives 15.
                        shadowyvalue+=5;

                        new BubbleInputDialogCartoon.LongOperationShadow().execute("");
                    }
                });
                defaultvalues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        defaultvalues.startAnimation(animation);
                        xincrease.clearAnimation();
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        // Restores the 10 by 10 offsets from initView; radius and color stay as
                        // they are.
                        shadowyvalue=10;
                        shadowxvalue=10;
                        new BubbleInputDialogCartoon.LongOperationShadow().execute("");
                    }
                });
            }
        });

        // Loads the 27 bundled fonts from the font resources synchronously on the calling thread
        // while the dialog is built, one Typeface per entry added below.
        Typeface arial = ResourcesCompat.getFont(getContext(), R.font.arial);
        Typeface arialbd = ResourcesCompat.getFont(getContext(), R.font.arialbd);
        Typeface adventprobold = ResourcesCompat.getFont(getContext(), R.font.adventprobold);
        Typeface adventproextralight = ResourcesCompat.getFont(getContext(), R.font.adventproextralight);
        Typeface akadora = ResourcesCompat.getFont(getContext(), R.font.akadora);
        Typeface abeezeeitalic = ResourcesCompat.getFont(getContext(), R.font.abeezeeitalic);
        Typeface anthonyregular = ResourcesCompat.getFont(getContext(), R.font.anthonyregular);
        Typeface bahianaregular = ResourcesCompat.getFont(getContext(), R.font.bahianaregular);
        Typeface bainsley = ResourcesCompat.getFont(getContext(), R.font.bainsley);
        Typeface badscriptregular = ResourcesCompat.getFont(getContext(), R.font.badscriptregular);
        Typeface bitterregular = ResourcesCompat.getFont(getContext(), R.font.bitterregular);
        Typeface cabinitalic = ResourcesCompat.getFont(getContext(), R.font.cabinitalic);
        Typeface cairobold = ResourcesCompat.getFont(getContext(), R.font.cairobold);
        Typeface flamencolight = ResourcesCompat.getFont(getContext(), R.font.flamencolight);
        Typeface fairfaxhd = ResourcesCompat.getFont(getContext(), R.font.fairfaxhd);
        Typeface glassantiquaregular = ResourcesCompat.getFont(getContext(), R.font.glassantiquaregular);
        Typeface grinched = ResourcesCompat.getFont(getContext(), R.font.grinched);
        Typeface imfeelenglishsc = ResourcesCompat.getFont(getContext(), R.font.imfeelenglishsc);
        Typeface kenia = ResourcesCompat.getFont(getContext(), R.font.kenia);
        Typeface londrinasolid = ResourcesCompat.getFont(getContext(), R.font.londrinasolid);
        Typeface bullpen3d = ResourcesCompat.getFont(getContext(), R.font.bullpen3d);
        Typeface parryhotter = ResourcesCompat.getFont(getContext(), R.font.parryhotter);
        Typeface patuaoneregular = ResourcesCompat.getFont(getContext(), R.font.patuaoneregular);
        Typeface shakeoutregular = ResourcesCompat.getFont(getContext(), R.font.shakeoutregular);
        Typeface sachachandregular = ResourcesCompat.getFont(getContext(), R.font.sachachandregular);
        Typeface thegodfather = ResourcesCompat.getFont(getContext(), R.font.thegodfather);
        Typeface waltograph = ResourcesCompat.getFont(getContext(), R.font.waltograph);


        // Every entry gets the same label "Style" and differs only in its typeface.
        FontRecyclerModel FontModel = new FontRecyclerModel(arial, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(arialbd, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(adventprobold, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(adventproextralight, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(akadora, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(abeezeeitalic, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(anthonyregular, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(bahianaregular, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(bainsley, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(badscriptregular, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(bitterregular, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(cabinitalic, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(cairobold, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(flamencolight, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(fairfaxhd, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(glassantiquaregular, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(grinched, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(imfeelenglishsc, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(kenia, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(londrinasolid, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(bullpen3d, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(parryhotter, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(patuaoneregular, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(shakeoutregular, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(sachachandregular, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(thegodfather, "Style");
        fontslist.add(FontModel);
        FontModel = new FontRecyclerModel(waltograph, "Style");
        fontslist.add(FontModel);

        // The adapter and a horizontal layout manager are set once here; the panel handlers only
        // reset the selection and redraw.
        fontAdapterRecycler  = new FontAdapterRecycler(fontslist, mContext);
        recyclerViewFont.setAdapter(fontAdapterRecycler);
        recyclerViewFont.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Applies the chosen typeface to the field. The if/else leaves Const.texture_gradient as
        // it was, so a texture or gradient shader already on the paint stays in place under the
        // new typeface.
        fontAdapterRecycler.setOnItemClickListenerF(new FontAdapterRecycler.ClickListenerF<FontRecyclerModel>() {
            @Override
            public void onItemClickF(FontRecyclerModel returnValue) {
                if (Const.texture_gradient)
                {
                    Const.texture_gradient=true;
                }else if (!Const.texture_gradient)
                {
                    Const.texture_gradient=false;
                }
                et_bubble_input.setTypeface(returnValue.getTf());
            }
        });

        // Sixteen named colors. The name is the key the click handler matches, and the resource id
        // goes to the adapter.
        ColorRecyclerModel ColorModel = new ColorRecyclerModel("Black", R.color.Black);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("White", R.color.White);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Red", R.color.Red);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Blue", R.color.Blue);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Yellow", R.color.Yellow);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Lime", R.color.Lime);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Magenta", R.color.Magenta);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Cyan", R.color.Cyan);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Silver", R.color.Silver);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Gray", R.color.Gray);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Maroon", R.color.Maroon);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Olive", R.color.Olive);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Green", R.color.Green);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Purple", R.color.Purple);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Teal", R.color.Teal);
        colorlist.add(ColorModel);
        ColorModel = new ColorRecyclerModel("Navy", R.color.Navy);
        colorlist.add(ColorModel);

        // Same wiring as the font list: one adapter and a horizontal layout manager.
        colorsAdapterRecycler  = new ColorsAdapterRecycler(colorlist, mContext);
        recyclerViewColor.setAdapter(colorsAdapterRecycler);
        recyclerViewColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Applies a solid color. Any shader is removed first, both through
        // AsyncTaskRunner.onPreExecute and directly on the paint, and then the name is matched
        // against sixteen hex values and Const.texture_gradient is cleared. Every name in the list
        // above has a branch, so each pick sets a color.
        colorsAdapterRecycler.setOnItemClickListener(new ClickListenercolor<ColorRecyclerModel>() {
            @Override
            public void onItemClick(ColorRecyclerModel returnValueColor) {
                new BubbleInputDialogCartoon.AsyncTaskRunner().onPreExecute();
                // Switches the field to a software layer, as every handler here does before
                // touching the paint's shader.
                et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                et_bubble_input.getPaint().setShader(null);
                // The applied value comes from the hex string in the branch, not from the resource
                // id stored in the model; parseColor reads #RRGGBB as fully opaque.
                if (returnValueColor.getSNo().equals("Black")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#000000"));
                }
                if (returnValueColor.getSNo().equals("White")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (returnValueColor.getSNo().equals("Red")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#FF0000"));
                }
                if (returnValueColor.getSNo().equals("Lime")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#00FF00"));
                }
                if (returnValueColor.getSNo().equals("Blue")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#0000FF"));
                }
                if (returnValueColor.getSNo().equals("Yellow")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFF00"));
                }
                if (returnValueColor.getSNo().equals("Cyan")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#00FFFF"));
                }
                if (returnValueColor.getSNo().equals("Magenta")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#FF00FF"));
                }
                if (returnValueColor.getSNo().equals("Silver")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#C0C0C0"));
                }
                if (returnValueColor.getSNo().equals("Gray")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#808080"));
                }
                if (returnValueColor.getSNo().equals("Maroon")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#800000"));
                }
                if (returnValueColor.getSNo().equals("Olive")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#808000"));
                }
                if (returnValueColor.getSNo().equals("Green")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#008000"));
                }
                if (returnValueColor.getSNo().equals("Purple")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#800080"));
                }
                if (returnValueColor.getSNo().equals("Teal")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#008080"));
                }
                if (returnValueColor.getSNo().equals("Navy")) {
                    Const.texture_gradient=false;
                    et_bubble_input.setTextColor(Color.parseColor("#000080"));
                }
            }
        });

        // Thirty entries keyed "0" to "29"; key n pairs with drawable tx(n+1), and the click
        // handler maps each key to the same drawable.
        TextureRecyclerModel TextureModel = new TextureRecyclerModel("0", R.drawable.tx1);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("1", R.drawable.tx2);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("2", R.drawable.tx3);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("3", R.drawable.tx4);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("4", R.drawable.tx5);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("5", R.drawable.tx6);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("6", R.drawable.tx7);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("7", R.drawable.tx8);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("8", R.drawable.tx9);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("9", R.drawable.tx10);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("10", R.drawable.tx11);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("11", R.drawable.tx12);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("12", R.drawable.tx13);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("13", R.drawable.tx14);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("14", R.drawable.tx15);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("15", R.drawable.tx16);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("16", R.drawable.tx17);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("17", R.drawable.tx18);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("18", R.drawable.tx19);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("19", R.drawable.tx20);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("20", R.drawable.tx21);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("21", R.drawable.tx22);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("22", R.drawable.tx23);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("23", R.drawable.tx24);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("24", R.drawable.tx25);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("25", R.drawable.tx26);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("26", R.drawable.tx27);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("27", R.drawable.tx28);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("28", R.drawable.tx29);
        texturelist.add(TextureModel);
        TextureModel = new TextureRecyclerModel("29", R.drawable.tx30);
        texturelist.add(TextureModel);

        // Same wiring as the other lists: one adapter and a horizontal layout manager.
        textureAdapterRecycler  = new TextureAdapterRecycler(texturelist, mContext);
        recyclerViewTexture.setAdapter(textureAdapterRecycler);
        recyclerViewTexture.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Builds a tiled texture shader for the picked key. Each of the thirty branches does the
        // same steps with its own drawable: flag the text as shaded, show the size pad, record the
        // drawable in Const.texturepicked for later pad rebuilds, decode it, scale it to dx by dy,
        // wrap it in a repeating BitmapShader and install it. This path decodes on the main
        // thread, unlike the pad rebuilds.
        textureAdapterRecycler.setOnItemClickListener(new ClickListenerTexture<TextureRecyclerModel>() {
            @Override
            public void onItemClick(TextureRecyclerModel returnValueTexture) {
                // Clears the current shader before the branches below install the new one.
                new BubbleInputDialogCartoon.AsyncTaskRunner().onPreExecute();

                // Example: key "0" uses tx1. With dx and dy at 1000, the image is stretched to
                // 1000 by 1000 pixels and repeated across and down the text.
                if (returnValueTexture.getSNo().equals("0"))
                {
                      Const.texture_gradient=true;
                      navigationTexture.setVisibility(View.VISIBLE);
                      // Recorded so LongOperationTexture can rebuild this same texture at a new
                      // size when the pad is tapped.
                      Const.texturepicked=(R.drawable.tx1);
                      mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx1));
                      // The last argument false scales without bilinear filtering.
                      mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                      // REPEAT in both directions tiles the image, so text larger than dx by dy is
                      // still filled.
                      myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                      et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                      et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("1"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx2);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx2));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("2"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx3);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx3));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("3"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx4);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx4));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("4"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx5);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx5));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("5"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx6);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx6));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("6"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx7);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx7));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("7"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx8);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx8));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("8"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx9);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx9));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("9"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx10);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx10));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("10"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx11);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx11));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("11"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx12);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx12));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("12"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx13);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx13));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("13"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx14);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx14));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("14"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx15);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx15));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("15"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx16);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx16));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("16"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx17);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx17));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("17"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx18);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx18));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("18"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx19);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx19));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("19"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx20);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx20));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("20"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx21);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx21));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("21"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx22);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx22));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("22"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx23);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx23));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("23"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx24);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx24));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("24"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx25);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx25));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("25"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx26);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx26));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("26"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx27);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx27));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("27"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx28);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx28));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("28"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx29);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx29));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (returnValueTexture.getSNo().equals("29"))
                {
                    Const.texture_gradient=true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked=(R.drawable.tx30);
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), (R.drawable.tx30));
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }

            }
        });


        // Thirty entries keyed "0" to "29" with thumbnails grad1 to grad30. The colors actually
        // applied are hard-coded per key in the click handler, not read from these drawables.
        GradientRecyclerModel GradientModel = new GradientRecyclerModel("0", R.drawable.grad1);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("1", R.drawable.grad2);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("2", R.drawable.grad3);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("3", R.drawable.grad4);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("4", R.drawable.grad5);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("5", R.drawable.grad6);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("6", R.drawable.grad7);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("7", R.drawable.grad8);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("8", R.drawable.grad9);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("9", R.drawable.grad10);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("10", R.drawable.grad11);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("11", R.drawable.grad12);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("12", R.drawable.grad13);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("13", R.drawable.grad14);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("14", R.drawable.grad15);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("15", R.drawable.grad16);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("16", R.drawable.grad17);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("17", R.drawable.grad18);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("18", R.drawable.grad19);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("19", R.drawable.grad20);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("20", R.drawable.grad21);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("21", R.drawable.grad22);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("22", R.drawable.grad23);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("23", R.drawable.grad24);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("24", R.drawable.grad25);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("25", R.drawable.grad26);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("26", R.drawable.grad27);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("27", R.drawable.grad28);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("28", R.drawable.grad29);
        gradientlist.add(GradientModel);
        GradientModel = new GradientRecyclerModel("29", R.drawable.grad30);
        gradientlist.add(GradientModel);

        // Same wiring as the other lists: one adapter and a horizontal layout manager.
        gradientAdapterRecycler  = new GradientAdapterRecycler(gradientlist, mContext);
        recyclerViewGradient.setAdapter(gradientAdapterRecycler);
        recyclerViewGradient.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Applies a preset two-color gradient. Each branch shows the direction pad and flags the
        // text as shaded. It stores its pair in Const.color1 and Const.color2 so the pad and the
        // custom color buttons start from it, then installs a repeating LinearGradient between the
        // current x0, y0 and x1, y1.
        gradientAdapterRecycler.setOnItemClickListener(new GradientAdapterRecycler.ClickListener<GradientRecyclerModel>() {
            @Override
            public void onItemClick(GradientRecyclerModel returnValue) {
                if (returnValue.getsNo().equals("0"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#000099"));
                    Const.color2=(Color.parseColor("#a86b12"));
                    // Example with the default points (0,0) to (0,90): color1 at the top and
                    // color2 at 90 pixels down, then the ramp restarts at color1. Pad taps later
                    // rebuild the pair with MIRROR, which reverses the ramp instead of restarting
                    // it.
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("1"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#66ffff"));
                    Const.color2=(Color.parseColor("#ff9933"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("2"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#fff000"));
                    Const.color2=(Color.parseColor("#ff00ff"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("3"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#3366cc"));
                    Const.color2=(Color.parseColor("#ff00ff"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("4"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#7fff04"));
                    Const.color2=(Color.parseColor("#b88608"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("5"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#99cc00"));
                    Const.color2=(Color.parseColor("#ff99ff"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("6"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#fff000"));
                    Const.color2=(Color.parseColor("#8000ff"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("7"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#e8cbc0"));
                    Const.color2=(Color.parseColor("#636fa4"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("8"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#ff00ff"));
                    Const.color2=(Color.parseColor("#00ff00"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("9"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#ff8c00"));
                    Const.color2=(Color.parseColor("#00ced1"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("10"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#ff0080"));
                    Const.color2=(Color.parseColor("#ff8000"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("11"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#c6e018"));
                    Const.color2=(Color.parseColor("#2f12f0"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("12"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#00f260"));
                    Const.color2=(Color.parseColor("#0575e6"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("13"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#0e0099"));
                    Const.color2=(Color.parseColor("#f05053"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("14"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#90d0c8"));
                    Const.color2=(Color.parseColor("#5f62ec"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("15"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#e4d31b"));
                    Const.color2=(Color.parseColor("#55acee"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("16"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#f65314"));
                    Const.color2=(Color.parseColor("#ffbb00"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("17"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#7b0099"));
                    Const.color2=(Color.parseColor("#7cbb00"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("18"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#00ff00"));
                    Const.color2=(Color.parseColor("#ffa07a"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("19"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#fcc000"));
                    Const.color2=(Color.parseColor("#221f1f"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("20"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#d64161"));
                    Const.color2=(Color.parseColor("#878f99"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("21"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#d997c7"));
                    Const.color2=(Color.parseColor("#fffcdc"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("22"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#666600"));
                    Const.color2=(Color.parseColor("#ff8080"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("23"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#ffff00"));
                    Const.color2=(Color.parseColor("#00cc00"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("24"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#93c3c4"));
                    Const.color2=(Color.parseColor("#cb9577"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("25"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#9325c4"));
                    Const.color2=(Color.parseColor("#cb9ae7"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("26"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#a52a24"));
                    Const.color2=(Color.parseColor("#c71585"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("27"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#48d1cc"));
                    Const.color2=(Color.parseColor("#0000cd"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("28"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#da70d6"));
                    Const.color2=(Color.parseColor("#808000"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (returnValue.getsNo().equals("29"))
                {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient=true;
                    Const.color1=(Color.parseColor("#ff4500"));
                    Const.color2=(Color.parseColor("#ffa500"));
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
            }
        });

    }

    /**
     * Stores the confirmed text in the shared Const.textdata; nothing is passed to an activity
     * directly.
     */
    private void sendDialogDataToActivity(String data){
        Const.textdata =data;

    }
    /**
     * Hides the keyboard attached to the window that the given view belongs to.
     */
    private void hideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);


    }

    /**
     * Shows the dialog and toggles the keyboard 500 ms later so the window is up before the
     * toggle. The runnable reads the static field, so it targets the field of the dialog last set
     * up.
     */
    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) et_bubble_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    /**
     * Only delegates to Dialog.dismiss. done(), back and onBackPressed all close the dialog
     * through here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Has to be called before OK, or done() does nothing for text within the limit.
     */
    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    /**
     * Commits the text. More than 30 characters shows the over-limit toast and keeps the dialog
     * open. Otherwise, if a callback is set, the dialog is dismissed first and the callback then
     * gets the sticker and the text. Example: 31 characters stop at the toast, while 30 go
     * through.
     */
    private void done() {
        // Integer.valueOf only boxes the length; the comparison is on the character count.
        if (Integer.valueOf(et_bubble_input.getText().toString().length()) > 30) {
            Toast.makeText(mContext, mContext.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
        } else if (mCompleteCallBack != null) {
            // Empty text is passed on as "" rather than rejected, so str is never null.
            String str = TextUtils.isEmpty(et_bubble_input.getText()) ? "" : et_bubble_input.getText().toString();
            dismiss();
            mCompleteCallBack.onComplete(bubbleTextView, str);
        }

    }
    /**
     * Reads the field of the dialog last built or set up for a text, not of any particular instance.
     */
    public static String getText() {
        return et_bubble_input.getText().toString();
    }
    /**
     * Returns the empty string regardless of any dialog state.
     */
    public static String getText1() {
        return "";
    }

    /**
     * The system back key discards the sticker the same way the back button does. It resets flags,
     * panels and icons, removes the sticker from CartoonPhotoActivity's list and the view tree,
     * and closes the dialog without calling the callback. Unlike the back button, it leaves
     * Const.adctr and the adapters' selection indexes unchanged.
     */
    @Override
    public void onBackPressed() {
        Const.text_select=false;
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
        CartoonPhotoActivity.mViews.remove(bubbleTextView);
        ((ViewGroup) CartoonPhotoActivity.mTextVg.getParent()).removeView(bubbleTextView);
        dismiss();

    }

    /**
     * Receives the edited sticker view and its final text once done() has dismissed the dialog.
     */
    public interface CompleteCallBack {
        void onComplete(View view, String str);
    }

    /**
     * These getters expose the current styling of that dialog's field, so the caller
     * can copy it onto the sticker.
     */
    public static int getTextColor() {
        // Returns the plain text color even while a shader draws the text, so it has to be read
        // together with getTextShader.
        return et_bubble_input.getCurrentTextColor();
    }
    /**
     * Returns the typeface set on the field by the last font pick or by setBubbleTextView's reset.
     */
    public static Typeface getTextfont() {

        return et_bubble_input.getTypeface();
    }
    /**
     * This getter and the three after it read back the last setShadowLayer call, whichever of the
     * radius bar, offset pad, color picker or panel opening made it.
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
     * Returns the shader currently on the field's paint: a BitmapShader after a texture, a
     * LinearGradient after a gradient, or none after a plain color or a reset.
     */
    public static Shader getTextShader() {
        return et_bubble_input.getPaint().getShader();
    }

    /**
     * A static task that this class only uses through direct calls to onPreExecute, which clears
     * the shader on the static field synchronously. execute() is never called on it here, so
     * doInBackground and the other callbacks do not run from this class.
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
     * Rebuilds the texture shader at the current dx and dy. Decoding and scaling run on a worker
     * thread, and onPostExecute installs the result on the main thread. It decodes
     * Const.texturepicked, so a texture has to have been picked first.
     */
    private class LongOperationTexture extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // The full-size image is decoded before scaling, so the decoded and the scaled bitmap
            // are both in memory for a moment.
            mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
            mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext,dx,dy,false);
            myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Const.texture_gradient=true;
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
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
     * Builds a MIRROR gradient from the current points and Const.color1 and Const.color2 off the
     * main thread, then installs it in onPostExecute. MIRROR reflects the ramp at each end, so
     * past the end point the colors run back from color2 to color1 instead of jumping back to
     * color1.
     */
    private class LongOperationGradient extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            Const.texture_gradient=true;
            // Example: with (0,0) to (90,0), color1 at x = 0 fades to color2 at x = 90, and from
            // 90 to 180 it fades back to color1.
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
     * Does no work in the background. onPostExecute applies the current radius, offsets and
     * shadowcolor on the main thread once the task completes.
     */
    private class LongOperationShadow extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            et_bubble_input.setShadowLayer(shadowrvalue,shadowxvalue,shadowyvalue,shadowcolor);

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }
    /**
     * Requests one interstitial using the ad unit id in the interstitial string resource. On
     * success, mInterstitialAd holds the ad for the next OK that meets the counter rule. On
     * failure, it is set to null and the message is logged, with no retry here. initView calls
     * this, and so does each dismissed ad, to get the next one.
     */
    public void loadInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getContext().getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Replaces any earlier ad that has not been shown yet.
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
}
