/*
 * Connects a MyAccountActivity to its layout through ButterKnife. The constructor looks up the
 * title bar and the tvStucardAmount text view and assigns them to the activity's fields. It then
 * attaches debouncing click listeners to three views, and every one of them forwards to the
 * activity's onViewClicked(View). Those three views are kept in fields so unbind can detach their
 * listeners and drop the references, and unbind may run only once.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
    private MyAccountActivity target;

    private View view2131231437;
    private View view2131231123;
    private View view2131231122;

    @UiThread
    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        // The window's decor view is the search root, so the activity's content layout must
        // already be set or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted string names the field in that error.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.tvStucardAmount = Utils.findRequiredViewAsType(source, R.id.tv_stucard_amount, "field 'tvStucardAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        // Kept so unbind can remove this listener later.
        view2131231437 = view;
        // The debouncing listener ignores a click that follows another before the main thread has
        // reset it, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share this handler; the activity tells them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_recharge_stucard, "method 'onViewClicked'");
        view2131231123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_recharge_record, "method 'onViewClicked'");
        view2131231122 = view;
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
        MyAccountActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding happens only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitle = null;
        target.tvStucardAmount = null;

        // The anonymous listeners hold target, so detaching them stops these views from keeping
        // the activity reachable.
        view2131231437.setOnClickListener(null);
        view2131231437 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231122.setOnClickListener(null);
        view2131231122 = null;
    }
}
