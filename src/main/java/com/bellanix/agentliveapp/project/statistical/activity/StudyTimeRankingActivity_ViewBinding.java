/*
 * Connects StudyTimeRankingActivity to its layout. It finds the title, the three tab TextViews,
 * the indicator row and the pager by id. Taps on the three tabs and the back arrow all go to the
 * single onViewClicked, which tells them apart by view id. Each clickable view is also kept in a
 * field, so unbind can detach its listener after clearing the activity's view fields.
 */
package com.bellanix.agentliveapp.project.statistical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.MarqueeTextView;

public class StudyTimeRankingActivity_ViewBinding implements Unbinder {
  private StudyTimeRankingActivity target;

  private View view7f080321;

  private View view7f0803a8;

  private View view7f0802f6;

  private View view7f0802cd;

  @UiThread
  public StudyTimeRankingActivity_ViewBinding(StudyTimeRankingActivity target) {
    // Searching from the decor view requires the activity's content to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTimeRankingActivity_ViewBinding(final StudyTimeRankingActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
    // The tab view is looked up once and used twice: cast into the field and given the click
    // listener. A wrong type or a missing id throws IllegalStateException with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.tv_day_ranking, "field 'tvDayRanking' and method 'onViewClicked'");
    target.tvDayRanking = Utils.castView(view, R.id.tv_day_ranking, "field 'tvDayRanking'", TextView.class);
    view7f080321 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_ranking, "field 'tvWeekRanking' and method 'onViewClicked'");
    target.tvWeekRanking = Utils.castView(view, R.id.tv_week_ranking, "field 'tvWeekRanking'", TextView.class);
    view7f0803a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_ranking, "field 'tvAllRanking' and method 'onViewClicked'");
    target.tvAllRanking = Utils.castView(view, R.id.tv_all_ranking, "field 'tvAllRanking'", TextView.class);
    view7f0802f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // The back arrow has no field in the activity; only its listener is bound, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view7f0802cd = view;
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
    StudyTimeRankingActivity target = this.target;
    // A second unbind call fails here, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvDayRanking = null;
    target.tvWeekRanking = null;
    target.tvAllRanking = null;
    target.llIndicator = null;
    target.vpContent = null;

    // Removing the listeners means the views no longer hold a reference back to the activity
    // through the click callbacks.
    view7f080321.setOnClickListener(null);
    view7f080321 = null;
    view7f0803a8.setOnClickListener(null);
    view7f0803a8 = null;
    view7f0802f6.setOnClickListener(null);
    view7f0802f6 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
  }
}
