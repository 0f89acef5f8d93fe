/*
 * Fills a public-live row holder's seven view fields from its item view and releases them on
 * unbind. Those fields are the teacher avatar, the text labels, the status icon and the ordering
 * container. Each lookup throws if the layout lacks that id, and unbind throws on a second call
 * because target is already null.
 */
package com.bellanix.agentliveapp.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment$HomePublicLiveAdapter$HomePublicLiveViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomePublicLiveAdapter.HomePublicLiveViewHolder target;

  @UiThread
  public HomeFragment$HomePublicLiveAdapter$HomePublicLiveViewHolder_ViewBinding(
      HomeFragment.HomePublicLiveAdapter.HomePublicLiveViewHolder target, View source) {
    this.target = target;

    // The avatar is looked up as a CircleImageView, so the layout must use that widget at
    // iv_teacher_head, or the type check fails and names the field in its message.
    target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.ivLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_live_status, "field 'ivLiveStatus'", ImageView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.HomePublicLiveAdapter.HomePublicLiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once unbind has run.
    target.ivTeacherHead = null;
    target.title = null;
    target.teacher = null;
    target.time = null;
    target.tvLiveStatus = null;
    target.ivLiveStatus = null;
    target.llOrder = null;
  }
}
