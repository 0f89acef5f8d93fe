/*
 * Hosts a three-page ViewPager of class, course and live fragments under a custom header of three
 * tappable tabs, each a text label with an underline flag view. initView fills the fragment list,
 * attaches the adapter with the tag titles, and jumps to a page index passed in the launch Intent;
 * toThis is the entry point that puts that index in. Header and pager are kept in step from both
 * sides: tab clicks call setTitleUi and then setCurrentItem, while swipes reach setTitleUi through
 * the page-change listener. Fragment order 0, 1, 2 must match the tag order and the fixed indices
 * in onViewClicked and setTitleUi.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.video.fragment.MyClassFragment;
import com.bellanix.agentliveapp.project.video.fragment.MyCourseFragment;
import com.bellanix.agentliveapp.project.video.fragment.MyLiveFragment;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;

/**
 * 学习中心
 */
public class LearnCenterActivity extends BaseActivity {
    /**
     * Intent extra key, written by toThis and read in initView, where a local variable of the same
     * name shadows it.
     */
    public static final String selectPosition = "selectPosition";
    @BindView(R.id.learnCenter_class_tag)
    TextView learnCenterClassTag;
    @BindView(R.id.learnCenter_class_flag)
    View learnCenterClassFlag;
    @BindView(R.id.learnCenter_course_tag)
    TextView learnCenterCourseTag;
    @BindView(R.id.learnCenter_course_flag)
    View learnCenterCourseFlag;
    @BindView(R.id.learnCenter_live_tag)
    TextView learnCenterLiveTag;
    @BindView(R.id.learnCenter_live_flag)
    View learnCenterLiveFlag;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Page titles handed to the adapter; index i labels fragments.get(i), so this array and
     * addFragment must keep the same length and order.
     */
    String[] tags = {"我的网课", "我的课程", "我的直播"};
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_learncenter;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);

        // The list must be filled before the adapter is built so the adapter sees all three pages.
        addFragment();
        vpContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, tags));
        // The default -1 means no page was requested, so the pager stays on page 0 with the
        // layout's own header state. Example: toThis(ctx, 2) highlights the live tab and shows
        // page 2, while toThis(ctx, 5) fails the size check and is ignored.
        int selectPosition = getIntent().getIntExtra(LearnCenterActivity.selectPosition, -1);
        if (selectPosition != -1 && selectPosition < fragments.size()) {
            // The header is set here directly instead of being left to the page-change listener.
            setTitleUi(selectPosition);
            vpContent.setCurrentItem(selectPosition);
        }
    }

    private void addFragment() {
        fragments.add(new MyClassFragment());
        fragments.add(new MyCourseFragment());
        fragments.add(new MyLiveFragment());
    }

    @Override
    protected void initListener() {
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step when the user swipes between pages.
                setTitleUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Tab ids map to pages as class 0, course 1, live 2, matching addFragment; the cases below
     * list live before course.
     */
    @OnClick({R.id.title_iv_left, R.id.learnCenter_class, R.id.learnCenter_live, R.id.learnCenter_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left://返回
                finish();
                break;
            case R.id.learnCenter_class:
                setTitleUi(0);
                vpContent.setCurrentItem(0);
                break;
            case R.id.learnCenter_live:
                setTitleUi(2);
                vpContent.setCurrentItem(2);
                break;
            case R.id.learnCenter_course:
                setTitleUi(1);
                vpContent.setCurrentItem(1);
                break;
        }
    }

    /**
     * Highlights exactly one tab: its flag is VISIBLE and its text pure white, while the other two
     * flags are INVISIBLE, which keeps their layout space, and their text is white at alpha 0x99
     * (153 of 255, about 60%). Any position other than 0 or 1 falls to the live branch.
     */
    private void setTitleUi(int position) {
        if (position == 0) {
            learnCenterClassFlag.setVisibility(View.VISIBLE);
            learnCenterClassTag.setTextColor(Color.WHITE);
            learnCenterCourseFlag.setVisibility(View.INVISIBLE);
            learnCenterCourseTag.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
            learnCenterLiveFlag.setVisibility(View.INVISIBLE);
            learnCenterLiveTag.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
        } else if (position == 1) {
            learnCenterClassFlag.setVisibility(View.INVISIBLE);
            learnCenterClassTag.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
            learnCenterCourseFlag.setVisibility(View.VISIBLE);
            learnCenterCourseTag.setTextColor(Color.WHITE);
            learnCenterLiveFlag.setVisibility(View.INVISIBLE);
            learnCenterLiveTag.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
        } else {
            learnCenterClassFlag.setVisibility(View.INVISIBLE);
            learnCenterClassTag.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
            learnCenterCourseFlag.setVisibility(View.INVISIBLE);
            learnCenterCourseTag.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
            learnCenterLiveFlag.setVisibility(View.VISIBLE);
            learnCenterLiveTag.setTextColor(Color.WHITE);
        }
    }

    /**
     * Launches the screen with the page index to open; pass -1 or an index of 3 or more to keep
     * the default first page.
     */
    public static void toThis(Context context, int selectPosition) {
        Intent intent = new Intent(context, LearnCenterActivity.class);
        intent.putExtra(LearnCenterActivity.selectPosition, selectPosition);
        context.startActivity(intent);
    }
}
