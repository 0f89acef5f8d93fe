/*
 * Fills a catalog category row's holder with its title text and expand-flag image when the binding
 * is constructed, and nulls those fields in unbind. The constructor must run first, and unbind may
 * run only once per binding instance.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class PlayOverBuyCatalogFragment$VideoCatalogAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    private PlayOverBuyCatalogFragment.VideoCatalogAdapter.CategoryViewHolder target;

    @UiThread
    public PlayOverBuyCatalogFragment$VideoCatalogAdapter$CategoryViewHolder_ViewBinding(PlayOverBuyCatalogFragment.VideoCatalogAdapter.CategoryViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout lacks this id or the view is of another
        // class. A layout missing either view therefore fails at bind time rather than at first
        // use.
        target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapterTitle'", TextView.class);
        target.chapterExpandFlag = Utils.findRequiredViewAsType(source, R.id.chapter_expand_flag, "field 'chapterExpandFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayOverBuyCatalogFragment.VideoCatalogAdapter.CategoryViewHolder target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chapterTitle = null;
        target.chapterExpandFlag = null;
    }
}
