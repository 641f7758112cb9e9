package com.BellaNor.Alluarjunphotoeditorframes.editactivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.SeekBar;
import android.widget.TextView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.utils.SystemUtil;

/**
 * The Splash and Blur tools: a full-screen dialog that shows the grey copy (splash) or the
 * blurred copy (blur) of the photo; where the user paints, the original photo comes back. Apply
 * hands the result, in the photo's pixel size, back; either way out releases the tools' guard,
 * Const.splash_select.
 */
public class SplashDialogUi {

    public interface SplashDialogListener {
        void onSaveSplash(Bitmap bitmap);
    }

    /** The brush is the size bar's value plus this, in dp. */
    private static final int MIN_BRUSH_DP = 10;

    /** Shows the dialog and gives it back; cancel and back cancel it, apply dismisses it. */
    public static Dialog show(final Context host, Bitmap original, Bitmap blurred, Bitmap blackAndWhite, final SplashDialogListener listener, boolean isSplash, Activity act) {
        final Dialog dialog = new Dialog(host, R.style.dialog_style);
        dialog.setOwnerActivity(act);
        dialog.setContentView(R.layout.dialog_splash);
        ((TextView) dialog.findViewById(R.id.splashTitle)).setText(isSplash ? R.string.ed_splash : R.string.blur);
        final SplashView splashView = dialog.findViewById(R.id.splashView);
        splashView.setBitmaps(original, isSplash ? blackAndWhite : blurred);

        SeekBar size = dialog.findViewById(R.id.splashBrushSize);
        splashView.setBrushSize(SystemUtil.dpToPx(host, size.getProgress() + MIN_BRUSH_DP));
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                splashView.setBrushSize(SystemUtil.dpToPx(host, progress + MIN_BRUSH_DP));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        dialog.findViewById(R.id.splashApply).setOnClickListener(v -> {
            listener.onSaveSplash(splashView.getResult());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.splashCancel).setOnClickListener(v -> dialog.cancel());
        dialog.setOnDismissListener(d -> Const.splash_select = false);
        dialog.show();
        return dialog;
    }
}
