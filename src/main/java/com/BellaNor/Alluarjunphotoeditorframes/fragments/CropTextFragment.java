/*
 * Shows a full-screen dialog where the user crops and rotates a photo, then hands the result to
 * one of several editor screens. The photo is decoded from Const.imguri and downscaled to about
 * 1.2 million pixels, or else taken from Const.bmp_view, and is shown in two crop views.
 * Confirming, by Done or by Yes in the close dialog, crops whichever view is visible, resizes it
 * and writes it back to Const.bmp_view. It also clears the source URI and status flags.
 * Const.editaddphoto picks the next activity, and an interstitial ad may show first once
 * Const.adctr reaches five.
 */
package com.BellaNor.Alluarjunphotoeditorframes.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.addtext.TextPhotoActivity;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Bgs.EditActivityBG;
import com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames.EditActivityFrames;
import com.BellaNor.Alluarjunphotoeditorframes.editactivities.EditPhotoActivity;
import com.BellaNor.Alluarjunphotoeditorframes.model.MultiTouchCount;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * All input and output travels through static fields of Const, so the fragment takes no arguments
 * and returns nothing directly to its caller.
 */
public class CropTextFragment extends DialogFragment {

    private ImageCropView imageCropView;
    private Bitmap bmap;

    //  Matrix values for translation by touch
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * Holds a loaded interstitial ad, or null when none has loaded, loading failed, or the ad was
     * already shown or failed to show.
     */
    private InterstitialAd mInterstitialAd;

    //  Constants for managing mouse actions
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    //  Drag mode indicator
    private int mode = NONE;

    //  Temporary coordinate points for mouse actions
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    //  Rotation setup and control
    private float d = 0f;
    private float newRot = 0f;
    private float[] lastEvent = null;

    private ImageView cRotatelIv, cRotateRIv, cFreeIv, cCloseIv, cDoneIv;
    private LinearLayout close, mRotateLeft, mRotateRight, mOk, freecrop;
    private MultiTouchCount multiTouchCount;
    private RelativeLayout mainlayout;
    private CropImageView mCropImageView;
    private AdRequest adRequest;

    private FrameLayout adContainerView;
    private TextView adtextCrop;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout holds both crop views and the bottom bar with rotate, free-crop, close and
        // done buttons.
        View rootView = inflater.inflate(R.layout.new_activity_crop, container, false);
        // Pads the view with id main by the system bar insets so content is not drawn under the
        // status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(rootView.findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Must be built before loadInterstitialAd, which passes this request to the load call.
        adRequest = new AdRequest.Builder().build();

        // Only used to reset its x and y to 1 before opening the background editor.
        multiTouchCount = new MultiTouchCount(getContext());

        // Starts loading early so an ad may be ready by the time the user confirms the crop.
        loadInterstitialAd();

        // Clearing crop_okselect re-enables Done; cropres set to 1 lets Yes in the close dialog
        // save the crop.
        Const.crop_okselect = false;
        Const.cropres = 1;
        //rotation left and right and free option
        cRotatelIv = rootView.findViewById(R.id.cropRotatelIV);
        cRotateRIv = rootView.findViewById(R.id.cropRotateRIV);
        cFreeIv = rootView.findViewById(R.id.cropFreeIV);
        cCloseIv = rootView.findViewById(R.id.cropCloseIV);
        cDoneIv = rootView.findViewById(R.id.cropDoneIV);
        mainlayout = rootView.findViewById(R.id.mainlayout);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        imageCropView = rootView.findViewById(R.id.image);
        mCropImageView =  rootView.findViewById(R.id.CropImageView);

