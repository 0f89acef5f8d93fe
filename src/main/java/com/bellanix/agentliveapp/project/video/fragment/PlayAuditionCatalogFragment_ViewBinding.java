/*
 * Looks up the RecyclerView with id rv_content in the fragment's view and stores it in rvContent,
 * then lets unbind drop that reference so the fragment no longer holds the view.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class PlayAuditionCatalogFragment_ViewBinding implements Unbinder {
  private PlayAuditionCatalogFragment target;

  @UiThread
  public PlayAuditionCatalogFragment_ViewBinding(PlayAuditionCatalogFragment target, View source) {
    this.target = target;

    // A missing rv_content view, or one of another type, makes ButterKnife throw here, with
    // 'rvContent' in the message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAuditionCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding is spent, so a repeated unbind throws "Bindings already cleared."
    this.target = null;

    target.rvContent = null;
  }
}
