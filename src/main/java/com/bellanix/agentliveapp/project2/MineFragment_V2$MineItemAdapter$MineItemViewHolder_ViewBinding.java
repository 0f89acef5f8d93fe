/*
 * Injects MineItemViewHolder's icon, label and divider views from an item view, and unbind clears
 * them; ButterKnife.bind in the holder's constructor leads here.
 */
package com.bellanix.agentliveapp.project2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MineFragment_V2$MineItemAdapter$MineItemViewHolder_ViewBinding implements Unbinder {
  private MineFragment_V2.MineItemAdapter.MineItemViewHolder target;

  @UiThread
  public MineFragment_V2$MineItemAdapter$MineItemViewHolder_ViewBinding(MineFragment_V2.MineItemAdapter.MineItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing, and the first two also when the view has another
    // type; the divider is taken as a plain View, so any view type fits.
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment_V2.MineItemAdapter.MineItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlag = null;
    target.tvItemName = null;
    target.viewDecorate = null;
  }
}
