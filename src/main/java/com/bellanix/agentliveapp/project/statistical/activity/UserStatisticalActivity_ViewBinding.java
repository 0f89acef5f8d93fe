/*
 * Wires the statistics screen's layout to UserStatisticalActivity. The constructor looks up
 * eighteen views by id and stores them in the activity's fields. It then attaches debounced click
 * listeners to six more views, and each listener forwards to the activity's single onViewClicked
 * handler. unbind reverses this by clearing every field and listener, and it may run only once per
 * binding. Construction must happen after the activity's layout is in place, because each lookup
 * fails when its id is absent.
 */
package com.bellanix.agentliveapp.project.statistical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.MarqueeTextView;
import com.bellanix.rllibrary.SwipeToLoadLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserStatisticalActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, and that null is how a second unbind call is
     * detected.
     */
    private UserStatisticalActivity target;

    /**
     * The six clickable views are held here only so unbind can detach their listeners; the
     * activity gets no fields for them.
     */
    private View viewTitleIvLeft;
    private View viewTvSingin;
    private View viewTvSeeStudytimeRanking;
    private View viewTvSeeLoginTimeRanking;
    private View viewTvSeeDoexamNumRanking;
    private View viewTvSeeMoreLookRecord;

    /**
     * Uses the window's decor view as the search root, so the whole window is searched and the
     * activity's content view must already be set.
     */
    @UiThread
    public UserStatisticalActivity_ViewBinding(UserStatisticalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has another class. The quoted text names
     * the field or method in that error message.
     */
    @UiThread
    public UserStatisticalActivity_ViewBinding(final UserStatisticalActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn. The listeners capture the final target, not this
        // variable, so reassigning it is harmless.
        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_last_loginTime, "field 'tvLastLoginTime'", TextView.class);
        target.tvKeepLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_keep_loginTime, "field 'tvKeepLoginTime'", TextView.class);
        target.llStudyrecordContainer = Utils.findRequiredViewAsType(source, R.id.ll_studyrecord_container, "field 'llStudyrecordContainer'", LinearLayout.class);
        target.llExamrecordContainer = Utils.findRequiredViewAsType(source, R.id.ll_examrecord_container, "field 'llExamrecordContainer'", LinearLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.tvCardLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_card_loginTime, "field 'tvCardLoginTime'", TextView.class);
        target.tvCardStudytimeDay = Utils.findRequiredViewAsType(source, R.id.tv_card_studytime_day, "field 'tvCardStudytimeDay'", TextView.class);
        target.tvCardStudytimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_card_studytime_week, "field 'tvCardStudytimeWeek'", TextView.class);
        target.tvCardStudytimeAll = Utils.findRequiredViewAsType(source, R.id.tv_card_studytime_all, "field 'tvCardStudytimeAll'", TextView.class);
        target.tvCardExamDay = Utils.findRequiredViewAsType(source, R.id.tv_card_exam_day, "field 'tvCardExamDay'", TextView.class);
        target.tvCardExamWeek = Utils.findRequiredViewAsType(source, R.id.tv_card_exam_week, "field 'tvCardExamWeek'", TextView.class);
        target.tvCardExamAll = Utils.findRequiredViewAsType(source, R.id.tv_card_exam_all, "field 'tvCardExamAll'", TextView.class);
        target.rlExamEmpty = Utils.findRequiredViewAsType(source, R.id.rl_exam_empty, "field 'rlExamEmpty'", RelativeLayout.class);
        target.flLookRecordMore = Utils.findRequiredViewAsType(source, R.id.fl_lookRecord_more, "field 'flLookRecordMore'", FrameLayout.class);
        target.rlLookRecordEmpty = Utils.findRequiredViewAsType(source, R.id.rl_lookRecord_empty, "field 'rlLookRecordEmpty'", RelativeLayout.class);
        // All six handlers call the same onViewClicked with the clicked view, so that method can
        // branch on the view's id.
        view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        viewTitleIvLeft = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_singin, "method 'onViewClicked'");
        viewTvSingin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_studytime_ranking, "method 'onViewClicked'");
        viewTvSeeStudytimeRanking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_loginTime_ranking, "method 'onViewClicked'");
        viewTvSeeLoginTimeRanking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_doexamNum_ranking, "method 'onViewClicked'");
        viewTvSeeDoexamNumRanking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_more_lookRecord, "method 'onViewClicked'");
        viewTvSeeMoreLookRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Detaches this binding from the activity. A second call throws IllegalStateException instead
     * of working on fields that are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserStatisticalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops referring to the activity, and so the
        // check above catches any repeated call.
        this.target = null;

        target.titleTxt = null;
        target.ivHead = null;
        target.tvUserName = null;
        target.tvLastLoginTime = null;
        target.tvKeepLoginTime = null;
        target.llStudyrecordContainer = null;
        target.llExamrecordContainer = null;
        target.swipeToLoadLayout = null;
        target.tvCardLoginTime = null;
        target.tvCardStudytimeDay = null;
        target.tvCardStudytimeWeek = null;
        target.tvCardStudytimeAll = null;
        target.tvCardExamDay = null;
        target.tvCardExamWeek = null;
        target.tvCardExamAll = null;
        target.rlExamEmpty = null;
        target.flLookRecordMore = null;
        target.rlLookRecordEmpty = null;

        // Each anonymous listener holds a reference to the activity. Removing the listeners means
        // the views no longer keep the activity reachable through them.
        viewTitleIvLeft.setOnClickListener(null);
        viewTitleIvLeft = null;
        viewTvSingin.setOnClickListener(null);
        viewTvSingin = null;
        viewTvSeeStudytimeRanking.setOnClickListener(null);
        viewTvSeeStudytimeRanking = null;
        viewTvSeeLoginTimeRanking.setOnClickListener(null);
        viewTvSeeLoginTimeRanking = null;
        viewTvSeeDoexamNumRanking.setOnClickListener(null);
        viewTvSeeDoexamNumRanking = null;
        viewTvSeeMoreLookRecord.setOnClickListener(null);
        viewTvSeeMoreLookRecord = null;
    }
}
