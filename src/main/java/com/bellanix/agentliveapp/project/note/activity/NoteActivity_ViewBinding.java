/*
 * Binds NoteActivity's four view fields to views found under a root view, and attaches click
 * listeners for the back icon and the classify button that forward to onViewClicked. The two
 * clicked views are kept in fields so that unbind can remove their listeners and clear every
 * reference. A binding is used once: a second unbind throws.
 */
package com.bellanix.agentliveapp.project.note.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class NoteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NoteActivity target;

  /**
   * Holds the back icon view so unbind can detach its listener.
   */
  private View view7f0802cd;
  private View view7f0801e4;

  @UiThread
  public NoteActivity_ViewBinding(NoteActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is missing, and fails if the view
    // is not the expected type.
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.noteClassifyFlag = Utils.findRequiredViewAsType(source, R.id.note_classify_flag, "field 'noteClassifyFlag'", ImageView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // The back icon is only a click target with no field, so it is found without a cast and kept
    // in a local variable.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view7f0802cd = view;
    // DebouncingOnClickListener drops clicks that arrive again before the current click has
    // finished dispatching, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_classify, "method 'onViewClicked'");
    view7f0801e4 = view;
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
    NoteActivity target = this.target;
    // Guards against a second call: target has already been cleared, so the exception is thrown
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRoot = null;
    target.tabLayout = null;
    target.noteClassifyFlag = null;
    target.vpContent = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity,
    // so the view no longer keeps the activity alive.
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
  }
}
