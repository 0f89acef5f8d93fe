/*
 * Finds a section row's title text, its second text view and its flag icon, and stores them in the
 * holder's fields. unbind clears all three again. Utils.findRequiredViewAsType throws if any of
 * the three ids is missing from item_class_section or has another view type.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class VideoCatalogFragment$VideoCatalogAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private VideoCatalogFragment.VideoCatalogAdapter.SectionViewHolder target;

  @UiThread
  public VideoCatalogFragment$VideoCatalogAdapter$SectionViewHolder_ViewBinding(VideoCatalogFragment.VideoCatalogAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    target.sectionTxtFlag = Utils.findRequiredViewAsType(source, R.id.section_txt_flag, "field 'sectionTxtFlag'", TextView.class);
    target.sectionFlag = Utils.findRequiredViewAsType(source, R.id.section_flag, "field 'sectionFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCatalogFragment.VideoCatalogAdapter.SectionViewHolder target = this.target;
    // Each binding can be unbound only once. Clearing target on the next line makes a second call
    // end here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
    target.sectionTxtFlag = null;
    target.sectionFlag = null;
  }
}
