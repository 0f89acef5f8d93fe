/*
 * Binds the six views of one live-catalog row to the holder's fields in the constructor, and
 * releases them in unbind. The constructor looks up each view by id inside the given source view
 * and casts it to the field's type. unbind may run only once after construction, because it clears
 * the holder reference on the first call.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyLiveDetailActivity$LiveCatalogAdapter$LiveCatalogViewHolder_ViewBinding implements Unbinder {
  private MyLiveDetailActivity.LiveCatalogAdapter.LiveCatalogViewHolder target;

  @UiThread
  public MyLiveDetailActivity$LiveCatalogAdapter$LiveCatalogViewHolder_ViewBinding(
      MyLiveDetailActivity.LiveCatalogAdapter.LiveCatalogViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is missing from source
    // or the view has another type, so the row layout must contain every one of these ids.
    target.liveStatus = Utils.findRequiredViewAsType(source, R.id.live_status, "field 'liveStatus'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txtLiveStatus = Utils.findRequiredViewAsType(source, R.id.txt_live_status, "field 'txtLiveStatus'", TextView.class);
    target.viewFlag = Utils.findRequiredViewAsType(source, R.id.view_flag, "field 'viewFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveDetailActivity.LiveCatalogAdapter.LiveCatalogViewHolder target = this.target;
    // A second unbind throws instead of nulling the fields of a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveStatus = null;
    target.title = null;
    target.teacher = null;
    target.time = null;
    target.txtLiveStatus = null;
    target.viewFlag = null;
  }
}
