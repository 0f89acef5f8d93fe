/*
 * Fills a free-video row's cover, title and view-count fields from the row view and clears them in
 * unbind. Unlike the activity bindings it handles no clicks and has only the two-argument
 * constructor, because FreeVideoViewHolder passes its own itemView.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class FreeVidoActivity$FreeVideoAdapter$FreeVideoViewHolder_ViewBinding implements Unbinder {
  private FreeVidoActivity.FreeVideoAdapter.FreeVideoViewHolder target;

  @UiThread
  public FreeVidoActivity$FreeVideoAdapter$FreeVideoViewHolder_ViewBinding(FreeVidoActivity.FreeVideoAdapter.FreeVideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only this row's view, so the same ids repeat across rows without
    // clashing.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.freevideoVisitnum = Utils.findRequiredViewAsType(source, R.id.freevideo_visitnum, "field 'freevideoVisitnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeVidoActivity.FreeVideoAdapter.FreeVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.freevideoVisitnum = null;
  }
}
