/*
 * Connects MyLiveActivity to its layout. The constructor fills titleTxt and routes clicks on the
 * left title icon to onViewClicked(). unbind clears the field and the listener and may run only
 * once.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyLiveActivity_ViewBinding implements Unbinder {

    private MyLiveActivity target;
    private View titleIvLeftView;

    @UiThread
    public MyLiveActivity_ViewBinding(MyLiveActivity target) {
        // Searching from the decor view covers the whole activity layout, so the content view must
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveActivity_ViewBinding(final MyLiveActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        // The left icon has no field in the activity, so only its view is kept here so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        titleIvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;

        titleIvLeftView.setOnClickListener(null);
        titleIvLeftView = null;
    }
}
