package com.BellaNor.Alluarjunphotoeditorframes.features.draw;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.DrawBitmapModel;
import com.BellaNor.Alluarjunphotoeditorframes.views.PickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A row of magic-brush patterns; a tap selects one (orange background) and reports it. */
public class MagicBrushAdapter extends PickAdapter<DrawBitmapModel> {
    private final BrushMagicListener listener;

    public MagicBrushAdapter(Context context, BrushMagicListener listener) {
        super(lstDrawBitmapModel(context), context, R.layout.item_magic_brush);
        this.listener = listener;
    }

    /** The patterns, first one first; each stamps its own shape. */
    public static List<DrawBitmapModel> lstDrawBitmapModel(Context context) {
        List<DrawBitmapModel> list = new ArrayList<>();
        for (int id : new int[]{R.drawable.magic1, R.drawable.magic2, R.drawable.magic3}) {
            list.add(new DrawBitmapModel(id, Collections.singletonList(id)));
        }
        return list;
    }

    /** The highlighted pattern; the caller refreshes the list. */
    public void setSelectedColorIndex(int index) {
        select(index);
    }

    @Override
    protected void bind(View item, DrawBitmapModel model, boolean selected) {
        ((ImageView) item.findViewById(R.id.magicIcon)).setImageResource(model.getMainIcon());
    }

    @Override
    protected void picked(int position) {
        listener.onMagicChanged(list.get(position));
    }
}
