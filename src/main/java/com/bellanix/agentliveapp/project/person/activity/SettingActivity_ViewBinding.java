/*
 * Connects SettingActivity to its inflated layout. The constructor looks up each view by id,
 * stores the typed ones in the activity's fields and points every clickable one at onViewClicked.
 * It keeps its own references to those clickable views so that unbind can remove their listeners
 * and then null both sets of references. The order matters: construct once after the layout is set
 * and unbind once when the activity is done, because a second unbind throws.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

/**
 * Lives as long as the binding. target links back to the activity and also serves as the bound or
 * unbound flag that unbind checks.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can remove click listeners; five of these views, such as title_iv_left,
   * have no activity field and are reachable only through here.
   */
  private View settingIsAutoPlayNextView;
  private View settingIsAllow4gPlayView;
  private View settingIsAllow4gDownView;
  private View settingCallPhoneView;
  private View titleIvLeftView;
  private View settingClearCacheView;
  private View checkVersionView;
  private View settingLogoutView;
  private View rlPermissionProtocolView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for the search, so every id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.setting_is_auto_play_next, "field 'settingIsAutoPlayNext' and method 'onViewClicked'");
    target.settingIsAutoPlayNext = Utils.castView(view, R.id.setting_is_auto_play_next, "field 'settingIsAutoPlayNext'", Switch.class);
    settingIsAutoPlayNextView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id. The
    // debouncing base class drops a click that arrives before the main thread has finished
    // handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_is_allow_4g_play, "field 'settingIsAllow4gPlay' and method 'onViewClicked'");
    target.settingIsAllow4gPlay = Utils.castView(view, R.id.setting_is_allow_4g_play, "field 'settingIsAllow4gPlay'", Switch.class);
    settingIsAllow4gPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_is_allow_4g_down, "field 'settingIsAllow4gDown' and method 'onViewClicked'");
    target.settingIsAllow4gDown = Utils.castView(view, R.id.setting_is_allow_4g_down, "field 'settingIsAllow4gDown'", Switch.class);
    settingIsAllow4gDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.settingCache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'settingCache'", TextView.class);
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_call_phone, "field 'settingCallPhone' and method 'onViewClicked'");
    target.settingCallPhone = Utils.castView(view, R.id.setting_call_phone, "field 'settingCallPhone'", RelativeLayout.class);
    settingCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This id is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "method 'onViewClicked'");
    settingClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_version, "method 'onViewClicked'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onViewClicked'");
    settingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPermissionProtocol, "method 'onViewClicked'");
    rlPermissionProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.titleTxt = null;
    target.settingIsAutoPlayNext = null;
    target.settingIsAllow4gPlay = null;
    target.settingIsAllow4gDown = null;
    target.settingCache = null;
    target.settingVersion = null;
    target.servicePhone = null;
    target.settingCallPhone = null;

    // Detaching the listeners stops these views from holding anonymous classes that still
    // reference the activity.
    settingIsAutoPlayNextView.setOnClickListener(null);
    settingIsAutoPlayNextView = null;
    settingIsAllow4gPlayView.setOnClickListener(null);
    settingIsAllow4gPlayView = null;
    settingIsAllow4gDownView.setOnClickListener(null);
    settingIsAllow4gDownView = null;
    settingCallPhoneView.setOnClickListener(null);
    settingCallPhoneView = null;
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    settingClearCacheView.setOnClickListener(null);
    settingClearCacheView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    settingLogoutView.setOnClickListener(null);
    settingLogoutView = null;
    rlPermissionProtocolView.setOnClickListener(null);
    rlPermissionProtocolView = null;
  }
}
