/*
 * Connects RegistActivity's seven view fields to its layout and sends taps on four of them (right
 * title icon, both eye icons and the finish button) to onViewClicked(View). The clicked view is
 * passed through, so the activity can branch on its id. References to those four views are kept so
 * unbind() can detach their listeners after clearing the fields.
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
import com.bellanix.agentliveapp.view.AutoDeleteEditText;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Only views that have click listeners are kept; unbind() needs them to remove the listeners.
   */
  private View titleIvRightView;
  private View seePwdView;
  private View seeAgainPwdView;
  private View pageFinishView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are looked up once, then cast to the field
    // type, so one reference serves both uses.
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight' and method 'onViewClicked'");
    target.titleIvRight = Utils.castView(view, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
    titleIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, because the activity's single handler switches on its id.
        target.onViewClicked(p0);
      }
    });
    // Fields without click handling are looked up and cast in one call.
    target.userCode = Utils.findRequiredViewAsType(source, R.id.userCode, "field 'userCode'", AutoDeleteEditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.see_pwd, "field 'seePwd' and method 'onViewClicked'");
    target.seePwd = Utils.castView(view, R.id.see_pwd, "field 'seePwd'", ImageView.class);
    seePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdAgain = Utils.findRequiredViewAsType(source, R.id.pwd_again, "field 'pwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.see_again_pwd, "field 'seeAgainPwd' and method 'onViewClicked'");
    target.seeAgainPwd = Utils.castView(view, R.id.see_again_pwd, "field 'seeAgainPwd'", ImageView.class);
    seeAgainPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_finish, "field 'pageFinish' and method 'onViewClicked'");
    target.pageFinish = Utils.castView(view, R.id.page_finish, "field 'pageFinish'", TextView.class);
    pageFinishView = view;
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
    RegistActivity target = this.target;
    // Calling unbind() twice fails here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIvRight = null;
    target.userCode = null;
    target.pwd = null;
    target.seePwd = null;
    target.pwdAgain = null;
    target.seeAgainPwd = null;
    target.pageFinish = null;

    // Each stored view drops its listener so it no longer refers to the unbound activity.
    titleIvRightView.setOnClickListener(null);
    titleIvRightView = null;
    seePwdView.setOnClickListener(null);
    seePwdView = null;
    seeAgainPwdView.setOnClickListener(null);
    seeAgainPwdView = null;
    pageFinishView.setOnClickListener(null);
    pageFinishView = null;
  }
}
