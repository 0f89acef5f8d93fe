/*
 * Connects VideoDetailActivity's course detail views: toolbar, tabs and pager, price and buyer
 * counts, countdown, cover, teacher panel with expandable text, coupon row and camp countdown.
 * Seven views forward their clicks to one onViewClicked(View) on the activity, which receives the
 * tapped view and must branch on its id. These are the share icon, pay, more, close-more,
 * get-coupon, online service and back icon. unbind nulls every activity field, detaches every
 * listener and clears the stored views, and may run only once.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.countdown.CountdownTextView;
import com.bellanix.agentliveapp.view.expandview.ExpandableLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * Each of these seven holds a view whose listener the constructor set, so unbind can clear it
   * later; titleIvLeftView has no matching activity field.
   */
  private View ivShareView;
  private View payView;
  private View moreView;
  private View closeMoreView;
  private View tvGetCouponView;
  private View tvOnlineServiceView;
  private View titleIvLeftView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Searches the whole window from its decor view, so every id used below must exist somewhere
    // in the activity's view tree when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and reused for both the typed field and the listener; castView throws
    // IllegalStateException naming ivShare if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.title_iv_right, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // Debouncing means a fast second tap on share, or on any other debounced view, is dropped
    // until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings: each lookup throws IllegalStateException naming the field if the id is
    // missing or the view has another class. A layout change that removes one of these ids
    // therefore crashes the activity as soon as it binds.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buyNum, "field 'buyNum'", TextView.class);
    target.unitNum = Utils.findRequiredViewAsType(source, R.id.unitNum, "field 'unitNum'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice, "field 'discountPrice'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // The pay button gets the same find, cast and listener steps as the share icon; onViewClicked
    // receives the view itself as p0.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.config = Utils.findRequiredViewAsType(source, R.id.config, "field 'config'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.teacherNum = Utils.findRequiredViewAsType(source, R.id.teacher_num, "field 'teacherNum'", TextView.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'expandLayout'", ExpandableLinearLayout.class);
    // more and closeMore are separate views with separate listeners; whichever one is tapped is
    // the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_more, "field 'closeMore' and method 'onViewClicked'");
    target.closeMore = Utils.castView(view, R.id.close_more, "field 'closeMore'", TextView.class);
    closeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // teacherRoot and viewCoupon are bound as plain View with no type check, so any view class at
    // those ids is accepted.
    target.teacherRoot = Utils.findRequiredView(source, R.id.teacher_root, "field 'teacherRoot'");
    target.tvLeastCoupon = Utils.findRequiredViewAsType(source, R.id.tv_least_coupon, "field 'tvLeastCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getCoupon, "field 'tvGetCoupon' and method 'onViewClicked'");
    target.tvGetCoupon = Utils.castView(view, R.id.tv_getCoupon, "field 'tvGetCoupon'", TextView.class);
    tvGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCoupon = Utils.findRequiredView(source, R.id.view_coupon, "field 'viewCoupon'");
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    // The lookup uses the layout id online_service even though the field is named tvOnlineService.
    view = Utils.findRequiredView(source, R.id.online_service, "field 'tvOnlineService' and method 'onViewClicked'");
    target.tvOnlineService = Utils.castView(view, R.id.online_service, "field 'tvOnlineService'", TextView.class);
    tvOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCampName = Utils.findRequiredViewAsType(source, R.id.tv_campName, "field 'tvCampName'", TextView.class);
    target.llCampCountdown = Utils.findRequiredViewAsType(source, R.id.ll_camp_countdown, "field 'llCampCountdown'", LinearLayout.class);
    // The back icon is bound only for its click, with no activity field, so the only reference to
    // it is titleIvLeftView.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeftView = view;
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
    VideoDetailActivity target = this.target;
    // A null target means this binding was already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the bound views; the activity must not touch any of
    // these fields after unbind.
    target.ivShare = null;
    target.toolbar = null;
    target.title = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.buyNum = null;
    target.unitNum = null;
    target.countdownView = null;
    target.price = null;
    target.discountPrice = null;
    target.cover = null;
    target.pay = null;
    target.head = null;
    target.name = null;
    target.config = null;
    target.desc = null;
    target.teacherNum = null;
    target.expandLayout = null;
    target.more = null;
    target.closeMore = null;
    target.teacherRoot = null;
    target.tvLeastCoupon = null;
    target.tvGetCoupon = null;
    target.viewCoupon = null;
    target.llCoupon = null;
    target.tvOnlineService = null;
    target.tvCampName = null;
    target.llCampCountdown = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    payView.setOnClickListener(null);
    payView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    closeMoreView.setOnClickListener(null);
    closeMoreView = null;
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    tvOnlineServiceView.setOnClickListener(null);
    tvOnlineServiceView = null;
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
  }
}
