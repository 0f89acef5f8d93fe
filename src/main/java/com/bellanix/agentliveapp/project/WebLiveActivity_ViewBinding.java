/*
 * Butter Knife binding for WebLiveActivity. The constructor finds the title text and the X5
 * WebView by id, casts them into the activity's fields, and wires the back button to onViewClicked
 * through a debouncing listener. unbind reverses all of this.
 */
package com.bellanix.agentliveapp.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.MarqueeTextView;
import com.bellanix.agentliveapp.view.X5WebView;

public class WebLiveActivity_ViewBinding implements Unbinder {
  private WebLiveActivity target;

  private View titleIvLeftView;

  @UiThread
  public WebLiveActivity_ViewBinding(WebLiveActivity target) {
    // Without an explicit root, views are looked up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebLiveActivity_ViewBinding(final WebLiveActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    // findRequiredView throws if the id is absent; the method name only labels the error.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLiveActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.webView = null;

    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
  }
}
