/*
 * Connects UpdateUserInfoActivity's annotated fields to the views in its layout and wires its
 * click handling. The constructor looks up each view by id and casts it to the field's type. For
 * the four clickable views it sets a debouncing listener that forwards to onViewClicked and keeps
 * those views here. unbind undoes this by nulling the activity's fields and removing the
 * listeners, and it may run only once.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;
import com.bellanix.agentliveapp.view.MarqueeTextView;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  private View titleIvLeftView;
  private View titleTvRightView;
  private View tvCardTypeView;
  private View tvCityView;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    // The window's decor view is used as the root, so ids are looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
    // The description string is used in the error raised when no view has this id, naming both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft' and method 'onViewClicked'");
    target.titleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'titleIvLeft'", ImageView.class);
    titleIvLeftView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AutoDeleteEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AutoDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    tvCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'etCardNum'", AutoDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJobPosition = Utils.findRequiredViewAsType(source, R.id.et_jobPosition, "field 'etJobPosition'", AutoDeleteEditText.class);
    target.etJobUnit = Utils.findRequiredViewAsType(source, R.id.et_jobUnit, "field 'etJobUnit'", AutoDeleteEditText.class);
    target.etOffice = Utils.findRequiredViewAsType(source, R.id.et_office, "field 'etOffice'", AutoDeleteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleIvLeft = null;
    target.titleTvRight = null;
    target.etUsername = null;
    target.etPhone = null;
    target.tvCardType = null;
    target.etCardNum = null;
    target.tvCity = null;
    target.etJobPosition = null;
    target.etJobUnit = null;
    target.etOffice = null;

    // Listeners are removed from the kept views so they no longer reach the activity through the
    // anonymous listener classes.
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    tvCardTypeView.setOnClickListener(null);
    tvCardTypeView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
