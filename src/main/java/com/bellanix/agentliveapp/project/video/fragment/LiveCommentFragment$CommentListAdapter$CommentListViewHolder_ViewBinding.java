/*
 * Binds the eight views of one comment row to the fields of a CommentListViewHolder and later
 * clears them. The constructor looks up each view by id in the row's root view, and a missing id
 * or a view of the wrong type makes it fail at once. unbind must come after the constructor and
 * only once.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveCommentFragment$CommentListAdapter$CommentListViewHolder_ViewBinding implements Unbinder {
  private LiveCommentFragment.CommentListAdapter.CommentListViewHolder target;

  @UiThread
  public LiveCommentFragment$CommentListAdapter$CommentListViewHolder_ViewBinding(LiveCommentFragment.CommentListAdapter.CommentListViewHolder target,
      View source) {
    // Kept so that unbind can reach the same holder; unbind sets it to null, which marks the
    // binding as spent.
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtReply = Utils.findRequiredViewAsType(source, R.id.txtReply, "field 'txtReply'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentFragment.CommentListAdapter.CommentListViewHolder target = this.target;
    // A second unbind call throws here instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields so that any later call sees the spent state, even if a
    // step below fails.
    this.target = null;

    target.head = null;
    target.name = null;
    target.ratingBar = null;
    target.time = null;
    target.txtContent = null;
    target.title = null;
    target.txtReply = null;
    target.container = null;
  }
}
