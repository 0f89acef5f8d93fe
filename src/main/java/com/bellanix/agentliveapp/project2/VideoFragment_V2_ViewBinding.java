/*
 * Connects a VideoFragment_V2 to its inflated layout: the constructor finds four views by id,
 * stores them in the fragment's fields and forwards taps on the type selector to onViewClicked
 * through a debouncing listener. unbind reverses this, clearing the fields and removing the
 * listener, and throws if it runs twice. A missing id or a wrong view type makes the constructor
 * throw.
 */
package com.bellanix.agentliveapp.project2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.rllibrary.SwipeToLoadLayout;

public class VideoFragment_V2_ViewBinding implements Unbinder {
    private VideoFragment_V2 target;

    /**
     * Remembered so unbind can remove the listener set on it.
     */
    private View view2131231610;

    @UiThread
    public VideoFragment_V2_ViewBinding(final VideoFragment_V2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
        target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
        view2131231610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvContent'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment_V2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.tvSelectType = null;
        target.rlStatusBar = null;
        target.rvContent = null;
        target.swipeToLoadLayout = null;

        view2131231610.setOnClickListener(null);
        view2131231610 = null;

    }
}
