/*
 * Wires the five views of one notification row into NotifyViewHolder's fields and clears them
 * again. The constructor looks up each view by id in source and assigns it to the holder. unbind
 * releases the holder and nulls those same fields, and it may run only once per instance.
 */
package com.bellanix.agentliveapp.project.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class NotifyMsgActivity$NotifyAdapter$NotifyViewHolder_ViewBinding implements Unbinder {
    private NotifyMsgActivity.NotifyAdapter.NotifyViewHolder target;

    @UiThread
    public NotifyMsgActivity$NotifyAdapter$NotifyViewHolder_ViewBinding(NotifyMsgActivity.NotifyAdapter.NotifyViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the row layout, or if a typed view is
        // not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvReadStatus = Utils.findRequiredViewAsType(source, R.id.tvReadStatus, "field 'tvReadStatus'", TextView.class);
        target.viewNewMsg = Utils.findRequiredView(source, R.id.viewNewMsg, "field 'viewNewMsg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyMsgActivity.NotifyAdapter.NotifyViewHolder target = this.target;
        // A second unbind ends here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.tvDate = null;
        target.tvReadStatus = null;
        target.viewNewMsg = null;
    }
}
