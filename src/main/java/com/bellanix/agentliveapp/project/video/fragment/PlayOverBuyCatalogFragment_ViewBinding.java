/*
 * Attaches the fragment's bottom Q&A bar and content RecyclerView, and sends clicks on viewAddQ
 * and viewQList to the fragment's single onViewClicked. That method receives the clicked view and
 * must tell the two apart itself. Unbind clears the fields and detaches both listeners. It may be
 * called once.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class PlayOverBuyCatalogFragment_ViewBinding implements Unbinder {
    private PlayOverBuyCatalogFragment target;

    /**
     * These hold the clickable views so unbind can remove their listeners without looking the
     * views up again.
     */
    private View view7f0803d8;
    private View view7f0803da;

    @UiThread
    public PlayOverBuyCatalogFragment_ViewBinding(final PlayOverBuyCatalogFragment target, View source) {
        this.target = target;

        View view;
        target.llBottomQA = Utils.findRequiredViewAsType(source, R.id.llBottomQA, "field 'llBottomQA'", LinearLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // The view is located only to attach a listener, so it is fetched untyped rather than
        // cast.
        view = Utils.findRequiredView(source, R.id.viewAddQ, "method 'onViewClicked'");
        view7f0803d8 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // forwards the tapped view to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewQList, "method 'onViewClicked'");
        view7f0803da = view;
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
        PlayOverBuyCatalogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBottomQA = null;
        target.rvContent = null;

        // Each anonymous listener captures target, so clearing the listeners stops the views from
        // keeping the fragment reachable.
        view7f0803d8.setOnClickListener(null);
        view7f0803d8 = null;
        view7f0803da.setOnClickListener(null);
        view7f0803da = null;
    }
}
