/*
 * Binds HtmlActivity's title text, right title icon and web view from a layout into the activity's
 * fields, and sends clicks on both the left and right title icons to the activity's
 * onViewClicked(View). The constructor does every lookup at once. unbind reverses that work and
 * may run only once per binding.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.X5WebView;

public class HtmlActivity_ViewBinding  implements Unbinder {
    private HtmlActivity target;

    private View titleIvRightView;
    private View titleIvLeftView;

    @UiThread
    public HtmlActivity_ViewBinding(HtmlActivity target) {
        // With no explicit root, views are looked up from the window's decor view, so the
        // activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        // Both title icons share onViewClicked, so the activity has to tell them apart by the id
        // of the view passed in.
        view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight' and method 'onViewClicked'");
        target.titleIvRight = Utils.castView(view, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
        titleIvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wvContent'", X5WebView.class);
        // The left icon gets only a click handler and no field. Its view is kept here so that
        // unbind can remove the listener later.
        view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        titleIvLeftView = view;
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
        HtmlActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.titleIvRight = null;
        target.wvContent = null;

        titleIvRightView.setOnClickListener(null);
        titleIvRightView = null;
        titleIvLeftView.setOnClickListener(null);
        titleIvLeftView = null;
    }
}
