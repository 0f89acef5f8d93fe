/*
 * Connects VerifyPhoneActivity's annotated fields to views found by id and routes clicks on its
 * three clickable views to onViewClicked. The one-argument constructor binds against the activity
 * window's decor view. The two-argument constructor finds each view, casts it to the field's type
 * and fails when the view is missing. It also keeps the clickable views so unbind can detach their
 * listeners. unbind clears the fields and listeners and can run only once.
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

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private VerifyPhoneActivity target;

  /**
   * Kept only so unbind can remove the listener from the title icon.
   */
  private View view7f0802ce;

  /**
   * Kept only so unbind can remove the listener from the code button.
   */
  private View view7f0800f9;

  /**
   * Kept only so unbind can remove the listener from the finish button.
   */
  private View view7f080203;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Looks the views up from the window's decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight' and method 'onViewClicked'");
    target.titleIvRight = Utils.castView(view, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
    view7f0802ce = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AutoDeleteEditText.class);
    target.verficationcode = Utils.findRequiredViewAsType(source, R.id.verficationcode, "field 'verficationcode'", AutoDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.getverficationcode, "field 'getverficationcode' and method 'onViewClicked'");
    target.getverficationcode = Utils.castView(view, R.id.getverficationcode, "field 'getverficationcode'", TextView.class);
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_finish, "field 'pageFinish' and method 'onViewClicked'");
    target.pageFinish = Utils.castView(view, R.id.page_finish, "field 'pageFinish'", TextView.class);
    view7f080203 = view;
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
    VerifyPhoneActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIvRight = null;
    target.phone = null;
    target.verficationcode = null;
    target.getverficationcode = null;
    target.pageFinish = null;

    // Removing listeners stops the views from holding references back to the activity.
    view7f0802ce.setOnClickListener(null);
    view7f0802ce = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
  }
}
