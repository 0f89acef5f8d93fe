/*
 * Connects six views of MyClassGoDownLoadActvity: right title text, title, list, available-space
 * text, checked-count text and download button. Clicks on the right title text, the download
 * button and the left title icon all go to one onViewClicked(View), which must tell them apart by
 * id. The clickable views are also kept in this object's fields. After clearing the target's
 * fields, unbind detaches their listeners, and a second call throws.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyClassGoDownLoadActvity_ViewBinding implements Unbinder {
  private MyClassGoDownLoadActvity target;

  private View titleTvRightView;
  private View tvDownloadView;
  private View titleIvLeftView;

  @UiThread
  public MyClassGoDownLoadActvity_ViewBinding(MyClassGoDownLoadActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassGoDownLoadActvity_ViewBinding(final MyClassGoDownLoadActvity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener use the same instance.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvAvailableSpace = Utils.findRequiredViewAsType(source, R.id.tv_available_space, "field 'tvAvailableSpace'", TextView.class);
    target.tvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tv_checked_num, "field 'tvCheckedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left icon gets only a click handler; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeftView = view;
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
    MyClassGoDownLoadActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw above.
    this.target = null;

    target.titleTvRight = null;
    target.titleTxt = null;
    target.rvContent = null;
    target.tvAvailableSpace = null;
    target.tvCheckedNum = null;
    target.tvDownload = null;

    // Each anonymous listener holds target, so all three are removed before the view references
    // are dropped.
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
  }
}
