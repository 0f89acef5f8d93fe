/*
 * Binds the five views of one question-and-answer row to the holder's fields, and releases them in
 * unbind. QAViewHolder triggers this binding from its constructor through ButterKnife.bind. A
 * second unbind fails, because target is cleared on the first call.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyQAActivity$QAAdapter$QAViewHolder_ViewBinding implements Unbinder {
  private MyQAActivity.QAAdapter.QAViewHolder target;

  @UiThread
  public MyQAActivity$QAAdapter$QAViewHolder_ViewBinding(MyQAActivity.QAAdapter.QAViewHolder target,
      View source) {
    this.target = target;

    target.tvQContent = Utils.findRequiredViewAsType(source, R.id.tvQContent, "field 'tvQContent'", TextView.class);
    target.tvAContent = Utils.findRequiredViewAsType(source, R.id.tvAContent, "field 'tvAContent'", TextView.class);
    // llAnswer is bound as a plain container, and the adapter toggles its visibility rather than
    // that of tvAContent.
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'tvChapter'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQAActivity.QAAdapter.QAViewHolder target = this.target;
    // Throwing here keeps a released holder from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQContent = null;
    target.tvAContent = null;
    target.llAnswer = null;
    target.tvChapter = null;
    target.tvDate = null;
  }
}
