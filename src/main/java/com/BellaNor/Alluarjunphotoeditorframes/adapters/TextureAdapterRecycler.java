/*
 * Shows each texture model as a thumbnail of its drawable and passes a tapped model to the
 * ClickListenerTexture. The highlight sits in the static row_index, so a list built later starts
 * on the row last picked in any instance.
 */
package com.BellaNor.Alluarjunphotoeditorframes.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.BellaNor.Alluarjunphotoeditorframes.R;
import com.BellaNor.Alluarjunphotoeditorframes.model.TextureRecyclerModel;
import com.BellaNor.Alluarjunphotoeditorframes.views.ClickListenerTexture;
import com.BellaNor.Alluarjunphotoeditorframes.views.PickAdapter;

import java.util.List;

/** The text dialog's texture list: each model's drawable as a thumbnail. */
public class TextureAdapterRecycler extends PickAdapter<TextureRecyclerModel> {
    /** The highlighted position, shared by every instance; -1 highlights none. */
    public static int row_index = -1;

    /**
     * Null until setOnItemClickListener runs; picked calls it without a check, so set it before
     * the list can be tapped.
     */
    private ClickListenerTexture<TextureRecyclerModel> clickListener;

    public TextureAdapterRecycler(List<TextureRecyclerModel> list, Context context) {
        super(list, context, R.layout.ts_row_image);
    }

    public void setOnItemClickListener(ClickListenerTexture<TextureRecyclerModel> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int selected() {
        return row_index;
    }

    @Override
    protected void select(int position) {
        row_index = position;
    }

    /**
     * getImage() is a drawable resource id; the selected flag is not used, so the thumbnail looks
     * the same whether highlighted or not.
     */
    @Override
    protected void bind(View item, TextureRecyclerModel model, boolean selected) {
        ((ImageView) item.findViewById(R.id.ts_thumb)).setImageResource(model.getImage());
    }

    @Override
    protected void picked(int position) {
        clickListener.onItemClick(list.get(position));
    }
}
