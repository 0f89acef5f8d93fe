/*
 * Fills a class-list row holder with its cover image, title, lecturer text, circular progress view
 * and percentage text, and clears them on unbind. MyClassViewHolder's constructor reaches this
 * class through ButterKnife.bind, so the fields are set before onBindViewHolder writes into them.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.CircleProgressView;

public class MyClassFragment$MyClassAdapter$MyClassViewHolder_ViewBinding implements Unbinder {
  private MyClassFragment.MyClassAdapter.MyClassViewHolder target;

  @UiThread
  public MyClassFragment$MyClassAdapter$MyClassViewHolder_ViewBinding(MyClassFragment.MyClassAdapter.MyClassViewHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    // progressView must be the app's CircleProgressView; a plain view under this id fails the type
    // check with an exception naming the field.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassFragment.MyClassAdapter.MyClassViewHolder target = this.target;
    // A second unbind on the same binding throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.teacher = null;
    target.progressView = null;
    target.txtProgress = null;
  }
}
