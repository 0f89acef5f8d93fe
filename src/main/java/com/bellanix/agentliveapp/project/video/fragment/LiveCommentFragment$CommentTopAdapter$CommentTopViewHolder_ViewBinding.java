/*
 * Binds the five views of the summary header row to a CommentTopViewHolder and clears them again.
 * Each lookup is by id in the row's root view and fails at once if the id is missing or the view
 * has the wrong type. unbind may run only once, and a repeat call throws.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class LiveCommentFragment$CommentTopAdapter$CommentTopViewHolder_ViewBinding implements Unbinder {
  private LiveCommentFragment.CommentTopAdapter.CommentTopViewHolder target;

  @UiThread
  public LiveCommentFragment$CommentTopAdapter$CommentTopViewHolder_ViewBinding(LiveCommentFragment.CommentTopAdapter.CommentTopViewHolder target,
      View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.launchComment = Utils.findRequiredViewAsType(source, R.id.launch_comment, "field 'launchComment'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so this.target can be cleared before the holder's fields are nulled.
    LiveCommentFragment.CommentTopAdapter.CommentTopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.tvGrade = null;
    target.tvBuyNum = null;
    target.launchComment = null;
    target.tvEvaluateNum = null;
  }
}
