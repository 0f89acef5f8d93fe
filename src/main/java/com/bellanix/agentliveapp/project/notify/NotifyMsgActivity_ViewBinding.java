/*
 * Connects NotifyMsgActivity's title and list views and its back-button click, and undoes both in
 * unbind. The one-argument constructor searches the activity's decor view, so the content layout
 * must already be set. The two-argument constructor assigns the fields and keeps the back view so
 * unbind can remove its listener.
 */
package com.bellanix.agentliveapp.project.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.MarqueeTextView;

public class NotifyMsgActivity_ViewBinding implements Unbinder {
    private NotifyMsgActivity target;

    /**
     * Kept only so unbind can detach the click listener from the back view.
     */
    private View view2131231437;

    @UiThread
    public NotifyMsgActivity_ViewBinding(NotifyMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotifyMsgActivity_ViewBinding(final NotifyMsgActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        view2131231437 = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the current one, so a quick double tap reaches onViewClicked once.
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
        NotifyMsgActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.rvContent = null;

        view2131231437.setOnClickListener(null);
        view2131231437 = null;
    }
}
