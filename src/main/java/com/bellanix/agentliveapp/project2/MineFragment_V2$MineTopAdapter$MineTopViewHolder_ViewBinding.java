/*
 * Injects MineTopViewHolder's eight header views, including the name, login-record and avatar
 * views that the holder then copies into MineFragment_V2's fields.
 */
package com.bellanix.agentliveapp.project2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MineFragment_V2$MineTopAdapter$MineTopViewHolder_ViewBinding implements Unbinder {
  private MineFragment_V2.MineTopAdapter.MineTopViewHolder target;

  @UiThread
  public MineFragment_V2$MineTopAdapter$MineTopViewHolder_ViewBinding(MineFragment_V2.MineTopAdapter.MineTopViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the header layout lacks one of these ids or holds a different
    // view type there, binding throws and the header holder cannot be created.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvLoginRecord = Utils.findRequiredViewAsType(source, R.id.tv_login_record, "field 'tvLoginRecord'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvMyClass = Utils.findRequiredViewAsType(source, R.id.tv_myClass, "field 'tvMyClass'", TextView.class);
    target.tvMyCourse = Utils.findRequiredViewAsType(source, R.id.tv_myCourse, "field 'tvMyCourse'", TextView.class);
    target.tvMyLive = Utils.findRequiredViewAsType(source, R.id.tv_myLive, "field 'tvMyLive'", TextView.class);
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_myOrder, "field 'tvMyOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment_V2.MineTopAdapter.MineTopViewHolder target = this.target;
    // unbind may run once; a second call throws IllegalStateException. Nulling these fields leaves
    // the copies held by MineFragment_V2 pointing at the same views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvLoginRecord = null;
    target.ivHead = null;
    target.rlUserInfo = null;
    target.tvMyClass = null;
    target.tvMyCourse = null;
    target.tvMyLive = null;
    target.tvMyOrder = null;
  }
}
