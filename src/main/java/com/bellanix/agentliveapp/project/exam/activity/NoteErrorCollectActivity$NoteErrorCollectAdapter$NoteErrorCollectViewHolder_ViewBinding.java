/*
 * Wires the two TextViews of one list row into its view holder, and clears them again. The
 * constructor looks up title and share_notify in the row view and throws if either is missing or
 * has the wrong type. unbind can succeed only once, because it drops the holder reference and
 * throws on a later call.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class NoteErrorCollectActivity$NoteErrorCollectAdapter$NoteErrorCollectViewHolder_ViewBinding implements Unbinder {
  private NoteErrorCollectActivity.NoteErrorCollectAdapter.NoteErrorCollectViewHolder target;

  @UiThread
  public NoteErrorCollectActivity$NoteErrorCollectAdapter$NoteErrorCollectViewHolder_ViewBinding(NoteErrorCollectActivity.NoteErrorCollectAdapter.NoteErrorCollectViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shareNotify = Utils.findRequiredViewAsType(source, R.id.share_notify, "field 'shareNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteErrorCollectActivity.NoteErrorCollectAdapter.NoteErrorCollectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call fail.
    this.target = null;

    target.title = null;
    target.shareNotify = null;
  }
}
