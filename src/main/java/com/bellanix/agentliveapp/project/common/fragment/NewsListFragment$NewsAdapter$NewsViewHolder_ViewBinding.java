/*
 * Finds each view of a news list row inside the given root view and stores it in the matching
 * field of the row's holder. unbind later clears those fields so the holder stops referring to the
 * views. The constructor has to run first, and unbind may run only once for each binding.
 */
package com.bellanix.agentliveapp.project.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class NewsListFragment$NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsListFragment.NewsAdapter.NewsViewHolder target;

  @UiThread
  public NewsListFragment$NewsAdapter$NewsViewHolder_ViewBinding(
      NewsListFragment.NewsAdapter.NewsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the requested class. A layout lacking any of these six ids therefore cannot be bound.
    target.newsCover = Utils.findRequiredViewAsType(source, R.id.news_cover, "field 'newsCover'", ImageView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsDesc = Utils.findRequiredViewAsType(source, R.id.news_desc, "field 'newsDesc'", TextView.class);
    target.newsCourseParentName = Utils.findRequiredViewAsType(source, R.id.news_courseParentName, "field 'newsCourseParentName'", TextView.class);
    target.newsLaunchdate = Utils.findRequiredViewAsType(source, R.id.news_launchdate, "field 'newsLaunchdate'", TextView.class);
    target.newsReadnum = Utils.findRequiredViewAsType(source, R.id.news_readnum, "field 'newsReadnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment.NewsAdapter.NewsViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsCover = null;
    target.newsTitle = null;
    target.newsDesc = null;
    target.newsCourseParentName = null;
    target.newsLaunchdate = null;
    target.newsReadnum = null;
  }
}
