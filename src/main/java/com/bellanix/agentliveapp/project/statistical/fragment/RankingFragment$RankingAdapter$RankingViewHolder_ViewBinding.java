/*
 * Binds the views of one ranking list row to the fields of its view holder and later clears them.
 * The constructor looks up each view by id inside the given source view and stores it on the
 * holder. unbind nulls the same six fields and drops the holder reference, so it can succeed only
 * once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingFragment$RankingAdapter$RankingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and nulled by unbind, which treats null as
   * the marker that unbinding has already happened.
   */
  private RankingFragment.RankingAdapter.RankingViewHolder target;

  @UiThread
  public RankingFragment$RankingAdapter$RankingViewHolder_ViewBinding(RankingFragment.RankingAdapter.RankingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llStudyTime = Utils.findRequiredViewAsType(source, R.id.ll_study_time, "field 'llStudyTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.RankingAdapter.RankingViewHolder target = this.target;
    // A second call finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRankingNum = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvStudyTime = null;
    target.tvUnit = null;
    target.llStudyTime = null;
  }
}
