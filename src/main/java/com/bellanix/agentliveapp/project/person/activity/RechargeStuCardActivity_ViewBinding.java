/*
 * Connects a RechargeStuCardActivity to its title, code field and submit view, and routes clicks
 * on the submit view and the back view to the activity's onViewClicked(View). The submit view is
 * both a field and a click source, so one lookup supplies the instance that is cast into the field
 * and given a listener. Both clickable views are kept so unbind can clear the fields and
 * listeners, and unbind may run only once.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;
import com.bellanix.agentliveapp.view.MarqueeTextView;

public class RechargeStuCardActivity_ViewBinding implements Unbinder {
    private RechargeStuCardActivity target;

    private View view2131231631;
    private View view2131231437;

    @UiThread
    public RechargeStuCardActivity_ViewBinding(RechargeStuCardActivity target) {
        // Lookups search under the decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeStuCardActivity_ViewBinding(final RechargeStuCardActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AutoDeleteEditText.class);
        // Looked up as a plain View so the same instance can serve as both field and click target;
        // the description names both uses in the missing-view error.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView.
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131231631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets onViewClicked switch on its id: tv_submit runs the code check
                // and title_iv_left finishes the screen.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        view2131231437 = view;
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
        RechargeStuCardActivity target = this.target;
        // Guards against a second unbind, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.etCode = null;
        target.tvSubmit = null;

        // The listeners hold target, so removing them stops these views from keeping the activity
        // reachable.
        view2131231631.setOnClickListener(null);
        view2131231631 = null;
        view2131231437.setOnClickListener(null);
        view2131231437 = null;
    }
}
