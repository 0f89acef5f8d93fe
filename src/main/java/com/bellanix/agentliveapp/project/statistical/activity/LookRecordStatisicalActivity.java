/*
 * Builds a day-by-day history of watched videos from the locally stored play-time records and
 * shows it as a horizontal date strip above a swipeable pager. setData loads every record through
 * the application's DAO session and groups them into DateGroup entries, each holding Chapter
 * buckets of records. It then sorts the groups and installs the strip adapter and the pager
 * adapter over the same list, so position n in both means the same day. The pager listener and the
 * strip share currentPosition: a page change updates it and rebinds the strip to move the
 * highlight, and a strip tap moves the pager. initView sets today before setData so that the first
 * bind can label the current day.
 */
package com.bellanix.agentliveapp.project.statistical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalnoza.entity.PlayTimeVedio;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.statistical.activity.UserStatisticalActivity.DateGroup;
import com.bellanix.agentliveapp.project.statistical.fragment.LookRecordFragment;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class LookRecordStatisicalActivity extends BaseActivity {

    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;

    /**
     * One entry per calendar day that has records. Both adapters index into this list, so it must
     * be fully built and sorted before either adapter is set.
     */
    ArrayList<DateGroup> mLookRecordDatas;
    IndicatorAdapter mAdapter;

    /**
     * Index of the page shown in the pager. Only the page listener writes it; binding and clicking
     * strip items read it. It starts at 0, matching the pager's initial page.
     */
    int currentPosition = 0;
    /**
     * Day of the month (1 to 31) when the screen opened; with todayMonth and todayYear it picks the
     * "今天" label.
     */
    int today;
    int todayMonth;
    int todayYear;

    @Override
    protected int getContentResId() {
        return R.layout.activity_lookrecord_statistical;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this,R.drawable.shape_title_bg);
        titleTxt.setText("学习记录");

        Calendar now = Calendar.getInstance();
        today = now.get(Calendar.DATE);
        todayMonth = now.get(Calendar.MONTH) + 1;
        todayYear = now.get(Calendar.YEAR);

        setData();

    }

    protected void setData() {

        // Every stored record is loaded at once on the calling thread. An empty table leaves the
        // list empty, and both adapters then show nothing.
        List<PlayTimeVedio> list = ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().loadAll();

        mLookRecordDatas = new ArrayList<>();

        // One Calendar is reused for every record; each pass overwrites its time before reading
        // fields from it.
        Calendar calendar = Calendar.getInstance();

        // group the records by day, then by chapter within each day
        for (int i = 0; i < list.size(); i++) {
            PlayTimeVedio playTimeVedio = list.get(i);
            // joinTime is read as epoch milliseconds, and the Calendar interprets it in the
            // device's default time zone, so the grouping day depends on that zone.
            calendar.setTimeInMillis(Long.valueOf(playTimeVedio.getJoinTime()));

            // The very first record always starts a new group, since there is nothing yet to
            // search.
            if (mLookRecordDatas.size() != 0) {

                int chapterIndx = -1;
                for (int j = 0; j < mLookRecordDatas.size(); j++) {
                    DateGroup dateGroup = mLookRecordDatas.get(j);
                    // A record joins the first group whose year, month and day fields equal the
                    // record's date. Example: records on the 5th in
                    // chapter 3, again on the 5th in chapter 3, and on the 6th in chapter 7 give
                    // two groups. The 5th holds one chapter with two records, and the 6th holds
                    // one chapter with one record.
                    if (dateGroup.day == (calendar.get(Calendar.DAY_OF_MONTH))
                            && dateGroup.month == calendar.get(Calendar.MONTH) + 1
                            && dateGroup.year == calendar.get(Calendar.YEAR)) {
                        chapterIndx = j;
                        break;
                    }
                }
                // No group matched, so a new day group is created whose first chapter holds this
                // record. The month is stored 1-based because Calendar.MONTH counts from 0.
                if (chapterIndx == -1) {
                    DateGroup dateGroup = new DateGroup();
                    mLookRecordDatas.add(dateGroup);
                    dateGroup.year = (calendar.get(Calendar.YEAR));
                    dateGroup.month = calendar.get(Calendar.MONTH) + 1;
                    dateGroup.day = (calendar.get(Calendar.DAY_OF_MONTH));
                    dateGroup.chapterDatas = new ArrayList<>();


                    DateGroup.Chapter chapter = new DateGroup.Chapter();
                    dateGroup.chapterDatas.add(chapter);
                    chapter.chapterId = playTimeVedio.getChapterId();
                    chapter.chapterName = playTimeVedio.getChapterName();
                    chapter.resId = playTimeVedio.getResId();
                    chapter.resName = playTimeVedio.getResName();
                    chapter.mSectionDatas = new ArrayList<>();
                    chapter.mSectionDatas.add(playTimeVedio);

                } else {
                    DateGroup dateGroup = mLookRecordDatas.get(chapterIndx);
                    int indx = -1;
                    // Within the matched day, the record goes into the chapter whose chapterId
                    // equals its own, which keeps chapters unique per day.
                    for (int j = 0; j < dateGroup.chapterDatas.size(); j++) {
                        DateGroup.Chapter chapter = dateGroup.chapterDatas.get(j);

                        if (chapter.chapterId == playTimeVedio.getChapterId().intValue()) {
                            indx = j;
                            break;
                        }
                    }
                    if (indx == -1) {
                        DateGroup.Chapter chapter = new DateGroup.Chapter();
                        dateGroup.chapterDatas.add(chapter);
                        chapter.chapterId = (playTimeVedio.getChapterId());
                        chapter.chapterName = (playTimeVedio.getChapterName());
                        chapter.resId = (playTimeVedio.getResId());
                        chapter.resName = (playTimeVedio.getResName());
                        chapter.mSectionDatas = new ArrayList<>();
                        chapter.mSectionDatas.add(playTimeVedio);

                    } else {
                        // Records are appended to an existing chapter in loadAll order, so within
                        // a chapter they keep the order the DAO returned.
                        dateGroup.chapterDatas.get(indx).mSectionDatas.add(playTimeVedio);
                    }
                }
            } else {
                DateGroup dateGroup = new DateGroup();
                mLookRecordDatas.add(dateGroup);
                dateGroup.year = (calendar.get(Calendar.YEAR));
                dateGroup.month = calendar.get(Calendar.MONTH) + 1;
                dateGroup.day = (calendar.get(Calendar.DAY_OF_MONTH));
                dateGroup.chapterDatas = new ArrayList<>();


                DateGroup.Chapter chapter = new DateGroup.Chapter();
                dateGroup.chapterDatas.add(chapter);
                chapter.chapterId = playTimeVedio.getChapterId();
                chapter.chapterName = playTimeVedio.getChapterName();
                chapter.resId = playTimeVedio.getResId();
                chapter.resName = playTimeVedio.getResName();
                chapter.mSectionDatas = new ArrayList<>();
                chapter.mSectionDatas.add(playTimeVedio);

            }

        }

        // The order comes from DateGroup's own compare method. Sorting must come before adapter
        // setup, or strip labels and pages would be read in the unsorted order.
        Collections.sort(mLookRecordDatas,new DateGroup());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the date labels run as a single scrolling row above the pager.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIndicator.setLayoutManager(layoutManager);
        rvIndicator.setAdapter(mAdapter = new IndicatorAdapter());

        vpContent.setAdapter(new VpAdapter(getSupportFragmentManager()));

    }

    @Override
    protected void initListener() {

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Rebinding every strip item recolors both the old and the new selection in one
                // pass.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    public static void toThis(Context context) {
        context.startActivity(new Intent(context,LookRecordStatisicalActivity.class));
    }

    /**
     * Serves one LookRecordFragment per day group and passes that group in, so each page shows
     * only that day's chapters.
     */
    class VpAdapter extends FragmentPagerAdapter {


        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return LookRecordFragment.getInstance(mLookRecordDatas.get(position));
        }

        @Override
        public int getCount() {
            return mLookRecordDatas.size();
        }
    }

    /**
     * Date strip: each item is a plain TextView showing a day, highlighted when its position
     * equals currentPosition.
     */
    class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {

        @Override
        public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IndicatorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_statisical_lookrecord, parent,false));
        }

        @Override
        public void onBindViewHolder(IndicatorViewHolder holder, final int position) {

            DateGroup dateGroup = mLookRecordDatas.get(position);

            TextView itemView = (TextView) holder.itemView;
            // The year, month and day are compared with today. For example, with today = 12, a
            // group for month 3 day 9 reads "3.9", and only day 12 of the current month and year reads "今天".
            itemView.setText(today == dateGroup.day && todayMonth == dateGroup.month && todayYear == dateGroup.year ? "今天" : dateGroup.month+"."+dateGroup.day);
            if (currentPosition == position) {
                itemView.setTextColor(Color.parseColor("#3296FA"));
            }else{
                itemView.setTextColor(Color.parseColor("#666666"));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected day does nothing. Any other tap moves the
                    // pager, whose listener then updates currentPosition and the highlight.
                    if (currentPosition==position) {
                        return;
                    }
                    setVpPosition(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mLookRecordDatas.size();
        }

        class IndicatorViewHolder extends RecyclerView.ViewHolder {

            public IndicatorViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private void setVpPosition(int position) {
        // Skips the move if vpContent has already been cleared when a tap arrives.
        if (vpContent != null) {
            vpContent.setCurrentItem(position);
        }
    }
}
