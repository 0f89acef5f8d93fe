/*
 * Builds a learning-statistics screen from two sources: watch records stored in the local database
 * and a statistics response fetched over HTTP. On every resume, the local records are grouped by
 * calendar day and then by chapter, sorted newest day first, and the first three days are inflated
 * as nested day, chapter and section rows. The server response fills the login, study-time and
 * exam counters plus a per-chapter exam table. Tapping a watched section checks the network and
 * the mobile-data preference, fetches the course catalog, posts it as a sticky event and opens the
 * player. Tapping an exam row fetches the questions, posts them the same way and opens the exam
 * screen, using the userId field filled in initView.
 */
package com.bellanix.agentliveapp.project.statistical.activity;

import bravizo.utils.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalnoza.entity.PlayTimeVedio;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.exam.activity.OneDayTestActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusVideoCatalogWrapper;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamBean;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassCatalogBean;
import com.bellanix.agentliveapp.project.model.request.RequestUserStatisticalBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.model.response.ResponseUserStatisticalBean;
import com.bellanix.agentliveapp.project.video.activity.PlayOverBuyVideoActivity;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.TimeUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.MarqueeTextView;
import com.bellanix.rllibrary.OnRefreshListener;
import com.bellanix.rllibrary.SwipeToLoadLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserStatisticalActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_last_loginTime)
    TextView tvLastLoginTime;
    @BindView(R.id.tv_keep_loginTime)
    TextView tvKeepLoginTime;
    @BindView(R.id.tv_card_loginTime)
    TextView tvCardLoginTime;
    @BindView(R.id.tv_card_studytime_day)
    TextView tvCardStudytimeDay;
    @BindView(R.id.tv_card_studytime_week)
    TextView tvCardStudytimeWeek;
    @BindView(R.id.tv_card_studytime_all)
    TextView tvCardStudytimeAll;
    @BindView(R.id.tv_card_exam_day)
    TextView tvCardExamDay;
    @BindView(R.id.tv_card_exam_week)
    TextView tvCardExamWeek;
    @BindView(R.id.tv_card_exam_all)
    TextView tvCardExamAll;
    @BindView(R.id.rl_lookRecord_empty)
    RelativeLayout rlLookRecordEmpty;
    @BindView(R.id.ll_studyrecord_container)
    LinearLayout llStudyrecordContainer;
    @BindView(R.id.fl_lookRecord_more)
    FrameLayout flLookRecordMore;
    @BindView(R.id.rl_exam_empty)
    RelativeLayout rlExamEmpty;
    @BindView(R.id.ll_examrecord_container)
    LinearLayout llExamrecordContainer;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Tag shared by the statistics request and the exam request, so one cancel call in onDestroy
     * stops both kinds.
     */
    private String cancleTag = UserStatisticalActivity.class.getSimpleName();
    /**
     * Separate tag for catalog requests, which lets requestChapterData cancel a pending catalog
     * fetch before starting a new one without touching the other requests.
     */
    private String requestChapterCancleTag = "requestChapter";

    /**
     * Day groups built by initLookRecordData. Each call that finds records recreates the list and
     * sorts it newest first, and only the first three groups are drawn.
     */
    ArrayList<DateGroup> mLookRecordDatas;

    /**
     * Starts this screen from any Context. No extras are needed, because all data comes from
     * preferences, the local database and the server.
     */
    public static final void toThis(Context mContext) {
        Intent intent = new Intent(mContext, UserStatisticalActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_user_statistical;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("学习曲线");

        // Only pull-to-refresh is used. Refreshing calls requestData through initListener, which
        // reloads the server statistics but not the local watch records.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        //初始化数据
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        String headimg = SPUtils.getInstance("SP_NAME_USER").getString("SP_HEADIMG");
        // Without a stored avatar URL the default head image is set directly. With one, the same
        // image serves as placeholder and error fallback while Glide loads.
        if (!TextUtils.isEmpty(headimg)) {
            Glide.with(this).load(headimg).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(ivHead);
        } else {
            ivHead.setImageResource(R.drawable.mine_temp_head);
        }
        String userName = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
        tvUserName.setText(userName);
    }

    @Override
    protected void onResume() {
        // Both sections reload on every resume, so records written while another screen was open
        // show up when the user returns.
        super.onResume();
        initLookRecordData();
        requestData();
    }

    private void initLookRecordData() {
        // Reads every cached watch record; each carries its join time, chapter, resource and
        // course data used below.
        List<PlayTimeVedio> playTimeVedios = ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().loadAll();
        // With no records the empty view is shown and old rows are removed; mLookRecordDatas is
        // left as it was.
        if (playTimeVedios.size() == 0) {
            rlLookRecordEmpty.setVisibility(View.VISIBLE);
            flLookRecordMore.setVisibility(View.GONE);
            llStudyrecordContainer.removeAllViews();
        } else {
            rlLookRecordEmpty.setVisibility(View.GONE);
            flLookRecordMore.setVisibility(View.VISIBLE);
            mLookRecordDatas = new ArrayList<>();

            // Old rows are cleared before rebuilding; otherwise each resume would append a second
            // copy of every day.
            llStudyrecordContainer.removeAllViews();

            // One Calendar is reused and reset per record. Only its year, month and day are read,
            // so records from the same local date fall into one group whatever their time of day.
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < playTimeVedios.size(); i++) {
                PlayTimeVedio cacheVedio = playTimeVedios.get(i);
                calendar.setTimeInMillis(Long.valueOf(cacheVedio.getJoinTime()));

                // Grouping has two levels. First find the day group with the same year, month and
                // day, then inside it the chapter with the same chapterId; a missing level is
                // created and the record appended. Example: two records for chapter 3 and one for
                // chapter 4, all on month 3 day 5, give one day group with two chapters, the first
                // holding two records.
                if (mLookRecordDatas.size() != 0) {
                    int dayGroupPosition = -1;
                    for (int j = 0; j < mLookRecordDatas.size(); j++) {
                        //判断这个任务是不是同一天的
                        DateGroup dateGroup = mLookRecordDatas.get(j);
                        // Compares against the 1-based month that groups store, hence the +1 on
                        // Calendar.MONTH.
                        if (dateGroup.year == calendar.get(Calendar.YEAR)
                                && dateGroup.month == calendar.get(Calendar.MONTH) + 1
                                && dateGroup.day == calendar.get(Calendar.DAY_OF_MONTH)) {
                            dayGroupPosition = j;
                            break;
                        }
                    }

                    if (dayGroupPosition == -1) {
                        //说明以前没有这一天的
                        DateGroup dateGroup = new DateGroup();
                        mLookRecordDatas.add(dateGroup);
                        dateGroup.year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so 1 is added; the third month is stored
                        // as 3 and later shown as 3.5 for its 5th day.
                        dateGroup.month = calendar.get(Calendar.MONTH) + 1;
                        dateGroup.day = calendar.get(Calendar.DAY_OF_MONTH);
                        dateGroup.chapterDatas = new ArrayList<>();
                        //给这一天创建一个章的组
                        DateGroup.Chapter chapter = new DateGroup.Chapter();
                        // The chapter takes its name and resource from the record that opens it;
                        // later records for the same chapterId on that day are only appended.
                        dateGroup.chapterDatas.add(chapter);
                        chapter.chapterId = cacheVedio.getChapterId();
                        chapter.chapterName = cacheVedio.getChapterName();
                        chapter.resId = cacheVedio.getResId();
                        chapter.resName = cacheVedio.getResName();
                        chapter.mSectionDatas = new ArrayList<>();
                        chapter.mSectionDatas.add(cacheVedio);
                    } else {
                        //以前有这一天的
                        DateGroup dateGroup = mLookRecordDatas.get(dayGroupPosition);
                        int chapterPosition = -1;
                        // Chapters are matched within this day only, so the same chapter watched
                        // on two days appears under both days.
                        for (int j = 0; j < dateGroup.chapterDatas.size(); j++) {
                            //判断这个任务是不是同一章的
                            DateGroup.Chapter existChapter = dateGroup.chapterDatas.get(j);
                            if (existChapter.chapterId == cacheVedio.getChapterId()) {
                                chapterPosition = j;
                                break;
                            }
                        }

                        if (chapterPosition == -1) {
                            //说明以前没有这一章节
                            DateGroup.Chapter chapter = new DateGroup.Chapter();
                            dateGroup.chapterDatas.add(chapter);
                            chapter.chapterId = cacheVedio.getChapterId();
                            chapter.chapterName = cacheVedio.getChapterName();
                            chapter.resId = cacheVedio.getResId();
                            chapter.resName = cacheVedio.getResName();
                            chapter.mSectionDatas = new ArrayList<>();
                            chapter.mSectionDatas.add(cacheVedio);
                        } else {
                            //以前有这一章节组
                            DateGroup.Chapter existChapter = dateGroup.chapterDatas.get(chapterPosition);
                            // Records keep their loadAll order within a chapter; no sort is
                            // applied below the day level.
                            existChapter.mSectionDatas.add(cacheVedio);
                        }
                    }
                } else {
                    //以前没有任何看课记录

                    DateGroup dateGroup = new DateGroup();
                    // First record of the loop: the same creation steps as an unseen day, because
                    // there is no list to search yet.
                    mLookRecordDatas.add(dateGroup);
                    dateGroup.year = calendar.get(Calendar.YEAR);
                    dateGroup.month = calendar.get(Calendar.MONTH) + 1;
                    dateGroup.day = calendar.get(Calendar.DAY_OF_MONTH);
                    dateGroup.chapterDatas = new ArrayList<>();
                    //给这一天创建一个章的组
                    DateGroup.Chapter chapter = new DateGroup.Chapter();
                    dateGroup.chapterDatas.add(chapter);
                    chapter.chapterId = cacheVedio.getChapterId();
                    chapter.chapterName = cacheVedio.getChapterName();
                    chapter.resId = cacheVedio.getResId();
                    chapter.resName = cacheVedio.getResName();

                    chapter.mSectionDatas = new ArrayList<>();
                    chapter.mSectionDatas.add(cacheVedio);
                }
            }

            // A fresh DateGroup acts only as the comparator, and its own fields are unused.
            // compare puts later dates first, so index 0 is the most recent day.
            Collections.sort(mLookRecordDatas, new DateGroup());

            for (int i = 0; i < mLookRecordDatas.size(); i++) {
                // Only the three most recent days, indices 0, 1 and 2, are drawn; the see-more
                // button opens LookRecordStatisicalActivity for the rest.
                if (i > 2) {
                    break;
                }

                DateGroup dateGroup = mLookRecordDatas.get(i);
                //DateGroup的布局
                View dateView = LayoutInflater.from(mContext).inflate(R.layout.layout_statistical_lookrecord, llStudyrecordContainer, false);
                llStudyrecordContainer.addView(dateView);

                TextView tvYear = dateView.findViewById(R.id.tv_year);
                tvYear.setText(String.valueOf(dateGroup.year));
                TextView tvMonthDay = dateView.findViewById(R.id.tv_month_day);
                // Shown as month.day, for example 3.5, with the year in its own view.
                tvMonthDay.setText(dateGroup.month + "." + dateGroup.day);

                LinearLayout chapterContainer = dateView.findViewById(R.id.ll_chapter);
                for (int j = 0; j < dateGroup.chapterDatas.size(); j++) {
                    DateGroup.Chapter chapter = dateGroup.chapterDatas.get(j);
                    //chapter的布局
                    View chapterView = LayoutInflater.from(mContext).inflate(R.layout.layout_statistical_lookrecord_chapter, chapterContainer, false);
                    chapterContainer.addView(chapterView);
                    TextView tvChapterName = chapterView.findViewById(R.id.tv_chapter_name);
                    tvChapterName.setText(chapter.chapterName);

                    LinearLayout sectionContainer = chapterView.findViewById(R.id.ll_section);

                    for (int k = 0; k < chapter.mSectionDatas.size(); k++) {
                        PlayTimeVedio playTimeVedio = chapter.mSectionDatas.get(k);
                        //section的布局
                        View sectionView = LayoutInflater.from(mContext).inflate(R.layout.layout_statistical_lookrecord_section, sectionContainer, false);
                        // The record itself is stored as the tag so the shared mLookRecordListener
                        // can recover which section was tapped.
                        sectionView.setTag(playTimeVedio);
                        sectionContainer.addView(sectionView);
                        sectionView.setOnClickListener(mLookRecordListener);
                        TextView tvSectionName = sectionView.findViewById(R.id.tv_section_name);
                        tvSectionName.setText(playTimeVedio.getName());

                        TextView tvStudyTime = sectionView.findViewById(R.id.tv_study_time);
                        ProgressBar progressBar = sectionView.findViewById(R.id.progressBar);
                        // Progress is computed only when getSectionOrder is non-empty. That value
                        // is the denominator of the percentage and the second time shown.
                        if (!TextUtils.isEmpty(playTimeVedio.getSectionOrder())) {
                            double p = 0.0;
                            try {
                                // Percentage of playTime over sectionOrder; for example 30000 over
                                // 120000 gives 25.0. A parse failure leaves p at 0.
                                p = Double.valueOf(playTimeVedio.getPlayTime()) / Double.valueOf(playTimeVedio.getSectionOrder()) * 100.0;
                            } catch (Exception e) {
                            }
                            // Zero, negative or failed values are drawn as 1, so some progress is
                            // always visible. Other values are truncated to int, so 25.9 shows as
                            // 25.
                            progressBar.setProgress((int) (p <= 0.0 ? 1.0 : p));
                            try {
                                // Both values are formatted through TimeUtils; if either fails to
                                // parse, the fallback text is shown instead.
                                tvStudyTime.setText(TimeUtils.getTimeFromMS(Long.valueOf(playTimeVedio.getPlayTime())) + "/" + TimeUtils.getTimeFromMS(Long.valueOf(playTimeVedio.getSectionOrder())));
                            } catch (Exception e) {
                                tvStudyTime.setText("00:00/00:00");
                            }
                        } else {
                            tvStudyTime.setText("00:00/00:00");
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by every section row; a row without a tag is ignored.
     */
    View.OnClickListener mLookRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PlayTimeVedio playTimeVedio = (PlayTimeVedio) ((View) view).getTag();
            if (playTimeVedio == null) {
                return;
            }
            goToPlay(playTimeVedio);
        }
    };

    /**
     * Decides whether playback may start. No network shows a toast. The stored mobile-data
     * permission skips the Wi-Fi check and shows a reminder toast. Otherwise a non-Wi-Fi
     * connection asks for confirmation, and only the positive button continues. Every allowed path
     * ends in requestChapterData.
     */
    public void goToPlay(PlayTimeVedio playTimeVedio) {
        if (NetworkUtils.isNetworkAvalible(mContext)) {
            if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false)) {
                ToastUtils.ToastShort(mContext, "您已允许在3/4G网络下进行播放，如需关闭请在个人中心->设置中关闭。");
                requestChapterData(playTimeVedio);
            } else {
                if (!NetworkUtils.isWifiEnabled(mContext)) {
                    //说明不是wifi状态
                    new MaterialDialog.Builder(mContext)
                            .title("温馨提示")
                            .content("你没有处于wifi状态，是否直接观看？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which == DialogAction.POSITIVE) {
                                        requestChapterData(playTimeVedio);
                                    }
                                    // The dialog is dismissed for any button, including cancel.
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    requestChapterData(playTimeVedio);
                }
            }
        } else {
            ToastUtils.ToastShort(mContext, "检测到您未开启网络，请开启网络");
        }
    }

    private void requestChapterData(PlayTimeVedio playTimeVedio) {
        // A catalog request still pending from an earlier tap is cancelled first, so only the
        // latest tap leads to the player.
        KalleHttpRequest.cancle(requestChapterCancleTag);
        KalleHttpRequest.request(new RequestMyClassCatalogBean(playTimeVedio.getResId()),
                requestChapterCancleTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String json) {
                        L.Li(json);
                        hideNetError();

                        ResponsePartChapterAndSectionBean bean =
                                GsonWrapper.instanceOf().parseJson(json, ResponsePartChapterAndSectionBean.class);
                        // A null parse, a non-200 status and an empty category list all show the
                        // same not-updated message, and the player is not opened.
                        if (bean != null && bean.statusCode == 200) {
                            if (bean.courseCategoryList != null && bean.courseCategoryList.size() > 0) {
                                // The flattened catalog starts as the top-level categories only;
                                // chapters and sections are spliced in below the category that
                                // holds the watched section.
                                ArrayList<Object> mAllSectionData = new ArrayList<>();
                                mAllSectionData.addAll(bean.courseCategoryList);

                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean isSectionBean = null;
                                for (int i = 0; i < bean.courseCategoryList.size(); i++) {
                                    //这是大类
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean categoryBean = bean.courseCategoryList.get(i);

                                    for (int j = 0; j < categoryBean.chapterList.size(); j++) {
                                        //这是章
                                        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterBean = categoryBean.chapterList.get(j);
                                        // Every chapter gets its category's name and id, whether
                                        // or not it holds the watched section.
                                        chapterBean.categoryName = categoryBean.categoryName;
                                        chapterBean.categoryId = categoryBean.id;
                                        //这是节
                                        for (int m = 0; m < chapterBean.sectionList.size(); m++) {
                                            ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapterBean.sectionList.get(m);
                                            // A match is the section whose sectionId equals the
                                            // record's getVedioId. It receives its chapter and
                                            // category ids, and both parents are marked expanded.
                                            if (sectionBean.sectionId == playTimeVedio.getVedioId()) {
                                                sectionBean.chapterId = chapterBean.chapterId;
                                                sectionBean.chapterName = chapterBean.chapterName;
                                                sectionBean.categoryId = categoryBean.id;

                                                chapterBean.isExpand = true;
                                                categoryBean.isExpand = true;

                                                //找到本节,就将其之前的 大类列表/大类中的章节列表 添加进来
                                                mAllSectionData.addAll(i + 1, categoryBean.chapterList);
                                                mAllSectionData.addAll(i + 1 + j + 1, chapterBean.sectionList);

                                                // If no section matches, isSectionBean stays null
                                                // and is passed to the player as null.
                                                isSectionBean = sectionBean;
                                            }
                                        }
                                    }
                                }

                                // Posted sticky so the player screen started below can still
                                // receive the catalog after it registers.
                                EventBusVideoCatalogWrapper eventBusVideoCatalogWrapper = new EventBusVideoCatalogWrapper(mAllSectionData);
                                EventBus.getDefault().postSticky(eventBusVideoCatalogWrapper);


                                // The class and resource beans are built from the cached record,
                                // not from the response.
                                ResponseMyClassBean.ClassListBean classBean = new ResponseMyClassBean.ClassListBean();
                                classBean.className = playTimeVedio.getCourseName();
                                classBean.classId = playTimeVedio.getCourseId();
                                classBean.classPic = playTimeVedio.getCoursePic();
                                // A year that does not parse leaves classBelongYear at its
                                // default.
                                try {
                                    classBean.classBelongYear = Integer.valueOf(playTimeVedio.getYear());
                                } catch (Exception e) {
                                }

                                ResponseMyClassResBean.ResourseListBean resourseListBean = new ResponseMyClassResBean.ResourseListBean();
                                resourseListBean.resourseId = playTimeVedio.getResId();
                                resourseListBean.resourseName = playTimeVedio.getResName();

                                PlayOverBuyVideoActivity.toThis(mContext, classBean, resourseListBean, isSectionBean);
                            } else {
                                showNotData("还未更新");
                            }

                        } else {
                            showNotData("还未更新");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failure shows the error view with the exception message; onFinish closes
                        // the loading dialog in both cases.
                        showNetError(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                });
    }

    /**
     * Current user id, set from preferences in initView and sent with each exam request.
     */
    int userId;

    private void requestData() {
        // Read fresh from preferences on every call rather than taken from userId.
        int currentUserId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");

        // Not cancelled before sending, so a refresh while a request is pending starts a second
        // one under the same tag.
        KalleHttpRequest.request(new RequestUserStatisticalBean(currentUserId), cancleTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                ResponseUserStatisticalBean bean = GsonWrapper.instanceOf().parseJson(json, ResponseUserStatisticalBean.class);
                // A null parse, a non-200 status or missing data all give the same retry toast,
                // and the values already shown stay on screen.
                if (bean != null && bean.statusCode == 200 && bean.data != null) {
                    parseData(bean.data);
                } else {
                    ToastUtils.ToastShort(mContext, "数据请求失败， 请刷新重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, "网络连接失败， 请刷新重试");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                // Stopping the refresh spinner in onFinish ends it on success and on failure
                // alike; the view reference is checked before use.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
            }
        });
    }

    private void parseData(ResponseUserStatisticalBean.DataBean data) {
        // A response that arrives after the screen started finishing is dropped, and every bound
        // view below is null-checked before use.
        if (isFinishing()) {
            return;
        }

        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (data.stuInfo != null) {
            if (tvLastLoginTime != null) {
                tvLastLoginTime.setText("上次登录时间  " + data.stuInfo.lastLoginTime);
            }
            if (tvKeepLoginTime != null) {
                tvKeepLoginTime.setText("已连续登录" + data.stuInfo.loginNum + "天，继续努力！");
            }
            if (tvCardLoginTime != null) {
                tvCardLoginTime.setText(data.stuInfo.loginNum);
            }
        }

        if (data.studyInfo != null) {
            if (tvCardStudytimeDay != null) {
                tvCardStudytimeDay.setText(data.studyInfo.dayNum);
            }
            if (tvCardStudytimeWeek != null) {
                tvCardStudytimeWeek.setText(data.studyInfo.weekNum);
            }
            if (tvCardStudytimeAll != null) {
                // The third card of each group shows monthNum.
                tvCardStudytimeAll.setText(data.studyInfo.monthNum);
            }
        }
        if (data.examInfo != null) {
            if (tvCardExamDay != null) {
                tvCardExamDay.setText(data.examInfo.dayNum);
            }
            if (tvCardExamWeek != null) {
                tvCardExamWeek.setText(data.examInfo.weekNum);
            }
            if (tvCardExamAll != null) {
                tvCardExamAll.setText(data.examInfo.monthNum);
            }
        }
        // Exam table: a non-empty rankInfo hides the empty view and rebuilds the container from
        // scratch; a null or empty list shows the empty view instead.
        if (data.rankInfo != null && data.rankInfo.size() > 0) {
            if (rlExamEmpty != null) {
                rlExamEmpty.setVisibility(View.GONE);
            }
            if (llExamrecordContainer != null) {
                llExamrecordContainer.setVisibility(View.VISIBLE);

                llExamrecordContainer.removeAllViews();

                for (int i = 0; i < data.rankInfo.size(); i++) {
                    ResponseUserStatisticalBean.DataBean.RankInfoBean rankInfoBean = data.rankInfo.get(i);
                    if (rankInfoBean.sectionList.size() == 0) {
                        //如果小节列表长度为0; 就直接跳过
                        continue;
                    }

                    View chapterItemView = LayoutInflater.from(mContext).inflate(R.layout.layout_statistical_exam_chapter_item, llExamrecordContainer, false);
                    TextView tvChapterName = chapterItemView.findViewById(R.id.tv_chapter_name);
                    tvChapterName.setText(rankInfoBean.chapterName);
                    LinearLayout llSectionContainer = chapterItemView.findViewById(R.id.ll_section_container);

                    for (int j = 0; j < rankInfoBean.sectionList.size(); j++) {
                        ResponseUserStatisticalBean.DataBean.RankInfoBean.SectionListBean sectionListBean = rankInfoBean.sectionList.get(j);
                        // The chapter id is copied onto each section so that its tag alone carries
                        // both ids requestExam needs.
                        sectionListBean.chapterId = rankInfoBean.chapterId;

                        View sectionItemView = LayoutInflater.from(mContext).inflate(R.layout.layout_statistical_exam_section_item, llSectionContainer, false);
                        TextView tvSectionName = sectionItemView.findViewById(R.id.tv_section_name);
                        tvSectionName.setText(sectionListBean.sectionName);
                        TextView tvHighstScore = sectionItemView.findViewById(R.id.tv_highest_score);
                        tvHighstScore.setText(sectionListBean.examScore);
                        TextView tvExamNum = sectionItemView.findViewById(R.id.tv_exam_num);
                        tvExamNum.setText(sectionListBean.examNum);
                        TextView tvRankingNum = sectionItemView.findViewById(R.id.tv_ranking_num);
                        tvRankingNum.setText(sectionListBean.examRank);
                        TextView tvGoExam = sectionItemView.findViewById(R.id.tv_goExam);
                        // Only the go-exam button gets the tag and the listener; the rest of the
                        // row does not react to taps.
                        tvGoExam.setTag(sectionListBean);
                        tvGoExam.setOnClickListener(mSectionClickListener);

                        llSectionContainer.addView(sectionItemView);
                    }

                    // The chapter view is attached only after all its section rows are filled.
                    llExamrecordContainer.addView(chapterItemView);
                }
            }
        } else {
            if (rlExamEmpty != null) {
                rlExamEmpty.setVisibility(View.VISIBLE);
            }

            if (llExamrecordContainer != null) {
                llExamrecordContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads only the server statistics.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    View.OnClickListener mSectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Both ids go through Integer.valueOf. Any exception, from the cast or the parse,
                // is swallowed, and the tap then does nothing.
                ResponseUserStatisticalBean.DataBean.RankInfoBean.SectionListBean sectionListBean = (ResponseUserStatisticalBean.DataBean.RankInfoBean.SectionListBean) view.getTag();
                if (sectionListBean == null) {
                    return;
                }
                requestExam(Integer.valueOf(sectionListBean.sectionId), Integer.valueOf(sectionListBean.chapterId));
            } catch (Exception e) {
            }
        }
    };

    @OnClick({R.id.title_iv_left, R.id.tv_see_studytime_ranking, R.id.tv_see_loginTime_ranking, R.id.tv_see_doexamNum_ranking, R.id.tv_singin, R.id.tv_see_more_lookRecord})
    public void onViewClicked(View view) {
        // Each ranking button opens StudyTimeRankingActivity with its own value, 0, 1 or 2. The
        // sign-in button opens OneDayTestActivity, and see-more opens the full watch-record list.
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.tv_see_studytime_ranking:
                StudyTimeRankingActivity.toThis(mContext, 0);
                break;
            case R.id.tv_see_loginTime_ranking:
                StudyTimeRankingActivity.toThis(mContext, 1);
                break;
            case R.id.tv_see_doexamNum_ranking:
                StudyTimeRankingActivity.toThis(mContext, 2);
                break;
            case R.id.tv_singin:
                OneDayTestActivity.toThis(mContext);
                break;
            case R.id.tv_see_more_lookRecord:
                LookRecordStatisicalActivity.toThis(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests under both tags; cancleTag covers both the statistics and the
        // exam requests.
        KalleHttpRequest.cancle(cancleTag);
        KalleHttpRequest.cancle(requestChapterCancleTag);
        super.onDestroy();
    }

    /**
     * Fetches the questions for one section. chapterId is not sent and only travels into the exam
     * config.
     */
    private void requestExam(int sectionId, final int chapterId) {
        KalleHttpRequest.request(new RequestExamBean(userId, sectionId),
                cancleTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String json) {
                        L.Li(json);
                        ResponseExamBean bean = GsonWrapper.instanceOf().parseJson(json, ResponseExamBean.class);

                        // Requires a 200 status and a non-empty exam list; anything else shows one
                        // error toast and opens nothing.
                        if (bean != null && bean.statusCode == 200 &&
                                bean.section != null && bean.section.examList != null && bean.section.examList.size() > 0) {
                            ArrayList<ExamBean> beans = ExamConvertUtil.convert(bean.section.examList);
                            // The converted list is posted sticky before DoExamActivity starts, so
                            // the new screen can pick it up once it registers.
                            EventBus.getDefault().postSticky(beans);

                            DoExamActivity.toThis(mContext, 1, 1,
                                    new ExamIntentConfigBean(chapterId, sectionId, bean.section.sectionExamNum,
                                            bean.section.sectionExamScore, bean.section.sectionExamTime, true));
                        } else {
                            ToastUtils.ToastShort(mContext, "试题数据请求错误");
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Shows the exception message unchanged.
                        ToastUtils.ToastShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                });
    }

    /**
     * Holds one day of watch records and also serves as the Comparator used to sort them.
     */
    public static class DateGroup implements Comparator, Serializable {
        public int year;
        public int month;
        public int day;
        public ArrayList<Chapter> chapterDatas;

        /**
         * One chapter within a day. Its resource fields come from the record that created it, and
         * mSectionDatas holds every record for that chapter on that day.
         */
        public static class Chapter implements Serializable {
            public int chapterId;
            public String chapterName;

            public String resName;
            public int resId;
            public ArrayList<PlayTimeVedio> mSectionDatas;
        }

        @Override
        public String toString() {
            return "DateGroup{" +
                    "year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    ", chapterDatas=" + chapterDatas +
                    '}';
        }

        @Override
        public int compare(Object o1, Object o2) {
            DateGroup info1 = (DateGroup) o1;
            DateGroup info2 = (DateGroup) o2;
            if (info1.year > info2.year) {
                return -1;
            } else if (info1.year == info2.year) {
                if (info1.month > info2.month) {
                    return -1;
                } else if (info1.month == info2.month) {
                    if (info1.day > info2.day) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }
    }
}
