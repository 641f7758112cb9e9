package com.BellaNor.Alluarjunphotoeditorframes.editactivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.BellaNor.Alluarjunphotoeditorframes.Const;
import com.BellaNor.Alluarjunphotoeditorframes.R;

/**
 * The Fit tool: a full-screen dialog that shows the whole photo on a square canvas, over its
 * blurred copy scaled to cover the square. Apply hands the square bitmap back; either way out
 * releases the tool's guard, Const.fit_select.
 */
public class InstaDialogUI {

    public interface InstaSaveListener {
        void instaSavedBitmap(Bitmap finalBitmap);
    }

    /** Shows the dialog and gives it back; cancel and back cancel it, apply dismisses it. */
    public static Dialog show(Context host, final InstaSaveListener listener, Bitmap original, Bitmap blurred, Activity act) {
        final Bitmap square = fitOnSquare(original, blurred);
        final Dialog dialog = new Dialog(host, R.style.dialog_style);
        dialog.setOwnerActivity(act);
        dialog.setContentView(R.layout.dialog_insta);
        ((ImageView) dialog.findViewById(R.id.instaPreview)).setImageBitmap(square);
        dialog.findViewById(R.id.instaApply).setOnClickListener(v -> {
            listener.instaSavedBitmap(square);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.instaCancel).setOnClickListener(v -> dialog.cancel());
        dialog.setOnDismissListener(d -> Const.fit_select = false);
        dialog.show();
        return dialog;
    }

    /**
     * A square as wide as the photo's longer side: the blurred copy scaled to cover it, centred,
     * and the photo at its own size in the middle.
     */
    private static Bitmap fitOnSquare(Bitmap original, Bitmap blurred) {
        int side = Math.max(original.getWidth(), original.getHeight());
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        float cover = Math.max((float) side / blurred.getWidth(), (float) side / blurred.getHeight());
        float bw = blurred.getWidth() * cover;
        float bh = blurred.getHeight() * cover;
        RectF dst = new RectF((side - bw) / 2f, (side - bh) / 2f, (side + bw) / 2f, (side + bh) / 2f);
        canvas.drawBitmap(blurred, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(original, (side - original.getWidth()) / 2, (side - original.getHeight()) / 2, null);
        return square;
    }
}
