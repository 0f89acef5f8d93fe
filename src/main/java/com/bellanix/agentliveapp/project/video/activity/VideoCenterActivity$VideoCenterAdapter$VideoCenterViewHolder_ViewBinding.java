/*
 * Binds the nine view fields of a VideoCenterViewHolder to views inside one row layout, and clears
 * them again. The constructor looks up each id in source through Utils.findRequiredViewAsType,
 * which requires the view to exist and be of the named class; the quoted field name is used in its
 * error message. unbind drops the target and nulls the same fields, so the holder no longer keeps
 * those views.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class VideoCenterActivity$VideoCenterAdapter$VideoCenterViewHolder_ViewBinding implements Unbinder {
  private VideoCenterActivity.VideoCenterAdapter.VideoCenterViewHolder target;

  @UiThread
  public VideoCenterActivity$VideoCenterAdapter$VideoCenterViewHolder_ViewBinding(
      VideoCenterActivity.VideoCenterAdapter.VideoCenterViewHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buyNum, "field 'buyNum'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice, "field 'discountPrice'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.buylag = Utils.findRequiredViewAsType(source, R.id.buy_flag, "field 'buylag'", TextView.class);
    // flCamp and tvCampName must stay in this list because onBindViewHolder sets both on every
    // row.
    target.flCamp=Utils.findRequiredViewAsType(source,R.id.fl_camp,"field 'flCamp'",FrameLayout.class);
    target.tvCampName=Utils.findRequiredViewAsType(source,R.id.tv_campName,"field 'tvCampName'",TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCenterActivity.VideoCenterAdapter.VideoCenterViewHolder target = this.target;
    // A second unbind call throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.buyNum = null;
    target.title = null;
    target.discountPrice = null;
    target.teacher = null;
    target.price = null;
    target.buylag = null;
    target.flCamp=null;
    target.tvCampName=null;
  }
}
