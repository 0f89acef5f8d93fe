/*
 * Attaches the seven views of a live-course row to its holder and clears them on unbind. Those
 * views are the cover, title, lecturer, time, progress bar, unit count and progress text. The
 * constructor resolves all of them from the inflated row before returning. unbind resets them to
 * null and succeeds only once per binding.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyLiveFragment$MyLiveAdapter$MyLiveViewHolder_ViewBinding implements Unbinder {
  private MyLiveFragment.MyLiveAdapter.MyLiveViewHolder target;

  @UiThread
  public MyLiveFragment$MyLiveAdapter$MyLiveViewHolder_ViewBinding(MyLiveFragment.MyLiveAdapter.MyLiveViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in the live row layout with the matching view type, or construction
    // fails with an exception naming the quoted field.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // progressBar must be an android.widget.ProgressBar; any other view type at this id fails with
    // an exception naming the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.unitNum = Utils.findRequiredViewAsType(source, R.id.unitNum, "field 'unitNum'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveFragment.MyLiveAdapter.MyLiveViewHolder target = this.target;
    // A repeated unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.cover = null;
    target.title = null;
    target.teacher = null;
    target.time = null;
    target.progressBar = null;
    target.unitNum = null;
    target.txtProgress = null;
  }
}
