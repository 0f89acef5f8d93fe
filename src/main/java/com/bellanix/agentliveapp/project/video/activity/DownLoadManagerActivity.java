/*
 * Shows the user's downloaded course videos grouped by year and course, with a top row for
 * unfinished downloads, and lets the user clear them all. dealData reads every download record,
 * deletes records that have no download time, and fills mYears, mCourseStore and mDownningDatas.
 * addAdapter turns these into a stack of adapters: the top row, then a year header and a course
 * list for each year. On start the activity also asks the server which course types the user has
 * bought, and an empty answer offers to wipe the downloads and leave. A download-finished event
 * and the clear dialog both rebuild the lists from storage.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalnoza.entity.VideoDown;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.normal.DownOverDatasEntity;
import com.bellanix.agentliveapp.project.model.normal.DowningDatasEntity;
import com.bellanix.agentliveapp.project.model.normal.EventBusDownOverEntity;
import com.bellanix.agentliveapp.project.model.request.RequestGetOverBuyCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseGetOverBuyCourseTypeBean;
import com.bellanix.agentliveapp.utils.FileUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.StorageCardUtil;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadManagerActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_available_space)
    TextView tvAvailableSpace;

    /**
     * Years in the order they are first met while reading records; addAdapter shows the years in
     * this order.
     */
    ArrayList<String> mYears = new ArrayList<>();
    /**
     * Courses for each year, keyed by the same strings as mYears; every year in mYears has an
     * entry here.
     */
    HashMap<String, ArrayList<Course>> mCourseStore = new HashMap<>();
    /**
     * Records that are not done yet; the top row shows how many there are and passes them on when
     * tapped.
     */
    ArrayList<VideoDown> mDownningDatas = new ArrayList<>();

    DelegateAdapter mDelegateAdapter;
    /**
     * The adapters currently given to mDelegateAdapter, kept so the whole set can be removed at
     * once.
     */
    ArrayList<DelegateAdapter.Adapter> mAdapters = new ArrayList<>();

    /**
     * Tag passed along with the server request.
     */
    public static final String cancelTag = "DownLoadManagerActivity";

    @Override
    protected int getContentResId() {
        return R.layout.activity_download_manager;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // between the two.
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);

        titleTxt.setText("下载管理");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("清理");

        // The answer only updates a stored preference or opens a dialog; it does not change the
        // lists shown.
        requestOverBuyCourseType();
    }

    private void requestOverBuyCourseType() {
        final int userid = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // A stored id of 0 is treated as no user, and no request is sent.
        if (userid == 0) {
            return;
        }

        KalleHttpRequest.request(new RequestGetOverBuyCourseTypeBean(userid), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String response) {
                ResponseGetOverBuyCourseTypeBean getOverBuyCourseTypeBean = GsonWrapper.instanceOf().parseJson(response, ResponseGetOverBuyCourseTypeBean.class);
                // A response that does not parse, has a status other than 200, or has no data is
                // ignored. A failed request is ignored too.
                if (getOverBuyCourseTypeBean != null && getOverBuyCourseTypeBean.statusCode == 200 && getOverBuyCourseTypeBean.data != null) {

                    if (getOverBuyCourseTypeBean.data.size() > 0) {
                        // Appends a comma after each entry, so [3, 7] is stored as "3,7," with a
                        // trailing comma.
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < getOverBuyCourseTypeBean.data.size(); i++) {
                            sb.append(getOverBuyCourseTypeBean.data.get(i)).append(",");
                        }
                        SPUtils.getInstance("SP_NAME_USER").put("SP_USER_OVERBUY_COURSETYPES", sb.toString());
                    } else {
                        // An empty list means the user has no open bought course, so the dialog
                        // asks the user to leave.
                        showCloseDialog();
                    }

                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. Both buttons finish the
     * activity, and the negative one first deletes every download record and the download
     * directory.
     */
    private void showCloseDialog() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("您还未购买班级/课程 或者您购买的班级/课程已关闭")
                .positiveText("直接退出")
                .positiveColorRes(R.color.main_color)
                .negativeText("清理缓存并退出")
                .negativeColorRes(R.color.txt_more_gray)
                .cancelable(false)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (which == DialogAction.NEGATIVE) {
                            app.getDaoSession().getVideoDownDao().deleteAll();
                            FileUtils.deleteDir(app.aliBaseDownloadPath);
                        } else if (which == DialogAction.POSITIVE) {
                        }
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void initData() {
        dealData();

        addAdapter();
    }

    /**
     * Rebuilds the layout manager and DelegateAdapter from mYears and mCourseStore, so dealData
     * must run first. For years ["2019", "其他"] the adapters are: top row, 2019 header, 2019
     * courses, 其他 header, 其他 courses.
     */
    private void addAdapter() {
        mAdapters.clear();

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // The top row always comes first, even when there are no finished downloads.
        mAdapters.add(new DownLoadManagerTopAdapter());

        for (int i = 0; i < mYears.size(); i++) {
            mAdapters.add(new DownLoadManagerYearAdapter(mYears.get(i)));
            // get does not return null here, because dealData puts a list into mCourseStore for
            // every year it adds to mYears.
            ArrayList<Course> courses = mCourseStore.get(mYears.get(i));
            for (int j = 0; j < courses.size(); j++) {
                Course course = courses.get(j);

                for (int k = 0; k < course.chapters.size(); k++) {
                    Course.Chapter chapter = course.chapters.get(k);

                }
            }
            mAdapters.add(new DownLoadManagerContentAdapter(courses));
        }

        // A new DelegateAdapter is built on every call, so setting it replaces whatever adapter
        // the RecyclerView had before.
        mDelegateAdapter.addAdapters(mAdapters);
        rvContent.setAdapter(mDelegateAdapter);
    }

    // Groups finished downloads by year, course and chapter; unfinished ones are collected separately,
    // records without a download time are deleted together with their files.
    private void dealData() {
        mYears.clear();
        mCourseStore.clear();
        mDownningDatas.clear();

        // Loads every row at once. Rows that are done are grouped, and rows still in progress go
        // to mDownningDatas.
        List<VideoDown> downDatas = app.getDaoSession().getVideoDownDao().loadAll();
        for (int i = 0; i < downDatas.size(); i++) {
            VideoDown videoDown = downDatas.get(i);
            if (TextUtils.isEmpty(videoDown.getDownTime())) {
                // Deletes the row first, then the partial ".temp" file if it exists; only when
                // there is no temp file is the file at the plain path deleted.
                app.getDaoSession().getVideoDownDao().delete(videoDown);
                File temp = new File(videoDown.getLocationurl() + ".temp");
                if (temp.exists()) {
                    temp.delete();
                } else {
                    File videoFile = new File(videoDown.getLocationurl());
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                }
                continue;
            }
            if (videoDown.getIsDone()) {
                // A done record with no year is grouped under the year "其他". One with a null or 0
                // class id goes under class id -1 with the same label, so all such records land in
                // one course.
                if (TextUtils.isEmpty(videoDown.getYear())) {
                    videoDown.setYear("其他");
                }
                if (videoDown.getClassId() == null || videoDown.getClassId() == 0) {
                    videoDown.setClassId(-1);
                    videoDown.setClassName("其他");
                }

                // Example: records (2019, class 5, chapter 2), (2019, class 5, chapter 3) and
                // (2019, class 5, chapter 2) give one year, one course with id 5, and two
                // chapters, the first holding two sections.
                if (mYears.contains(videoDown.getYear())) {
                    ArrayList<Course> courses = mCourseStore.get(videoDown.getYear());

                    // Linear search by class id within this year; -1 means the course is not there
                    // yet.
                    int classIndex = -1;
                    for (int j = 0; j < courses.size(); j++) {
                        if (courses.get(j).id == videoDown.getClassId()) {
                            classIndex = j;
                            break;
                        }
                    }

                    if (classIndex == -1) {
                        ArrayList<Course.Chapter> chapters = new ArrayList<>();
                        ArrayList<VideoDown> sections = new ArrayList<>();
                        sections.add(videoDown);
                        // A new course starts with one chapter that holds only this record.
                        chapters.add(new Course.Chapter(videoDown.getClassName(),
                                videoDown.getResName(),
                                videoDown.getChapterId(),
                                videoDown.getChapterName(),
                                sections));
                        courses.add(new Course(videoDown.getClassId(), videoDown.getClassName(), chapters));
                    } else {
                        Course course = courses.get(classIndex);

                        // Chapters are matched by id only within the course found above.
                        int chapterIndex = -1;
                        for (int j = 0; j < course.chapters.size(); j++) {
                            if (course.chapters.get(j).id == videoDown.getChapterId()) {
                                chapterIndex = j;
                                break;
                            }
                        }

                        if (chapterIndex == -1) {
                            ArrayList<VideoDown> sections = new ArrayList<>();
                            sections.add(videoDown);

                            course.chapters.add(new Course.Chapter(videoDown.getClassName(),
                                    videoDown.getResName(),
                                    videoDown.getChapterId(),
                                    videoDown.getChapterName(),
                                    sections));

                        } else {
                            course.chapters.get(chapterIndex).sections.add(videoDown);
                        }
                    }
                } else {
                    // The first record of a new year creates the year, its course list, one
                    // course, one chapter and one section together.
                    String tempYear = videoDown.getYear();
                    mYears.add(tempYear);

                    ArrayList<Course> courses = new ArrayList<>();
                    ArrayList<Course.Chapter> chapters = new ArrayList<>();
                    ArrayList<VideoDown> sections = new ArrayList<>();

                    sections.add(videoDown);
                    chapters.add(new Course.Chapter(videoDown.getClassName(), videoDown.getResName(), videoDown.getChapterId(), videoDown.getChapterName(), sections));
                    Course course = new Course(videoDown.getClassId(), videoDown.getClassName(), chapters);
                    courses.add(course);

                    mCourseStore.put(tempYear, courses);
                }
            } else {
                mDownningDatas.add(videoDown);
            }
        }
    }

    @Override
    protected void initListener() {
        // The right-hand title text opens the clear dialog through onClick below.
        titleTvRight.setOnClickListener(this);
    }

    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv_right:
                showClearDialog();
                break;
        }
    }

    /**
     * Asks before deleting every download record and the whole download directory. On confirm the
     * lists are rebuilt from the now-empty table.
     */
    private void showClearDialog() {
        new MaterialDialog.Builder(mContext)
                .title("清理")
                .content("将清理所有的视频")
                .positiveText("确定")
                .positiveColorRes(R.color.main_color)
                .negativeText("取消")
                .negativeColorRes(R.color.txt_more_gray)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            app.getDaoSession().getVideoDownDao().deleteAll();
                            FileUtils.deleteDir(app.aliBaseDownloadPath);

                            // initData rereads the table and calls addAdapter, which puts a fresh
                            // adapter on the RecyclerView.
                            initData();
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView viewById = findViewById(R.id.tv_available_space);
        // Refreshed on every resume, so space freed or used elsewhere shows up when the user comes
        // back.
        viewById.setText("可用空间：" + StorageCardUtil.getSDAvailableSize(mContext));
    }

    /**
     * Single-row adapter at the top showing how many downloads are unfinished.
     */
    class DownLoadManagerTopAdapter extends DelegateAdapter.Adapter<DownLoadManagerTopAdapter.DownLoadManagerTopViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            return singleLayoutHelper;
        }

        @Override
        public DownLoadManagerTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_downmanager_top, parent, false);
            return new DownLoadManagerTopViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(DownLoadManagerTopViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class DownLoadManagerTopViewHolder extends RecyclerView.ViewHolder {

            TextView tvDowningNum;

            public DownLoadManagerTopViewHolder(View itemView) {
                super(itemView);
                tvDowningNum = itemView.findViewById(R.id.tv_downing_num);
                // The count is set once, when the holder is created; onBindViewHolder leaves it
                // unchanged.
                tvDowningNum.setText(String.valueOf(mDownningDatas.size()));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nothing downloading only a toast is shown. Otherwise the list is
                        // wrapped and passed to the downloading screen under
                        // "INTENT_EXTRA_ENTITY".
                        if (mDownningDatas.size() == 0) {
                            ToastUtils.ToastShort(mContext, "没有正在下载的文件");
                        } else {
                            Intent downingIntent = new Intent(mContext, AliDowningLinearLayoutActivity.class);
                            DowningDatasEntity downingDatasEntity = new DowningDatasEntity(mDownningDatas);
                            downingIntent.putExtra("INTENT_EXTRA_ENTITY", downingDatasEntity);
                            startActivity(downingIntent);
                        }
                    }
                });
            }
        }
    }

    /**
     * One-row header that shows the year it was built with.
     */
    class DownLoadManagerYearAdapter extends DelegateAdapter.Adapter<DownLoadManagerYearAdapter.DownLoadManagerYearViewHolder> {

        String year;

        public DownLoadManagerYearAdapter(String year) {

            this.year = year;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            return singleLayoutHelper;
        }

        @Override
        public DownLoadManagerYearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_downmanager_year, parent, false);
            return new DownLoadManagerYearViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(DownLoadManagerYearViewHolder holder, int position) {
            // Casts the row's root view, so the root of the year layout must be a TextView.
            TextView textView = (TextView) holder.itemView;
            textView.setText(year + "年课程下载");
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class DownLoadManagerYearViewHolder extends RecyclerView.ViewHolder {
            public DownLoadManagerYearViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Shows one row per course of a single year.
     */
    class DownLoadManagerContentAdapter extends DelegateAdapter.Adapter<DownLoadManagerContentAdapter.DownLoadManagerContentViewHolder> {

        ArrayList<Course> courses;

        public DownLoadManagerContentAdapter(ArrayList<Course> courses) {
            this.courses = courses;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            return linearLayoutHelper;
        }

        @Override
        public DownLoadManagerContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_downmanage, parent, false);
            return new DownLoadManagerContentViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(DownLoadManagerContentViewHolder holder, int position) {
            final Course course = courses.get(position);

            holder.tvTitle.setText(course.title);

            // Counts every section in every chapter and adds up their getTotalSize values.
            // Chapters with 3 and 2 sections give 5, and section sizes of 120 and 80 give "200M".
            int videoNum = 0;
            int videoSize = 0;
            for (int i = 0; i < course.chapters.size(); i++) {
                Course.Chapter chapter = course.chapters.get(i);

                for (int j = 0; j < chapter.sections.size(); j++) {
                    videoNum++;

                    videoSize += chapter.sections.get(j).getTotalSize();
                }
            }
            holder.tvVideoNum.setText(videoNum + "课件");
            holder.tvVideoSize.setText(videoSize + "M");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a course opens the finished-downloads screen with that course's
                    // chapters only.
                    DownOverDatasEntity downOverDatasEntity = new DownOverDatasEntity(course.chapters);
                    VideoDownOverActivity.toThis(mContext, downOverDatasEntity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }

        class DownLoadManagerContentViewHolder extends RecyclerView.ViewHolder {

            TextView tvTitle;
            TextView tvVideoNum;
            TextView tvVideoSize;

            public DownLoadManagerContentViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvVideoNum = itemView.findViewById(R.id.tv_video_num);
                tvVideoSize = itemView.findViewById(R.id.tv_video_size);
            }
        }
    }

    /**
     * Starts this screen from any context; no extras are needed.
     */
    public static void toThis(Context mContext) {
        mContext.startActivity(new Intent(mContext, DownLoadManagerActivity.class));
    }

    /**
     * In-memory grouping built by dealData: a course id and title plus its chapters, each chapter
     * holding its finished records as sections.
     */
    public static class Course {
        public int id;
        public String title;
        public ArrayList<Chapter> chapters;

        public Course(int id, String title, ArrayList<Chapter> chapters) {
            this.id = id;
            this.title = title;
            this.chapters = chapters;
        }

        /**
         * Chapters are handed to the finished-downloads screen inside a DownOverDatasEntity.
         * isExpand starts false and is not set in this class.
         */
        public static class Chapter implements Serializable {
            public String courseTitle;
            public String resName;
            public int id;
            public String chapterName;
            public boolean isExpand;
            public ArrayList<VideoDown> sections;

            public Chapter(String courseTitle, String resName, int id, String chapterName, ArrayList<VideoDown> sections) {
                this.courseTitle = courseTitle;
                this.resName = resName;
                this.id = id;
                this.chapterName = chapterName;
                this.sections = sections;
            }
        }
    }

    /**
     * Runs on the main thread when a download finishes, and rebuilds the groups and adapters from
     * storage so the new file appears in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusDownOverEntity eventBusDownOverEntity) {
        initData();
        mDelegateAdapter.removeAdapters(mAdapters);
        addAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After this no more events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
