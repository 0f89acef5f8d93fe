/*
 * Fills a RechargeRecordViewHolder's two text fields from its item view and clears them on unbind.
 * It has only the two-argument constructor, because the holder supplies its own root view, and it
 * attaches no click listeners.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class RechargeStuCardRecordActivity$RechargeRecordAdapter$RechargeRecordViewHolder_ViewBinding implements Unbinder {
    private RechargeStuCardRecordActivity.RechargeRecordAdapter.RechargeRecordViewHolder target;

    @UiThread
    public RechargeStuCardRecordActivity$RechargeRecordAdapter$RechargeRecordViewHolder_ViewBinding(RechargeStuCardRecordActivity.RechargeRecordAdapter.RechargeRecordViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the item layout as TextViews, or construction throws and the row
        // cannot be created.
        target.tvCardSeriesNum = Utils.findRequiredViewAsType(source, R.id.tvCardSeriesNum, "field 'tvCardSeriesNum'", TextView.class);
        target.tvCardFee = Utils.findRequiredViewAsType(source, R.id.tvCardFee, "field 'tvCardFee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeStuCardRecordActivity.RechargeRecordAdapter.RechargeRecordViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardSeriesNum = null;
        target.tvCardFee = null;
    }
}
