/*
 * Binds the activity's title text, list and root layout, and routes taps on the back arrow to
 * onViewClicked. Each lookup throws when its id is absent, so binding has to run after the content
 * view is set. unbind clears the fields and the listener, and it can succeed only once.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class NoteErrorCollectActivity_ViewBinding implements Unbinder {
  private NoteErrorCollectActivity target;

  private View titleIvLeft;

  @UiThread
  public NoteErrorCollectActivity_ViewBinding(NoteErrorCollectActivity target) {
    // With no source view given, the lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteErrorCollectActivity_ViewBinding(final NoteErrorCollectActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeft = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteErrorCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.rvContent = null;
    target.rootView = null;

    // The listener is removed so the view keeps no reference to the activity after unbinding.
    titleIvLeft.setOnClickListener(null);
    titleIvLeft = null;
  }
}
