/*
 * Wires ModifyPwdActivity's fields and clicks through ButterKnife. The constructor finds each
 * required view under source and assigns it to the activity's field. It sends clicks on all five
 * clickable views, the three eye icons, the finish button and the right title icon, to
 * onViewClicked. Each clickable view is also kept in its own field so unbind can detach its
 * listener. unbind nulls the activity's view fields and may run once only.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View view2131231347;

  private View view2131231348;

  private View view2131231346;

  private View view2131231235;

  private View view2131231438;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
    // EditText, so a layout change breaks binding right away rather than later.
    target.oldpwd = Utils.findRequiredViewAsType(source, R.id.oldpwd, "field 'oldpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.see_oldpwd, "field 'seeOldpwd' and method 'onViewClicked'");
    target.seeOldpwd = Utils.castView(view, R.id.see_oldpwd, "field 'seeOldpwd'", ImageView.class);
    view2131231347 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a fast double tap on an icon
    // flips its masking once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.see_pwd, "field 'seePwd' and method 'onViewClicked'");
    target.seePwd = Utils.castView(view, R.id.see_pwd, "field 'seePwd'", ImageView.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdAgain = Utils.findRequiredViewAsType(source, R.id.pwd_again, "field 'pwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.see_again_pwd, "field 'seeAgainPwd' and method 'onViewClicked'");
    target.seeAgainPwd = Utils.castView(view, R.id.see_again_pwd, "field 'seeAgainPwd'", ImageView.class);
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_finish, "field 'pageFinish' and method 'onViewClicked'");
    target.pageFinish = Utils.castView(view, R.id.page_finish, "field 'pageFinish'", TextView.class);
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right title icon has no field on the activity, only a click listener. Its view is still
    // stored here so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.title_iv_right, "method 'onViewClicked'");
    view2131231438 = view;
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
    ModifyPwdActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldpwd = null;
    target.seeOldpwd = null;
    target.pwd = null;
    target.seePwd = null;
    target.pwdAgain = null;
    target.seeAgainPwd = null;
    target.pageFinish = null;

    // Clearing each listener drops the anonymous listener's reference to the activity held by that
    // view.
    view2131231347.setOnClickListener(null);
    view2131231347 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
  }
}
