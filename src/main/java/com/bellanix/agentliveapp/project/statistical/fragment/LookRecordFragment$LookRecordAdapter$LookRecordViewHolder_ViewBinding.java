/*
 * Binds a LookRecordViewHolder to its item view by looking up the chapter-name TextView and the
 * section LinearLayout; unbind clears both fields and throws if it is called a second time.
 */
package com.bellanix.agentliveapp.project.statistical.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class LookRecordFragment$LookRecordAdapter$LookRecordViewHolder_ViewBinding implements Unbinder {
    private LookRecordFragment.LookRecordAdapter.LookRecordViewHolder target;

    @UiThread
    public LookRecordFragment$LookRecordAdapter$LookRecordViewHolder_ViewBinding(LookRecordFragment.LookRecordAdapter.LookRecordViewHolder target, View source) {
        this.target = target;

        // Throws if either id is missing from the item layout or belongs to a view of another
        // class, with the quoted field name in the message.
        target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
        target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'llSection'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookRecordFragment.LookRecordAdapter.LookRecordViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChapterName = null;
        target.llSection = null;
    }
}
