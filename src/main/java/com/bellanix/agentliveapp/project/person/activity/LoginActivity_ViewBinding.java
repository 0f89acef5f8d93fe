/*
 * Connects LoginActivity's annotated fields and its onViewClicked handler to the views of its
 * layout. The constructor finds each required id under the root and casts it to the field's type.
 * Four of the views get a debouncing click listener that forwards to onViewClicked, and each of
 * those views is kept for unbind. unbind works once: it clears the fields and detaches the
 * listeners, and a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231438;

  private View view2131231148;

  private View view2131230972;

  private View view2131230963;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only the activity given, its window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight' and method 'onViewClicked'");
    target.titleIvRight = Utils.castView(view, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
    // Each clicked view is kept in its own field so unbind can detach its listener.
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields get no listener; they are only looked up and cast.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable ids share onViewClicked, and the activity tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goRegister, "field 'goRegister' and method 'onViewClicked'");
    target.goRegister = Utils.castView(view, R.id.goRegister, "field 'goRegister'", TextView.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpwd, "field 'forgetpwd' and method 'onViewClicked'");
    target.forgetpwd = Utils.castView(view, R.id.forgetpwd, "field 'forgetpwd'", TextView.class);
    view2131230963 = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than dereferencing listener
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIvRight = null;
    target.username = null;
    target.pwd = null;
    target.login = null;
    target.goRegister = null;
    target.forgetpwd = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures as target.
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
