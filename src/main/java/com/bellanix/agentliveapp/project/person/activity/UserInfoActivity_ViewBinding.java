/*
 * Connects UserInfoActivity's fields and click handler to its layout and later disconnects them.
 * The constructor finds each view by id as a required view, so a missing id throws with the quoted
 * field or method description. It assigns the four view fields and gives the five clickable views
 * a DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this once, clearing
 * the fields, listeners and kept views.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewUserinfoHead;

  private View viewTitleIvLeft;

  private View viewUserinfoLlRealname;

  private View viewUserinfoLlModifyphone;

  private View viewUserinfoModifypwd;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // userinfo_head is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.userinfo_head, "field 'userinfoHead' and method 'onViewClicked'");
    target.userinfoHead = Utils.castView(view, R.id.userinfo_head, "field 'userinfoHead'", ImageView.class);
    viewUserinfoHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userinfoUsercode = Utils.findRequiredViewAsType(source, R.id.userinfo_usercode, "field 'userinfoUsercode'", TextView.class);
    target.userinfoTvRealname = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_realname, "field 'userinfoTvRealname'", TextView.class);
    target.userinfoTvModifyphone = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_modifyphone, "field 'userinfoTvModifyphone'", TextView.class);
    // The remaining four ids only get click listeners; no fields are assigned for them.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    viewTitleIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_ll_realname, "method 'onViewClicked'");
    viewUserinfoLlRealname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_ll_modifyphone, "method 'onViewClicked'");
    viewUserinfoLlModifyphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_modifypwd, "method 'onViewClicked'");
    viewUserinfoModifypwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind.
    target.userinfoHead = null;
    target.userinfoUsercode = null;
    target.userinfoTvRealname = null;
    target.userinfoTvModifyphone = null;

    // Removing the listeners drops the references from the views back to target.
    viewUserinfoHead.setOnClickListener(null);
    viewUserinfoHead = null;
    viewTitleIvLeft.setOnClickListener(null);
    viewTitleIvLeft = null;
    viewUserinfoLlRealname.setOnClickListener(null);
    viewUserinfoLlRealname = null;
    viewUserinfoLlModifyphone.setOnClickListener(null);
    viewUserinfoLlModifyphone = null;
    viewUserinfoModifypwd.setOnClickListener(null);
    viewUserinfoModifypwd = null;
  }
}
