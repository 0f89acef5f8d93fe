/*
 * Connects MyCourseDetailActivity to its layout. The constructor fills titleTxt and titleIvRight
 * and routes clicks on both title icons to onViewClicked(View). unbind undoes all of this once,
 * clearing the fields and removing the listeners.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyCourseDetailActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity and becomes null after unbind, which serves as the already-unbound
     * marker.
     */
    private MyCourseDetailActivity target;
    private View titleIvRightView;
    private View titleIvLeftView;

    @UiThread
    public MyCourseDetailActivity_ViewBinding(MyCourseDetailActivity target) {
        // Lookups start at the window decor view, so they search the whole activity layout; the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseDetailActivity_ViewBinding(final MyCourseDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        // The description string is used in the error when the view is missing. This one view is
        // both a field and a click target, so it is kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight' and method 'onViewClicked'");
        target.titleIvRight = Utils.castView(view, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
        titleIvRightView = view;
        // The debouncing listener ignores a click that arrives immediately after another one,
        // which stops a double tap from opening the download screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        titleIvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourseDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.titleIvRight = null;

        // Removing the listeners drops the views' references back to the activity.
        titleIvRightView.setOnClickListener(null);
        titleIvRightView = null;
        titleIvLeftView.setOnClickListener(null);
        titleIvLeftView = null;
    }
}
