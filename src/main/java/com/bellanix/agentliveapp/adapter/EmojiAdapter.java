/*
 * Shows emoji images, each array element being a drawable resource id set on the item_emoji
 * layout's image view.
 */
package com.bellanix.agentliveapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bellanix.agentliveapp.R;

public class EmojiAdapter extends CommonArrayAdapter<Integer> {

    public EmojiAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position) {
        ImageView id_item_emoji = holder.getView(R.id.id_item_emoji);
        // A null entry in the Integer array throws here when unboxed.
        int itemResId = datas[position];
        id_item_emoji.setImageResource(itemResId);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_emoji;
    }
}
