/*
 * Binds the views of one order row to the fields of MyOrderFragment's OrderViewHolder, and clears
 * them again on request. The constructor looks each view up by id under the row's root view and
 * stores it, typed, in the holder. unbind nulls the same fields and works only once, because it
 * drops its target reference first.
 */
package com.bellanix.agentliveapp.project.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyOrderFragment$OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which is how a repeated unbind is detected.
   */
  private MyOrderFragment.OrderAdapter.OrderViewHolder target;

  @UiThread
  public MyOrderFragment$OrderAdapter$OrderViewHolder_ViewBinding(MyOrderFragment.OrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.myorderNum = Utils.findRequiredViewAsType(source, R.id.myorderNum, "field 'myorderNum'", TextView.class);
    target.myorderStatus = Utils.findRequiredViewAsType(source, R.id.myorderStatus, "field 'myorderStatus'", TextView.class);
    target.myorderContent = Utils.findRequiredViewAsType(source, R.id.myorderContent, "field 'myorderContent'", LinearLayout.class);
    target.myorderProductNum = Utils.findRequiredViewAsType(source, R.id.myorderProductNum, "field 'myorderProductNum'", TextView.class);
    target.myorderPrice = Utils.findRequiredViewAsType(source, R.id.myorderPrice, "field 'myorderPrice'", TextView.class);
    target.myorderCancel = Utils.findRequiredViewAsType(source, R.id.myorderCancel, "field 'myorderCancel'", TextView.class);
    target.myorderPay = Utils.findRequiredViewAsType(source, R.id.myorderPay, "field 'myorderPay'", TextView.class);
    target.operation = Utils.findRequiredViewAsType(source, R.id.operation, "field 'operation'", LinearLayout.class);
    target.tvCouponfee = Utils.findRequiredViewAsType(source, R.id.tv_couponfee, "field 'tvCouponfee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment.OrderAdapter.OrderViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so any code that still uses the holder must
    // not touch them.
    target.myorderNum = null;
    target.myorderStatus = null;
    target.myorderContent = null;
    target.myorderProductNum = null;
    target.myorderPrice = null;
    target.myorderCancel = null;
    target.myorderPay = null;
    target.operation = null;
    target.tvCouponfee = null;
  }
}
