/*
 * Wires ModifyUserRealNameActivity's title text, save button and AutoDeleteEditText through
 * ButterKnife. Taps on the save button and the left title icon go to onViewClicked. Both clickable
 * views are kept in fields so unbind can remove their listeners. unbind also nulls the activity's
 * view fields and throws if called a second time.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;

public class ModifyUserRealNameActivity_ViewBinding implements Unbinder {
  private ModifyUserRealNameActivity target;

  private View view2131231442;

  private View view2131231437;

  @UiThread
  public ModifyUserRealNameActivity_ViewBinding(ModifyUserRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserRealNameActivity_ViewBinding(final ModifyUserRealNameActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, here
    // TextView and AutoDeleteEditText.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view2131231442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AutoDeleteEditText.class);
    // The left title icon is only a click target, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view2131231437 = view;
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
    ModifyUserRealNameActivity target = this.target;
    // The first call nulls target, so a repeated unbind fails here before touching the already
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleTvRight = null;
    target.username = null;

    view2131231442.setOnClickListener(null);
    view2131231442 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
