/*
 * Connects the four fields of a PlayFreeVideoContentViewHolder (cover image, title, buy count,
 * price) to views in its row. The constructor finds each one under source by id, and unbind clears
 * them so the holder keeps no views.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class PlayFreeVideoActivity$PlayFreeVideoContentAdapter$PlayFreeVideoContentViewHolder_ViewBinding implements Unbinder {
  private PlayFreeVideoActivity.PlayFreeVideoContentAdapter.PlayFreeVideoContentViewHolder target;

  @UiThread
  public PlayFreeVideoActivity$PlayFreeVideoContentAdapter$PlayFreeVideoContentViewHolder_ViewBinding(PlayFreeVideoActivity.PlayFreeVideoContentAdapter.PlayFreeVideoContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has a different type, naming the
    // field in its message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buyNum, "field 'buyNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayFreeVideoActivity.PlayFreeVideoContentAdapter.PlayFreeVideoContentViewHolder target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.buyNum = null;
    target.price = null;
  }
}
