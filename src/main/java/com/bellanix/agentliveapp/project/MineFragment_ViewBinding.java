/*
 * Butter Knife view binding for MineFragment. The constructor looks up each required view in
 * source, stores typed references in the fragment's fields and attaches click listeners; unbind
 * undoes all of it. Fifteen views are clickable, and every one forwards to the same
 * target.onViewClicked(View), so the fragment must tell them apart by the view passed in. Eight
 * clickable views also fill a fragment field, seven are click-only, and three fields are
 * display-only with no listener.
 */
package com.bellanix.agentliveapp.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * A non-null value marks the binding as still active; unbind sets it to null.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener. The fragment's own
   * fields do not cover the seven click-only views, so this list is the only reference to them.
   */
  private View ivHeadView;
  private View tvNameView;
  private View ivSettingView;
  private View tvMyVideoView;
  private View tvDownManagerView;
  private View tvMyOrderView;
  private View tvMyAccountView;
  private View tvOnlineServiceView;
  private View tvLookHistoryView;
  private View tvCompleteInfoView;
  private View tvOutlineExamView;
  private View llCollectView;
  private View llShopcartView;
  private View tvMyLiveView;
  private View tvMyCourseView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is not found; castView uses
    // it again if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not run
    // onViewClicked twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener keeps a reference to the final target, which is why unbind has to remove
        // it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_video, "field 'tvMyVideo' and method 'onViewClicked'");
    target.tvMyVideo = Utils.castView(view, R.id.tv_my_video, "field 'tvMyVideo'", TextView.class);
    tvMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only displayed, so they get a typed lookup and no listener and no view
    // field.
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvLearnbi = Utils.findRequiredViewAsType(source, R.id.tv_learnbi, "field 'tvLearnbi'", TextView.class);
    target.tvShopcart = Utils.findRequiredViewAsType(source, R.id.tv_shopcart, "field 'tvShopcart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_down_manager, "field 'tvDownManager' and method 'onViewClicked'");
    target.tvDownManager = Utils.castView(view, R.id.tv_down_manager, "field 'tvDownManager'", TextView.class);
    tvDownManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onViewClicked'");
    target.tvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myaccount, "field 'tvMyAccount' and method 'onViewClicked'");
    target.tvMyAccount = Utils.castView(view, R.id.tv_myaccount, "field 'tvMyAccount'", TextView.class);
    tvMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_service, "field 'tvOnlineService' and method 'onViewClicked'");
    target.tvOnlineService = Utils.castView(view, R.id.tv_online_service, "field 'tvOnlineService'", TextView.class);
    tvOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only: the fragment has no field for this view, so only the listener and the reference
    // in this binding are kept.
    view = Utils.findRequiredView(source, R.id.tv_look_history, "method 'onViewClicked'");
    tvLookHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_info, "method 'onViewClicked'");
    tvCompleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outline_exam, "method 'onViewClicked'");
    tvOutlineExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopcart, "method 'onViewClicked'");
    llShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_live, "method 'onViewClicked'");
    tvMyLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_course, "method 'onViewClicked'");
    tvMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later line throws.
    this.target = null;

    // Releases the fragment's eleven view references, including the three display-only fields that
    // have no listener.
    target.ivHead = null;
    target.tvName = null;
    target.ivSetting = null;
    target.tvMyVideo = null;
    target.tvCollectNum = null;
    target.tvLearnbi = null;
    target.tvShopcart = null;
    target.tvDownManager = null;
    target.tvMyOrder = null;
    target.tvMyAccount = null;
    target.tvOnlineService = null;

    // Removing each listener means the views no longer reach the fragment through their listeners.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvMyVideoView.setOnClickListener(null);
    tvMyVideoView = null;
    tvDownManagerView.setOnClickListener(null);
    tvDownManagerView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    tvMyAccountView.setOnClickListener(null);
    tvMyAccountView = null;
    tvOnlineServiceView.setOnClickListener(null);
    tvOnlineServiceView = null;
    tvLookHistoryView.setOnClickListener(null);
    tvLookHistoryView = null;
    tvCompleteInfoView.setOnClickListener(null);
    tvCompleteInfoView = null;
    tvOutlineExamView.setOnClickListener(null);
    tvOutlineExamView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llShopcartView.setOnClickListener(null);
    llShopcartView = null;
    tvMyLiveView.setOnClickListener(null);
    tvMyLiveView = null;
    tvMyCourseView.setOnClickListener(null);
    tvMyCourseView = null;
  }
}
