/*
 * Connects each row view of the live-center list to its holder. The constructor looks up twelve
 * child views of the row by resource id and stores them in the holder's fields, and unbind sets
 * those same twelve fields to null. Utils.findRequiredViewAsType fails when a view is absent or
 * has another type, so the row layout must carry every one of these ids. The holder's constructor
 * calls ButterKnife.bind, so these fields are set before onBindViewHolder reads them.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class LiveCenterActivity$LiveCenterAdapter$LiveCenterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private LiveCenterActivity.LiveCenterAdapter.LiveCenterViewHolder target;

  @UiThread
  public LiveCenterActivity$LiveCenterAdapter$LiveCenterViewHolder_ViewBinding(LiveCenterActivity.LiveCenterAdapter.LiveCenterViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or the view is
    // not of the requested class.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buyNum, "field 'buyNum'", TextView.class);
    target.unitNum = Utils.findRequiredViewAsType(source, R.id.unitNum, "field 'unitNum'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.buyFlag = Utils.findRequiredViewAsType(source, R.id.buy_flag, "field 'buyFlag'", TextView.class);
    target.flCamp = Utils.findRequiredViewAsType(source, R.id.fl_camp, "field 'flCamp'", FrameLayout.class);
    target.tvCampName = Utils.findRequiredViewAsType(source, R.id.tv_campName, "field 'tvCampName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCenterActivity.LiveCenterAdapter.LiveCenterViewHolder target = this.target;
    // A repeated unbind fails loudly here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row views.
    target.cover = null;
    target.title = null;
    target.teacher = null;
    target.time = null;
    target.progressBar = null;
    target.buyNum = null;
    target.unitNum = null;
    target.txtProgress = null;
    target.price = null;
    target.buyFlag = null;
    target.flCamp = null;
    target.tvCampName = null;
  }
}
