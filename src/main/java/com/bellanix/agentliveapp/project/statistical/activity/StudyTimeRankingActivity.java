/*
 * Shows a ranking screen in one of three modes, picked by the int extra the launcher passes: 0 for
 * study time, 1 for login days, and any other value for question count. Each mode sets the title
 * and a list of RankingFragment pages, which the pager holds: three for day, week and all when the
 * tab strip is shown, or one for login days. A three-tab indicator mirrors the pager.
 * currentIndicatorPosition is written by the page listener and read by both the tap handler and
 * setIndicatorUI, which repaints every tab.
 */
package com.bellanix.agentliveapp.project.statistical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.statistical.fragment.RankingFragment;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.MarqueeTextView;

import java.util.ArrayList;

/**
 * 排行
 */
public class StudyTimeRankingActivity extends BaseActivity {


    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;
    @BindView(R.id.tv_day_ranking)
    TextView tvDayRanking;
    @BindView(R.id.tv_week_ranking)
    TextView tvWeekRanking;
    @BindView(R.id.tv_all_ranking)
    TextView tvAllRanking;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.vp_content)
    ViewPager vpContent;


    /**
     * Mode read from the intent, defaulting to 0 (study time) when the extra is missing.
     */
    public int fromWhere;
    /**
     * Selected page: 0 is day, 1 is week, 2 is all. It starts at 0 to match the pager's first
     * page.
     */
    int currentIndicatorPosition = 0;

    ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getContentResId() {
        return R.layout.activity_statistical_ranking;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this,R.drawable.shape_title_bg);
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", 0);
        String title;
        if (fromWhere == 0) {
            title = "学习时长排行";
        } else if (fromWhere == 1) {
            //登录天数
            llIndicator.setVisibility(View.GONE);
            title = "登录天数排行";
        }else{
            title = "做题数量排行";
        }
        titleTxt.setText(title);
        // Runs before the pager has an adapter, so it paints the tabs for the starting position 0
        // straight from the fields.
        setIndicatorUI();
        addFragment();

        // The three page titles are empty strings; the visible labels come from the tab TextViews
        // instead.
        vpContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(),fragments,new String[]{"","",""}));

    }

    private void addFragment() {
        // Modes 0 and 2 get pages 0, 1 and 2, so the pager index matches the tab index. Every
        // other mode gets only page 0.
        if (fromWhere == 0 || fromWhere == 2) {
            fragments.add(RankingFragment.getInstance(0));
            fragments.add(RankingFragment.getInstance(1));
            fragments.add(RankingFragment.getInstance(2));
        }else{
            fragments.add(RankingFragment.getInstance(0));
        }
    }

    @Override
    protected void initListener() {

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndicatorPosition = position;
                setIndicatorUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * The back arrow closes the screen. A tab tap is ignored when that tab is already selected;
     * otherwise it moves the pager, and the page listener repaints the tabs.
     */
    @OnClick({R.id.title_iv_left, R.id.tv_day_ranking, R.id.tv_week_ranking, R.id.tv_all_ranking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.tv_day_ranking:
                if (currentIndicatorPosition == 0) break;
                vpContent.setCurrentItem(0);
                break;
            case R.id.tv_week_ranking:
                if (currentIndicatorPosition == 1) break;
                vpContent.setCurrentItem(1);
                break;
            case R.id.tv_all_ranking:
                if (currentIndicatorPosition == 2) break;
                vpContent.setCurrentItem(2);
                break;
        }
    }

    private void setIndicatorUI() {

        // Mode 1 hides the strip, so there is nothing to paint.
        if (fromWhere == 1) {
            return;
        }

        // -1 marks a background not yet chosen; if any stays -1, the repaint below is skipped.
        int currentDayBackgroundResId = -1, currentWeekBackgroundResId = -1, currentAllBackgroundResId = -1;

        // selected tab gets white text, the others dark grey
        int currentDayTextColor = Color.parseColor("#444444"), currentWeekTextColor = Color.parseColor("#444444"), currentAllTextColor = Color.parseColor("#444444");

        if (currentIndicatorPosition == 0) {
            // Mode 0 uses the study-time drawables and any other mode the question-count ones. For
            // example, mode 2 at position 0 gives the doexamnum day focus shape with white text,
            // plus the plain week and all shapes.
            currentDayBackgroundResId = fromWhere == 0 ? R.drawable.shape_statistical_studytime_ranking_day_focus : R.drawable.shape_statistical_doexamnum_ranking_day_focus;
            // -1 is the int 0xFFFFFFFF, which is opaque white as a color.
            currentDayTextColor = -1;

            currentWeekBackgroundResId = fromWhere == 0 ? R.drawable.shape_statistical_studytime_ranking_week : R.drawable.shape_statistical_doexamnum_ranking_week;

            currentAllBackgroundResId = fromWhere == 0 ? R.drawable.shape_statistical_studytime_ranking_all : R.drawable.shape_statistical_doexamnum_ranking_all;
        } else {
            currentDayBackgroundResId = fromWhere == 0 ? R.drawable.shape_statistical_studytime_ranking_day : R.drawable.shape_statistical_doexamnum_ranking_day;

            if (currentIndicatorPosition == 1) {
                currentWeekBackgroundResId = fromWhere == 0 ? R.drawable.shape_statistical_studytime_ranking_week_focus : R.drawable.shape_statistical_doexamnum_ranking_week_focus;
                currentWeekTextColor = -1;

                currentAllBackgroundResId = fromWhere == 0 ? R.drawable.shape_statistical_studytime_ranking_all : R.drawable.shape_statistical_doexamnum_ranking_all;

            } else if (currentIndicatorPosition == 2) {
                currentAllBackgroundResId = fromWhere == 0 ? R.drawable.shape_statistical_studytime_ranking_all_focus : R.drawable.shape_statistical_doexamnum_ranking_all_focus;
                currentAllTextColor = -1;
                currentWeekBackgroundResId = fromWhere == 0 ? R.drawable.shape_statistical_studytime_ranking_week : R.drawable.shape_statistical_doexamnum_ranking_week;

            }
        }

        // A position outside 0 to 2 leaves a background at -1, and null views mean the binding was
        // cleared. In either case the tabs are left as they are.
        if (currentDayBackgroundResId == -1 || currentWeekBackgroundResId == -1 || currentAllBackgroundResId == -1 || tvDayRanking == null || tvWeekRanking == null || tvAllRanking == null) {
            return;
        }

        L.Li("============================================" + currentDayBackgroundResId);
        tvDayRanking.setBackgroundResource(currentDayBackgroundResId);
        tvDayRanking.setTextColor(currentDayTextColor);

        tvWeekRanking.setBackgroundResource(currentWeekBackgroundResId);
        tvWeekRanking.setTextColor(currentWeekTextColor);

        tvAllRanking.setBackgroundResource(currentAllBackgroundResId);
        tvAllRanking.setTextColor(currentAllTextColor);

    }


    /**
     * Starts this screen with the mode stored under the same extra key that initView reads.
     */
    public static void toThis(Context context, int fromWhere) {
        Intent intent = new Intent(context,StudyTimeRankingActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE",fromWhere);
        context.startActivity(intent);
    }
}
