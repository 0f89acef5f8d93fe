/*
 * Binds LiveInroFragment's wvContent, an AdvancedWebView at id wv_content, and tvEmpty, a TextView
 * at id tv_empty, from the given root view, and nulls both on unbind. Each lookup throws
 * IllegalStateException naming the field if its id is missing or the view has another class.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.AdvancedWebView;

public class LiveInroFragment_ViewBinding implements Unbinder {
  private LiveInroFragment target;

  @UiThread
  public LiveInroFragment_ViewBinding(LiveInroFragment target, View source) {
    this.target = target;

    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", AdvancedWebView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveInroFragment target = this.target;
    // A null target shows unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
    target.tvEmpty = null;
  }
}
