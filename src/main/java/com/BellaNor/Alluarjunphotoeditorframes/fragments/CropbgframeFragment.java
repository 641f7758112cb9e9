/*
 * Shows a full-screen cropping dialog for one picture and returns the cropped result to one of two
 * editor screens through static fields. The picture comes from Const.imguri, which getBitmap
 * decodes and caps at about 1.2 million pixels, or else from Const.bmp_view, and it is loaded into
 * two crop views; the free-crop button switches to mCropImageView, the only view the rotate
 * buttons act on. The done button crops whichever view is visible and resizes the result. It may
 * first show an interstitial ad, which loadInterstitialAd requests in the background. goToNext
 * then writes the result to EditActivityBG or EditActivityFrames, chosen by Const.addphototext,
 * and closes the dialog. The close button asks whether to save, discard or stay, and state is
 * shared through Const fields, with Const.save_select guarding against a double save.
 */
package com.BellaNor.Alluarjunphotoeditorframes.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.EditActivityBG;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.EditActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.util.MultiTouchListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CropbgframeFragment extends DialogFragment {
    private LinearLayout freecrop;
    private LinearLayout close;
    private LinearLayout mOk;
    private LinearLayout mRotateLeft;
    private LinearLayout mRotateRight;
    private ImageCropView imageCropView;

    private CropImageView mCropImageView;
    /**
     * Holds a loaded ad only between a successful load and its first show or show failure; null
     * means no ad is ready.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Icon views that every button handler resets as one set, with the tapped control's icon
     * swapped for a different drawable.
     */
    private ImageView cCloseIv,cDoneIv,cRotatelIv,cRotateRIv,cFreeIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_activity_crop, container, false);
        // Cleared on every new view so a save flag left over from an earlier opening cannot block
        // this one.
        Const.save_select = false;

        // Loading is asynchronous, so starting it here gives the ad time to arrive before the user
        // taps done.
        loadInterstitialAd();
        Const.cropres = 1;

            cRotatelIv=view.findViewById(R.id.cropRotatelIV);
            cRotateRIv=view.findViewById(R.id.cropRotateRIV);
            cFreeIv=view.findViewById(R.id.cropFreeIV);
            cCloseIv=view.findViewById(R.id.cropCloseIV);
            cDoneIv =view.findViewById(R.id.cropDoneIV);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        imageCropView = view.findViewById(R.id.image);
        mCropImageView = view.findViewById(R.id.CropImageView);

        System.out.println("Const.bmp_view");

        // Const.imguri takes priority: when it is set, it is decoded afresh and overwrites
        // Const.bmp_view. If decoding fails, bmp_view becomes null and both crop views get a null
        // bitmap.
        if (Const.bmp_view != null || Const.imguri!=null) {
            if (Const.imguri == null) {
                imageCropView.setImageBitmap(Const.bmp_view);
                // Both crop views receive the same bitmap, so either one can produce the crop,
                // depending on which is visible at save time.
                mCropImageView.setImageBitmap(Const.bmp_view);
            } else {
                Const.bmp_view = getBitmap(Const.imguri);
                imageCropView.setImageBitmap(Const.bmp_view);
                mCropImageView.setImageBitmap(Const.bmp_view);
            }
        }

        close = view.findViewById(R.id.close);
        // Each tap builds a new prompt dialog with three choices: yes saves inline without the ad
        // step, no discards, and cancel only closes the prompt.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotatel));
                cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotater));
                cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfn));
                cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.icclosedg));
                cDoneIv .setImageDrawable(getResources().getDrawable(R.drawable.okn));


                Dialog exitDialog = new Dialog(getContext());
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(R.layout.exit);
                TextView text = exitDialog.findViewById(R.id.textView);
                text.setText("Do you want to save these changes ?");
                text.setGravity(Gravity.CENTER);
                exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                exitDialog.setCancelable(true);
                Button yes = exitDialog.findViewById(R.id.button);
                Button no = exitDialog.findViewById(R.id.button1);
                Button cancel = exitDialog.findViewById(R.id.button2);

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This counts toward the ad threshold in the done handler, but this path
                        // never shows an ad itself.
                        Const.adctr++;
                        exitDialog.cancel();

                        if(!Const.save_select && Const.bmp_view != null){  Const.save_select = true;
                            freeMemory();
                            deleteCache(getContext());
                            freecrop.setBackgroundResource(0);
                            mOk.setBackgroundResource(R.drawable.bgstickers);
                            Const.okval = 1;

                            // The crop comes from whichever view is visible. If neither is
                            // visible, bmp_view keeps the uncropped picture.
                            if(imageCropView.getVisibility()==View.VISIBLE){
                                Bitmap cropped = imageCropView.getCroppedImage();
                                Const.bmp_view = getResizedBitmap(cropped, cropped.getHeight());
                            }else if(mCropImageView.getVisibility()==View.VISIBLE){
                                Bitmap cropped = mCropImageView.getCroppedImage();
                                Const.bmp_view = getResizedBitmap(cropped, cropped.getHeight());
                            }

                            // The inline steps below match goToNext's branches for modes 1 and 11.
                            // In mode 1, only imgsts == 1 dismisses the dialog and clears
                            // save_select.
                            if(Const.addphototext == 1) {
                                if (Const.imgsts == 1) {
                                    Const.photobg = 1;
                                    Const.imgsts = 0;
                                    Const.getpicsts = 0;

                                    if (Const.replacepic) {
                                        Const.background_view = Const.resetBackground;
                                        EditActivityBG.mBackgroundImage.setImageBitmap(Const.background_view);
                                        EditActivityBG.mPhotoImage.setImageBitmap(Const.bmp_view);

                                    } else {
                                        EditActivityBG.mPhotoImage.setImageBitmap(Const.bmp_view);
                                    }

                                    Const.resetBitmap = Const.bmp_view;
                                    EditActivityBG.mPhotoImage.setOnTouchListener(new MultiTouchListener());

                                    // Plain dismiss() runs here because this handler is driven by
                                    // a tap while the fragment is showing.
                                    dismiss();
                                    Const.save_select = false;
                                }
                            }else if (Const.addphototext == 11) {
                                if(imageCropView.getVisibility()==View.VISIBLE){
                                    Bitmap cropped = imageCropView.getCroppedImage();
                                    Const.bmp_view = getResizedBitmap(cropped, cropped.getHeight());
                                }else if(mCropImageView.getVisibility()==View.VISIBLE){
                                    Bitmap cropped = mCropImageView.getCroppedImage();
                                    Const.bmp_view = getResizedBitmap(cropped, cropped.getHeight());
                                }

                                // With imgsts 0, only the flags are reset and no editor view
                                // receives the crop.
                                if(Const.imgsts==0){
                                    Const.photobg = 1;
                                    Const.imgsts = 0;
                                    Const.getpicsts = 0;
                                } else if(Const.imgsts==1){

                                    Const.photobg = 1;
                                    EditActivityFrames.mPhotoImage.setImageBitmap(Const.bmp_view);
                                    Const.exitvalue = 2;
                                    Const.imgsts = 0;
                                    Const.getpicsts = 0;
                                }
                                Const.cropres = 1;
                                Const.imguri = null;

                                // Unlike dismiss(), this does not throw if the host has already
                                // saved its state.
                                dismissAllowingStateLoss();
                                Const.save_select = false;
                            }
                        }
                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitDialog.cancel();
                        // Leaves Const.bmp_view and the editor screens untouched, so nothing from
                        // this session is delivered.
                        Const.save_select = false;
                        dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotatel));
                        cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotater));
                        cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfn));
                        cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.iclosen));
                        cDoneIv .setImageDrawable(getResources().getDrawable(R.drawable.okn));
                        // Closing the prompt also fires the dismiss listener below, which sets the
                        // same icons again.
                        exitDialog.cancel();




                    }
                });
                // Runs however the prompt closes (yes, no, cancel, back or outside tap), so the
                // icons always end in their default set.
                exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cRotatelIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icrotatel));
                        cRotateRIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icrotater));
                        cFreeIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icfn));
                        cCloseIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.iclosen));
                        cDoneIv .setImageDrawable(getContext().getResources().getDrawable(R.drawable.okn));
                    }
                });

                exitDialog.show();
            }
        });
        mRotateLeft = view.findViewById(R.id.rotateleft);

        mRotateLeft.setVisibility(View.VISIBLE);
        mRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Const.ratiosid is set to 0 by the free-crop button, so rotation is available
                // only after that choice has been made at least once, or if another screen left it
                // at 0.
                if(Const.ratiosid==0){
                    cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrldg));
                    cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotater));
                    cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfn));
                    cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.iclosen));
                    cDoneIv .setImageDrawable(getResources().getDrawable(R.drawable.okn));

                   if(Const.imguri!=null || Const.bmp_view!=null || Const.ratiosid==0){
                       // Rotates by -90 degrees, the opposite direction of the rotate-right
                       // button. Only mCropImageView turns; imageCropView is never rotated.
                       mCropImageView.rotateImage(-90);
                   }
                }
            }
        });

        freecrop = view.findViewById(R.id.freecrop);
        freecrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Besides enabling rotation, this fully restores the opacity of both rotate
                // buttons.
                Const.ratiosid=0;
                mRotateRight.setAlpha(1f);
                mRotateLeft.setAlpha(1f);
                cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotatel));
                cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotater));
                cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfreedg));
                cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.iclosen));
                cDoneIv .setImageDrawable(getResources().getDrawable(R.drawable.okn));

                freecrop.setBackgroundResource(R.drawable.bgstickers);
                mOk.setBackgroundResource(0);

               // The switch happens only when some picture source exists; otherwise the visible
               // view stays as the layout set it.
               if(!(Const.imguri==null && Const.bmp_view==null)){
                   imageCropView.setVisibility(View.GONE);
                   mCropImageView.setVisibility(View.VISIBLE);
               }

            }
        });

        mRotateRight = view.findViewById(R.id.rotateright);
        mRotateRight.setVisibility(View.VISIBLE);
        mRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Const.ratiosid==0) {
                    cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotatel));
                    cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrrdg));
                    cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfn));
                    cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.iclosen));
                    cDoneIv .setImageDrawable(getResources().getDrawable(R.drawable.okn));

                    if(Const.imguri!=null || Const.bmp_view!=null || Const.ratiosid==0){
                        mCropImageView.rotateImage(90);
                    }

                }


            }
        });

        mOk = view.findViewById(R.id.done);

        // Free crop starts highlighted. A free-crop tap clears the done button's highlight, and a
        // save moves the highlight to done.
        freecrop.setBackgroundResource(R.drawable.bgstickers);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against running the save twice on repeated taps. Only the dismissing
                // branches of goToNext, the save branch in the close prompt, and the discard
                // button set it back to false. Every new view resets it as well. With no picture
                // (one that could not be decoded) there is nothing to save.
                if(!Const.save_select && Const.bmp_view != null) {
                    Const.save_select = true;
                    freeMemory();
                    deleteCache(getContext());
                    freecrop.setBackgroundResource(0);
                    mOk.setBackgroundResource(R.drawable.bgstickers);
                    Const.okval = 1;

                    // The same visible-view rule as in the close prompt applies. The crop is taken
                    // before the ad is considered, so the ad only delays delivery.
                    if (imageCropView.getVisibility() == View.VISIBLE) {
                        Bitmap cropped = imageCropView.getCroppedImage();
                        Const.bmp_view = getResizedBitmap(cropped, cropped.getHeight());
                    } else if (mCropImageView.getVisibility() == View.VISIBLE) {
                        Bitmap cropped = mCropImageView.getCroppedImage();
                        Const.bmp_view = getResizedBitmap(cropped, cropped.getHeight());
                    }


                    // Counts saves since the last ad. For example, with an ad loaded, the fifth
                    // save shows it, while the first four go straight to goToNext.
                    Const.adctr++;

                    if (mInterstitialAd != null && Const.adctr >= 5) {
                        mInterstitialAd.show(getActivity());
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // A replacement ad is requested, and the saved crop is delivered
                                // once the ad closes (or at once if it fails to show).
                                loadInterstitialAd();
                                goToNext();
                                Const.adctr = 0;
                            }


                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown once, so the field is cleared here.
                                // The counter restarts, so the next ad needs five more saves.
                                mInterstitialAd = null;
                                Const.adctr = 0;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                // The counter is not reset here, so the next save is again
                                // eligible if a new ad has loaded by then.
                                goToNext();
                            }
                        });

                    } else {
                        // Covers both cases: no ad loaded yet, or fewer than five saves counted.
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        goToNext();
                    }
                }

            }
        });
        return view;
    }

    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource. The callbacks below run later, on
        // completion, and are the only places in this class that set mInterstitialAd from a load.
        InterstitialAd.load(getContext(),  getString(R.string.interstial), adRequest ,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Code to be executed when the ad request fails.
                        mInterstitialAd = null;
                    }
                });

    }
    /**
     * Delivers Const.bmp_view to the editor selected by Const.addphototext: 1 for EditActivityBG,
     * 11 for EditActivityFrames. With any other value, or mode 1 with imgsts other than 1, the
     * dialog stays open and save_select stays true.
     */
    private void goToNext() {
        if(Const.addphototext == 1) {
            if (Const.imgsts == 1) {
                Const.photobg = 1;
                Const.imgsts = 0;
                Const.getpicsts = 0;

                // When replacing a picture, the background is first restored from
                // Const.resetBackground and then the new crop is set.
                if (Const.replacepic) {
                    // Const.background_view now refers to the same bitmap object as
                    // Const.resetBackground; no copy is made.
                    Const.background_view = Const.resetBackground;
                    EditActivityBG.mBackgroundImage.setImageBitmap(Const.background_view);
                    EditActivityBG.mPhotoImage.setImageBitmap(Const.bmp_view);

                } else {
                    EditActivityBG.mPhotoImage.setImageBitmap(Const.bmp_view);
                }

                // Keeps the delivered crop as the reset image for the background editor.
                Const.resetBitmap = Const.bmp_view;
                EditActivityBG.mPhotoImage.setOnTouchListener(new MultiTouchListener());

                // This can run from an ad callback after a full-screen ad, when the host may
                // already have saved its state, so the variant that tolerates state loss is used.
                dismissAllowingStateLoss();
                Const.save_select = false;
            }
        }else if (Const.addphototext == 11) {
            if(Const.imgsts==0){
                Const.photobg = 1;
                Const.imgsts = 0;
                Const.getpicsts = 0;
            } else if(Const.imgsts==1){
                Const.photobg = 1;
                EditActivityFrames.mPhotoImage.setImageBitmap(Const.bmp_view);
                Const.exitvalue = 2;
                Const.imgsts = 0;
                Const.getpicsts = 0;
            }
            Const.cropres = 1;
            // Clearing the URI makes the next opening use Const.bmp_view instead of decoding the
            // file again. Mode 1 leaves it set.
            Const.imguri = null;

            dismissAllowingStateLoss();
            Const.save_select = false;
        }
    }

    /**
     * Returns null when the stream cannot be opened or read, or when decoding yields no bitmap.
     * The first pass reads only the dimensions, so no pixel memory is used to choose the sample
     * size.
     */
    private Bitmap getBitmap(Uri uri) {

        Bitmap bitmap = null;

        try {

            /**
             *  First decode with inJustDecodeBounds=true to check dimensions
             */
            InputStream in = getContext().getContentResolver().openInputStream(uri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, options);
            in.close();

            /**
             * If image size is greater than limit size, sample the image
             */
            int scale = 1;
            // Finds the smallest whole factor whose squared reduction brings the pixel count to
            // 1.2 million or less. For 4000x3000 (12,000,000 pixels): scale 2 gives 3,000,000,
            // scale 3 gives about 1,333,333, and scale 4 gives 750,000, so the loop stops at 4. A
            // picture already at or under the cap leaves scale at 1.
            while ((options.outWidth * options.outHeight) * (1 / Math.pow(scale, 2)) > 1.2E06) {
                scale++;
            }
            Log.d("", "scale = " + scale + ", orig-width: " + options.outWidth + ", orig-height: " + options.outHeight);

            in = getContext().getContentResolver().openInputStream(uri);

            if (scale > 1) {
                // Stepping back one factor keeps the sampled image above the cap, so the scaling
                // step below only shrinks it. In the example, scale becomes 3.
                scale--;
                /**
                 *  With the inSampleSize set
                 */
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                if (bitmap == null) {
                    in.close();
                    return null;
                }

                /**
                 *  Resize the bitmap to desired dimensions
                 */
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                Log.d("", "1th scale operation dimenions - width: " + width + ", height: " + height);

                // Solves for the size with the same aspect ratio and 1.2 million pixels. At 4:3, y
                // = sqrt(1,200,000 × 0.75) ≈ 948.7 and x ≈ 1264.9, so the result is 1264x948,
                // whatever size the sampled decode produced.
                double y = Math.sqrt(1.2E06 / (((double) width) / height));
                double x = (y / height) * width;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) x, (int) y, true);
                // The sampled bitmap is released right away, since only the scaled copy is
                // returned.
                bitmap.recycle();
                bitmap = scaledBitmap;

                System.gc();
            } else {
                // Small enough pictures are decoded at full size with no scaling.
                bitmap = BitmapFactory.decodeStream(in);
            }
            in.close();
            if (bitmap == null) {
                return null;
            }


            Log.d("", "bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());
            return bitmap;

        } catch (IOException e) {
            Log.e("", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Distance between the first two touch points, for example 5 for points 3 and 4 apart on the
     * two axes. The event must carry at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties the bundle after the base class has written to it, so nothing from this dialog
        // is kept for restoring it after recreation.
        outState.clear();
    }

    /**
     * Scales so that the longer side equals maxSize, keeping the aspect ratio. The callers pass
     * the crop's own height. An 800x400 crop (ratio 2) becomes 400x200. A 400x800 or a square crop
     * keeps its size.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {

        int width = bm.getWidth();
        int height = bm.getHeight();

        float bitmapRatio = (float)width / (float) height;

        System.out.println("bitmapRatio"+bitmapRatio);

        int newWidth = 0,newHeight=0;

        // A ratio of exactly 1 takes the else branch, where height is set and width follows from
        // the ratio.
        if(bitmapRatio>1){
            newWidth =maxSize;
            newHeight = (int) (maxSize / bitmapRatio);
        }else{
            newHeight =maxSize;
            newWidth = (int) (maxSize * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * Requests finalization and garbage collection; the runtime may treat these as hints only.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Any exception during deletion is printed and swallowed, so a save continues even if the
     * cache cannot be cleared.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first and stops at the first failure, returning false. The directory passed in
     * is removed too, not just its contents. A null or nonexistent path returns false.
     */
    public static boolean deleteDir(File dir) {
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
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog is available only once the fragment is shown as a dialog, hence the null
        // check before resizing its window.
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the dialog window to fill the screen and gives it a black background
            // behind the crop views.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