        System.out.println("Const.bmp_view");
        // A URI takes priority over an existing bitmap; with neither set, both crop views are left
        // empty.
        if (Const.bmp_view != null || Const.imguri != null) {
            if (Const.imguri == null) {
                imageCropView.setImageBitmap(Const.bmp_view);
                mCropImageView.setImageBitmap(Const.bmp_view);
            }
            else {
                // The decoded bitmap replaces Const.bmp_view, so later steps read the image from
                // there only.
                Const.bmp_view = getBitmap(Const.imguri);
                // A photo that cannot be opened or decoded closes the crop screen with a notice.
                if (Const.bmp_view == null) {
                    Toast.makeText(getContext(), R.string.open_failed, Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                imageCropView.setImageBitmap(Const.bmp_view);
                mCropImageView.setImageBitmap(Const.bmp_view);
            }
        }
        //close image cropping
        close = rootView.findViewById(R.id.close);
        // Each close tap counts toward the five-tap threshold checked before an interstitial ad is
        // shown.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Const.adctr++;
                cBack();
            }
        });

        mRotateLeft = rootView.findViewById(R.id.rotateleft);
        mRotateLeft.setVisibility(View.VISIBLE);
        mRotateLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Rotation only works in free-crop mode (ratiosid 0), and it only rotates
                // mCropImageView; imageCropView is never rotated here.
                if (Const.ratiosid == 0) {

                    // Highlights the left-rotate icon and resets the other four to their normal
                    // drawables.
                    cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrldg));
                    cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotater));
                    cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfn));
                    cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.iclosen));
                    cDoneIv.setImageDrawable(getResources().getDrawable(R.drawable.okn));
                    if (Const.imguri != null || Const.bmp_view != null || Const.ratiosid == 0)
                        mCropImageView.rotateImage(-90);
                }
            }
        });

        freecrop = rootView.findViewById(R.id.freecrop); //free crop click

        // Switches to free-crop mode, makes both rotate buttons fully opaque, highlights the free
        // icon, and shows mCropImageView in place of imageCropView when an image source exists.
        freecrop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Const.ratiosid = 0;
                mRotateRight.setAlpha(1.0f);
                mRotateLeft.setAlpha(1.0f);
                cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotatel));
                cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotater));
                cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfreedg));
                cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.iclosen));
                cDoneIv.setImageDrawable(getResources().getDrawable(R.drawable.okn));
                freecrop.setBackgroundResource(R.drawable.bgstickers);
                mOk.setBackgroundResource(0);
                if (Const.imguri != null || Const.bmp_view != null) {
                    imageCropView.setVisibility(View.GONE);
                    mCropImageView.setVisibility(View.VISIBLE);
                }
            }
        });

        mRotateRight = rootView.findViewById(R.id.rotateright);
        mRotateRight.setVisibility(View.VISIBLE);
        mRotateRight.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Same as rotate left, but highlights the right icon and turns the image 90
                // degrees the other way.
                if (Const.ratiosid == 0) {

                    cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotatel));
                    cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrrdg));
                    cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfn));
                    cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.iclosen));
                    cDoneIv.setImageDrawable(getResources().getDrawable(R.drawable.okn));
                    if (Const.imguri != null || Const.bmp_view != null || Const.ratiosid == 0)
                        mCropImageView.rotateImage(90);
                }

            }
        });

        mOk = rootView.findViewById(R.id.done);
        // Free crop starts out highlighted, matching mCropImageView being the active view.
        freecrop.setBackgroundResource(R.drawable.bgstickers);
        mOk.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // crop_okselect blocks a second tap from cropping and navigating twice; onResume,
                // cBack and onCreateView clear it again.
                if (!Const.crop_okselect) {
                    Const.crop_okselect = true;
                    freeMemory();
                    deleteCache(getContext());
                    freecrop.setBackgroundResource(0);
                    mOk.setBackgroundResource(R.drawable.bgstickers);
                    Const.okval = 1;

                    // imageCropView is checked first; if neither view is visible, Const.bmp_view
                    // keeps its old value.
                    if (imageCropView.getVisibility() == View.VISIBLE) {
                        Bitmap croppedImage = imageCropView.getCroppedImage();
                        int iHeight = croppedImage.getHeight();
                        // Passing the crop's own height makes portrait and square crops keep their
                        // size and shrinks landscape crops so their width equals that height.
                        Const.bmp_view = getResizedBitmap(croppedImage, iHeight);
                    } else if (mCropImageView.getVisibility() == View.VISIBLE) {
                        Bitmap croppedImage = mCropImageView.getCroppedImage();
                        int iHeight = croppedImage.getHeight();
                        Const.bmp_view = getResizedBitmap(croppedImage, iHeight);
                    }

                    // Clearing imguri makes a reopened crop screen use the cropped bitmap rather
                    // than decode the original photo again.
                    Const.imgsts = 0;
                    Const.getpicsts = 0;
                    Const.cropres = 1;
                    Const.imguri = null;

                    // An ad is shown only when one is loaded and at least five close taps have
                    // been counted; otherwise navigation is immediate.
                    if(mInterstitialAd!=null && Const.adctr>=5) {
                        mInterstitialAd.show(getActivity());
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // In this path, navigation happens after the ad is dismissed (or,
                                // below, when it fails to show). A new ad is requested for the
                                // next time.
                                loadInterstitialAd();
                                goToNext();
                                Const.adctr=0;
                                // Called when fullscreen content is dismissed.
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                goToNext();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Const.adctr=0;
                            }

                        });

                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        goToNext();
                    }


                }
            }
        });


        return rootView;
    }


    /**
     * Loads asynchronously; the callbacks store the ad or null into mInterstitialAd, which the
     * Done handler reads later.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getContext(),getString(R.string.interstial),adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;

            }
        });
    }

    /**
     * Marks the close icon as active and asks whether to keep the crop before leaving. Yes saves
     * and navigates, No goes back without saving, and Cancel stays on the crop screen.
     */
    private void cBack() {
        Const.crop_okselect = false;
        cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotatel));
        cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotater));
        cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfn));
        cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.icclosedg));
        cDoneIv.setImageDrawable(getResources().getDrawable(R.drawable.okn));

        // A plain Dialog built from the exit layout, with a transparent window background so only
        // the layout's own shape shows.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit);
        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("Do you want to save these changes ?");
        textView.setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        Button yes = dialog.findViewById(R.id.button);
        Button no = dialog.findViewById(R.id.button1);
        Button cancel = dialog.findViewById(R.id.button2);
        // Repeats the Done handler's crop, resize and routing, but shows no ad, and its
        // background-editor branch leaves Const.replacepic unchanged.
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                freeMemory();
                deleteCache(getContext());
                freecrop.setBackgroundResource(0);
                mOk.setBackgroundResource(R.drawable.bgstickers);
                // cropres is set to 1 in onCreateView and in the save steps, so this guard passes
                // unless other code changes it.
                if (Const.cropres == 1) {
                    Const.okval = 1;

                    if (imageCropView.getVisibility() == View.VISIBLE) {
                        Bitmap croppedImage = imageCropView.getCroppedImage();
                        int iHeight = croppedImage.getHeight();
                        Const.bmp_view = getResizedBitmap(croppedImage, iHeight);
                    } else if (mCropImageView.getVisibility() == View.VISIBLE) {
                        Bitmap croppedImage = mCropImageView.getCroppedImage();
                        int iHeight = croppedImage.getHeight();
                        Const.bmp_view = getResizedBitmap(croppedImage, iHeight);
                    }

                    Const.imgsts = 0;
                    Const.getpicsts = 0;
                    Const.cropres = 1;
                    Const.imguri = null;

                    if (Const.editaddphoto == 3) {
                        Intent si = new Intent(getContext(), TextPhotoActivity.class);
                        si.putExtra("Title", "Bitmap");
                        startActivity(si);
                    } else if (Const.editaddphoto == 1) {
                        Intent si = new Intent(getContext(), EditPhotoActivity.class);
                        si.putExtra("Title", "Bitmap");
                        startActivity(si);
                    } else if (Const.editaddphoto == 4) {

                        multiTouchCount.setX(1);
                        multiTouchCount.setY(1);

                        Const.y = 1;
                        Const.x = 1;
                        Intent si = new Intent(getContext(), EditActivityBG.class);
                        si.putExtra("Title", "Bitmap");
                        startActivity(si);

                    } else if (Const.editaddphoto == 5) {

                        Intent si = new Intent(getContext(), EditActivityFrames.class);
                        si.putExtra("Title", "Bitmap");
                        startActivity(si);

                    }
                }

            }
        });
        // Leaves Const.bmp_view and Const.imguri as they were and lets the host activity handle
        // back navigation.
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Const.crop_okselect = false;
                dialog.cancel();
                getActivity().onBackPressed();
            }
        });
        // Restores the normal close icon, which cBack had switched to its highlighted form.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Const.crop_okselect = false;
                cRotatelIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotatel));
                cRotateRIv.setImageDrawable(getResources().getDrawable(R.drawable.icrotater));
                cFreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icfn));
                cCloseIv.setImageDrawable(getResources().getDrawable(R.drawable.iclosen));
                cDoneIv.setImageDrawable(getResources().getDrawable(R.drawable.okn));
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
     * Routes by Const.editaddphoto: 3 text editor, 1 photo editor, 4 background editor, 5 frames
     * editor; any other value opens nothing and the crop screen stays open.
     */
    private void goToNext() {
        if (Const.editaddphoto == 3) {
            Intent si = new Intent(getContext(), TextPhotoActivity.class);
            si.putExtra("Title", "Bitmap");
            startActivity(si);
        } else if (Const.editaddphoto == 1) {
            Intent si = new Intent(getContext(), EditPhotoActivity.class);
            si.putExtra("Title", "Bitmap");
            startActivity(si);
        } else if (Const.editaddphoto == 4) {
            // The background editor path also clears replacepic and resets the shared x and y
            // counters to 1 before starting.
            Const.replacepic = false;
            multiTouchCount.setX(1);
            multiTouchCount.setY(1);
            Const.y = 1;
            Const.x = 1;
            Intent si = new Intent(getContext(), EditActivityBG.class);
            si.putExtra("Title", "Bitmap");
            startActivity(si);

        }  else if (Const.editaddphoto == 5) {

            Intent si = new Intent(getContext(), EditActivityFrames.class);
            si.putExtra("Title", "Bitmap");
            startActivity(si);

        }
    }


    /**
     * Opens the URI twice, first to read only the image size and then to decode it, and downsizes
     * large images to about 1.2 million pixels. Returns null when the stream cannot be opened or
     * the image cannot be decoded.
     */
    private Bitmap getBitmap(Uri path) {

        Bitmap bitmap = null;
        try {
            InputStream in;
            in = getContext().getContentResolver().openInputStream(path);
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; the
            // stream is closed afterward because decoding consumed it.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, o);
            in.close();


            // Finds the smallest integer scale that brings the pixel count to 1.2 million or
            // below; for 4000x3000 (12M), scale 3 still gives 1.33M, so the loop stops at 4 with
            // 750K.
            int scale = 1;
            while ((o.outWidth * o.outHeight) * (1 / Math.pow(scale, 2)) >
                    1200000) {
                scale++;
            }

            Log.d("", "scale = " + scale + ", orig-width: " + o.outWidth + ", orig-height: " + o.outHeight);
            in = getContext().getContentResolver().openInputStream(path);
            // Stepping back one gives the largest scale that still leaves the image above target,
            // 3 in the 4000x3000 case; the decoder rounds inSampleSize down to a power of two, so
            // it decodes at 2000x1500.
            if (scale > 1) {
                scale--;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                o = new BitmapFactory.Options();
                o.inSampleSize = scale;
                bitmap = BitmapFactory.decodeStream(in, null, o);
                if (bitmap == null) {
                    in.close();
                    return null;
                }

                // resize to desired dimensions
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                Log.d("", "1th scale operation dimenions - width: " + width + ", height: " + height);

                // Solves width*height = 1.2M at the same aspect ratio; for 2000x1500, y =
                // sqrt(1200000 / 1.333) = 948.7 and x = 1264.9, so the result is 1264x948.
                double y = Math.sqrt(1200000
                        / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) x,
                        (int) y, true);
                // The intermediate decode is recycled at once so two large bitmaps are not held
                // together.
                bitmap.recycle();
                bitmap = scaledBitmap;

                System.gc();
            } else {
                // Images already at or below 1.2 million pixels, such as 1000x1000, are decoded at
                // full size with no scaling.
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
     * Distance between the first two touch pointers, so the event must carry at least two
     * pointers; fingers at (0,0) and (3,4) give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Clearing after super drops everything the superclass saved, so a recreated fragment starts
     * again from the values held in Const.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.clear();
    }

    /**
     * Scales so the longer side equals maxSize, keeping the aspect ratio. For 800x600 with maxSize
     * 600, the ratio is 1.333, so the result is 600x450. For 600x800 with maxSize 800, the ratio
     * is 0.75 and gives 600x800.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        int x = 0, y = 0;
        System.out.println("bitmapRatio" + bitmapRatio);
        if (bitmapRatio > 1) {
            width = maxSize;
            y = (int) (width / bitmapRatio);
            x = width;
        } else {
            height = maxSize;
            x = (int) (height * bitmapRatio);
            y = height;
        }
        return Bitmap.createScaledBitmap(image, x, y, true);
    }

    /**
     * True only when both storage read and camera permissions are granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * These calls only ask the runtime to run finalizers and collect garbage; they guarantee no
     * memory is freed. Used before cropping large bitmaps.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes the whole app cache directory, including the directory itself; any exception is
     * printed and otherwise ignored.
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
     * Deletes depth first and stops at the first child that fails to delete, returning false and
     * leaving the rest in place. Returns false for null or for a path that is neither a directory
     * nor a file.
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
    public void onResume() {
        super.onResume();
        // Returning to this screen re-enables Done and clears the shared save flag.
        Const.save_select = false;
        Const.crop_okselect = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Stretches the dialog window to fill the screen in both directions, matching the
        // full-screen theme set in onCreate.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL keeps the dialog frame, while the NoActionBar full-screen theme removes the
        // title bar.
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.Theme_AppCompat_Light_NoActionBar_FullScreen;
        setStyle(style, theme);

    }
}
