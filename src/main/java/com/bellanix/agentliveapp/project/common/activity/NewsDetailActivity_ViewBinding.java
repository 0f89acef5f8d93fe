/*
 * Looks up NewsDetailActivity's title, headline, time and web view by id and stores them in the
 * activity's fields, then sends clicks on the left title icon to onViewClicked. unbind clears
 * those fields and the listener, and throws if it is called a second time.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.AdvancedWebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    private View titleIvLeftView;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // A required lookup fails here, not later, if the id is missing or the view is not an
        // AdvancedWebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AdvancedWebView.class);
        view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        titleIvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is dropped.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.title = null;
        target.time = null;
        target.webView = null;

        titleIvLeftView.setOnClickListener(null);
        titleIvLeftView = null;
    }
}
