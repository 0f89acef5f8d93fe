/*
 * Lets a user pick video sections of one course resource and queue them for offline download.
 * requestData fetches the category, chapter and section tree and stores it in mDatas, a flat list.
 * The inner adapter expands and collapses that list in place, and clicks on section rows fill
 * mDownLoadDatas. Pressing download runs download, then checkMyPermission, then gotoDown, which
 * saves a pending VideoDown row per section and then calls requestPlayAuth to hand the play tokens
 * to the Aliyun download manager. mDownOverSectionId is loaded from the database in onResume and
 * marks rows already queued or downloaded, and gotoDown and requestPlayAuth also update it.
 */
package com.bellanix.agentliveapp.project.video.activity;

import bravizo.utils.NetworkUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalnoza.dao.VideoDownDao;
import cn.zalnoza.entity.VideoDown;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassCatalogBean;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.StorageCardUtil;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyClassGoDownLoadActvity extends BaseActivity {

    /**
     * Used as the tag on both network requests, so they can be cancelled as a group under this one
     * tag.
     */
    public static final String cancelTag = MyClassGoDownLoadActvity.class.getSimpleName();
    /**
     * Request code that onRequestPermissionsResult checks before it calls gotoDown or goSetting.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    /**
     * Prefix joined to the package name to build the URI of this app's system settings page.
     */
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * The rows the RecyclerView shows, in display order, as a mix of category, chapter and section
     * beans. Expanding a row inserts its children right after it, and collapsing removes them.
     */
    ArrayList<Object> mDatas = new ArrayList<>();
    /**
     * Inner adapter that reads mDatas, mDownLoadDatas and mDownOverSectionId directly.
     */
    MyVideoGoDownLoadAdapter mAdapter;
    /**
     * Course passed in through the Intent; gotoDown copies its name, id and year into each saved
     * record.
     */
    ResponseMyClassBean.ClassListBean mCourseBean;
    /**
     * Resource passed in through the Intent; its resourseId keys the catalog request, and its name
     * and id go into saved records.
     */
    ResponseMyClassResBean.ResourseListBean mResBean;
    @BindView(R.id.tv_available_space)
    TextView tvAvailableSpace;
    @BindView(R.id.tv_checked_num)
    TextView tvCheckedNum;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    AliyunDownloadManager aliyunDownloadManager;

    /**
     * Sections the user has ticked but not yet queued. gotoDown clears it after queuing them.
     */
    List<ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean> mDownLoadDatas = new ArrayList<>();
    /**
     * Holds sectionVideoUrl2 values (stored as VedioUrl), not section ids. A section whose URL is
     * in this list is drawn checked and disabled.
     */
    ArrayList<String> mDownOverSectionId = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_class_go_download;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        // Download manager instance created from the activity context. requestPlayAuth fetches its
        // own instance from the application context.
        aliyunDownloadManager = AliyunDownloadManager.getInstance(mContext);
        titleTxt.setText("选择下载");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("下载管理");

        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyVideoGoDownLoadAdapter();
        rvContent.setAdapter(mAdapter);

        tvAvailableSpace = findViewById(R.id.tv_available_space);
        // Shows the free storage text from StorageCardUtil, computed once when the view is built.
        String sdAvailableSize = StorageCardUtil.getSDAvailableSize(mContext);
        tvAvailableSpace.setText(sdAvailableSize);
    }

    @Override
    protected void initData() {
        // Both extras are read under the keys that toThis writes, and they must be set before
        // requestData runs, because it reads mResBean.
        mCourseBean = (ResponseMyClassBean.ClassListBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        mResBean = (ResponseMyClassResBean.ResourseListBean) getIntent().getSerializableExtra("INTENT_EXTRA_RES_ENTITY");
        requestData();
    }

    /**
     * Rebuilds the list of taken video URLs each time the screen returns, so downloads queued or
     * removed elsewhere show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //判断是否下载过
        mDownOverSectionId.clear();
        // Loads every VideoDown row, finished or not, so pending downloads are also locked in the
        // list.
        List<VideoDown> videoDowns = app.getDaoSession().getVideoDownDao().loadAll();
        for (VideoDown videoDown : videoDowns) {
            mDownOverSectionId.add(videoDown.getVedioUrl());
        }
        // Guard for a resume that happens before initView has created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back closes the screen, the right title text opens the download manager screen, and the
     * download button starts the checks in download.
     */
    @OnClick({R.id.title_iv_left, R.id.title_tv_right, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_tv_right:
                DownLoadManagerActivity.toThis(mContext);
                break;
            case R.id.tv_download:
                download();
                break;
        }
    }

    /************************************************
     ** 请求章节列表
     ************************************************/
    private void requestData() {
        // Fetches the catalog of mResBean.resourseId. The loading dialog is shown in onStart and
        // hidden in onFinish, whether the request succeeds or fails.
        KalleHttpRequest.request(new RequestMyClassCatalogBean(mResBean.resourseId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                hideNetError();
                ResponsePartChapterAndSectionBean bean = GsonWrapper.instanceOf().parseJson(result, ResponsePartChapterAndSectionBean.class);
                // A null bean, a status other than 200, or an empty category list all end in the
                // "not updated" state, and mDatas is left untouched.
                if (bean != null && bean.statusCode == 200 && bean.courseCategoryList != null && bean.courseCategoryList.size() > 0) {

                    int categoryNum = bean.courseCategoryList.size();
                    for (int i = 0; i < categoryNum; i++) {
                        ResponsePartChapterAndSectionBean.CourseCategoryListBean categoryListBean = bean.courseCategoryList.get(i);
                        if (categoryListBean.chapterList != null && categoryListBean.chapterList.size() > 0) {
                            int chapterNum = categoryListBean.chapterList.size();
                            for (int j = 0; j < chapterNum; j++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean = categoryListBean.chapterList.get(j);
                                // Copies parent names and ids down to each chapter and section, so
                                // a flattened section row still knows its chapter and category.
                                // gotoDown later reads chapterId and chapterName from the section.
                                chapterListBean.categoryName = categoryListBean.categoryName;
                                chapterListBean.categoryId = categoryListBean.id;
                                if (chapterListBean.sectionList != null && chapterListBean.sectionList.size() > 0) {
                                    int sectionNum = chapterListBean.sectionList.size();
                                    for (int k = 0; k < sectionNum; k++) {
                                        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionListBean = chapterListBean.sectionList.get(k);
                                        sectionListBean.chapterId = chapterListBean.chapterId;
                                        sectionListBean.chapterName = chapterListBean.chapterName;
                                        sectionListBean.categoryId = categoryListBean.id;
                                    }
                                }

                            }
                        }

                    }

                    // Only the top-level categories go into the list, so everything starts
                    // collapsed and children are added when their parent is expanded.
                    mDatas.clear();
                    mDatas.addAll(bean.courseCategoryList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("还未更新");
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /************************************************
     ** 去下载
     ************************************************/
    private void download() {
        // With no network, a toast is shown and nothing else happens.
        if (!NetworkUtils.isNetworkAvalible(mContext)) {
            ToastUtils.ToastShort(mContext, "请检查您的网络是否开启。");
            return;
        }
        //是否允许在移动网络下下载
        if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_DOWN", false)) {
            ToastUtils.ToastShort(mContext, "您已允许在3/4G网络下进行下载，如需关闭请在个人中心->设置中关闭。");
            checkMyPermission();
        } else {
            //wifi
            if (NetworkUtils.isWifiEnabled(mContext)) {
                checkMyPermission();
            }
            //蜂窝移动等
            else {
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("您现在未处于wifi状态，")
                        .positiveText("下载")
                        .negativeText("取消")
                        .positiveColorRes(R.color.main_color)
                        .negativeColorRes(R.color.main_color)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which == DialogAction.POSITIVE) {
                                    checkMyPermission();
                                } else if (which == DialogAction.NEGATIVE) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * If the Aliyun encrypted file already exists, the download goes ahead. If not, it is copied
     * from raw resources first, and the download config is set up only after that copy succeeds. A
     * failed copy shows a toast and queues nothing.
     */
    private void checkMyPermission() {
        if (app.isAliEncryptedFileExist()) {
            gotoDown();
        } else {
            if (app.copyFilesFromRaw()) {
                app.initAliYunDownConfig();
                gotoDown();
            } else {
                ToastUtils.ToastShort(mContext, "解析文件保存失败，请稍后重试");
            }
        }
    }

    /**
     * Queues the selected sections: it saves one pending record each, marks them as taken, asks
     * for play tokens, and then clears the selection.
     */
    private void gotoDown() {

        // An empty selection only shows a toast.
        if (mDownLoadDatas.size() == 0) {
            ToastUtils.ToastShort(mContext, "请选择要下载的视频");
            return;
        }
        // Downloads saved but not yet finished count against the shared limit.
        List<VideoDown> unDownViedos = app.getDaoSession().getVideoDownDao().queryBuilder().where(VideoDownDao.Properties.IsDone.eq(false)).list();
        int size = unDownViedos.size();
        // The limit is 10 pending downloads in total. With 7 pending and 4 selected, 11 > 10, so a
        // dialog says 3 more are possible and nothing is saved. Both dialog buttons only dismiss
        // it.
        if ((mDownLoadDatas.size() + size) > 10) {
            new MaterialDialog.Builder(mContext)
                    .title("温馨提示")
                    .content("本程序支持最多同时下载10节视频，你选中了" + mDownLoadDatas.size() + "节,你还可以下载" + (10 - size) + "节视频")
                    .positiveText("确认")
                    .positiveColorRes(R.color.main_color)
                    .negativeText("取消")
                    .negativeColorRes(R.color.txt_more_gray)
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // Builds a comma-separated list of the video ids with a trailing comma, for example
            // "a,b,". requestPlayAuth sends it and later splits it again to find these same
            // records.
            StringBuffer vids = new StringBuffer();
            for (int i = 0; i < mDownLoadDatas.size(); i++) {
                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionListBean = mDownLoadDatas.get(i);
                // Sections with no sectionVideoUrl2 are skipped. The row click never adds such
                // sections, so this only guards the loop.
                if (!TextUtils.isEmpty(sectionListBean.sectionVideoUrl2)) {
                    vids.append(sectionListBean.sectionVideoUrl2);
                    vids.append(',');

                    // Each record starts with zero sizes, not paused and not done. Its VedioUrl is
                    // the key used later for the locked row state and for deleting it if the token
                    // request fails.
                    VideoDown videoDown = new VideoDown();
                    videoDown.setClassName(mCourseBean.className);
                    videoDown.setClassId(mCourseBean.classId);
                    videoDown.setResName(mResBean.resourseName);
                    videoDown.setResID(mResBean.resourseId);
                    videoDown.setVedioId(sectionListBean.sectionId);
                    videoDown.setVedioUrl(sectionListBean.sectionVideoUrl2);
                    videoDown.setTotalSize(0);
                    videoDown.setOverDownSize(0);
                    videoDown.setIsPause(false);
                    videoDown.setName(sectionListBean.sectionName);
                    videoDown.setTeacher("");
                    videoDown.setHantout("");
                    // Local file path made from the base download path, the section id and the
                    // current time in milliseconds. For example, section 42 becomes base + "42" +
                    // millis + ".rmyx".
                    videoDown.setLocationurl(app.aliBaseDownloadPath + sectionListBean.sectionId + System.currentTimeMillis() + ".rmyx");
                    videoDown.setIsDone(false);
                    videoDown.setChapterId(sectionListBean.chapterId);
                    videoDown.setChapterName(sectionListBean.chapterName);
                    videoDown.setChapterOrder("?");
                    videoDown.setSectionOrder("");
                    videoDown.setYear(String.valueOf(mCourseBean.classBelongYear));
                    videoDown.setIsEncode(false);
                    videoDown.setDownTime(String.valueOf(System.currentTimeMillis()));
                    app.getDaoSession().getVideoDownDao().save(videoDown);

                    // Marks the section as taken right away, so the refresh below draws it checked
                    // and disabled before the tokens come back.
                    mDownOverSectionId.add(sectionListBean.sectionVideoUrl2);
                }
            }
            // The request is asynchronous and already holds its own copy of the id string, so
            // clearing the selection next does not affect it.
            requestPlayAuth(vids.toString());

            //清楚数据
            mDownLoadDatas.clear();
            tvCheckedNum.setText("0");
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * GET request that sends the comma-separated video ids and the build's dealerId. Each returned
     * video's ID and PlayAuth are passed to prepareDownloadMedia.
     */
    private void requestPlayAuth(String ids) {
        SimpleUrlRequest.Api request = Kalle.get("http://api.example/getAuth?videoIds=" + ids + "&dealerId=" + BuildConfig.dealerId);
        ((SimpleUrlRequest.Api) request.tag(cancelTag)).perform(new Callback<String, Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResponse(SimpleResponse<String, Object> response) {
                // A failed response, an empty body, a status other than "200" (compared as a
                // string) and an empty video list all go to onException.
                if (response != null && response.isSucceed()) {
                    String result = response.succeed();
                    if (TextUtils.isEmpty(result)) {
                        onException(new Exception());
                    } else {
                        PlayAuthTokensBean playauthToken = GsonWrapper.instanceOf().parseJson(result, PlayAuthTokensBean.class);
                        if (playauthToken == null || !"200".equals(playauthToken.statusCode) || playauthToken.videos.size() <= 0) {
                            onException(new Exception());
                        } else {
                            for (int j = 0; j < playauthToken.videos.size(); j++) {
                                PlayAuthTokensBean.VideosBean videosBean = playauthToken.videos.get(j);
                                // Builds one auth object per returned video and prepares its
                                // download. Videos missing from the response get no auth here, and
                                // their records stay pending.
                                AliyunPlayAuth.AliyunPlayAuthBuilder authBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                                authBuilder.setVid(videosBean.ID);
                                authBuilder.setPlayAuth(videosBean.PlayAuth);
                                AliyunPlayAuth playAuth = authBuilder.build();
                                AliyunDownloadManager.getInstance(getApplicationContext()).prepareDownloadMedia(playAuth);
                            }
                        }
                    }
                } else {
                    onException(new Exception());
                }
            }


            // Undoes gotoDown for this batch. It deletes the not-done records whose VedioUrl is in
            // ids, unmarks them in mDownOverSectionId, and redraws the rows so they can be
            // selected again. String.split drops trailing empty strings, so "a,b," becomes
            // ["a","b"].
            @Override
            public void onException(Exception e) {
                // 没拿到授权就下载不了：删掉这次存下的待下载记录
                app.getDaoSession().getVideoDownDao().deleteInTx(app.getDaoSession().getVideoDownDao().queryBuilder()
                        .where(VideoDownDao.Properties.VedioUrl.in((Object[]) ids.split(",")), VideoDownDao.Properties.IsDone.eq(false)).list());
                mDownOverSectionId.removeAll(Arrays.asList(ids.split(",")));
                mAdapter.notifyDataSetChanged();
                ToastUtils.ToastShort(mContext, "下载失败，请稍后重试");
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /************************************************
     ** 请求权限
     ************************************************/
    private void requestPermission(String content, int requestCode, String... permissions) {
        ArrayList<String> tempPermissions = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                tempPermissions.add(permissions[i]);
            }
        }
        if (tempPermissions.size() == 0) {
            goSetting();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("权限申请")
                    .setMessage(content)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // tempPermissions is non-empty on this path, so list2Array returns a
                            // real array here.
                            ActivityCompat.requestPermissions(MyClassGoDownLoadActvity.this, list2Array(tempPermissions), requestCode);
                        }
                    }).setNegativeButton("取消", null)
                    .create()
                    .show();
        }
    }

    /**
     * Any denied result sends the user to the settings dialog. If all are granted, queuing
     * continues. With an empty grantResults the loop does not run, the flag stays true, and
     * gotoDown runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            boolean isAllGranted = true;

            for (int i = 0; i < grantResults.length; i++) {
                L.Li("============================" + grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }
            }

            if (isAllGranted) {
                gotoDown();
            } else {
                goSetting();
            }
        } else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tells the user storage permission is needed. The positive button opens this app's system
     * settings page, and the negative button only dismisses.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("需要使用读取存储卡权限")
                .positiveText("去设置")
                .negativeText("取消")
                .positiveColorRes(R.color.main_color)
                .negativeColorRes(R.color.main_color)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            startAppSettings();
                        } else if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        }
                    }
                })
                .show();

    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI like "package:" plus this app's package name, which the details-settings
        // action uses to pick the app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * Starts this screen with the course and resource beans under the two extra keys that initData
     * reads. Both beans travel as Serializable extras.
     */
    public static void toThis(Context context, ResponseMyClassBean.ClassListBean infos, ResponseMyClassResBean.ResourseListBean bean) {
        Intent intent = new Intent(context, MyClassGoDownLoadActvity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", infos);
        intent.putExtra("INTENT_EXTRA_RES_ENTITY", bean);
        context.startActivity(intent);
    }


    /**
     * Copies the list into a new array, and returns null for a null or empty list.
     */
    private String[] list2Array(ArrayList<String> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i);
        }

        return result;
    }

    /**
     * One-message dialog in which both buttons only dismiss it.
     */
    private void showVideoNoUpdateDialog(String content) {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content(content)
                .positiveText("确认")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Draws mDatas as a three-level tree that expands and collapses in place. Click handlers
     * change mDatas directly and then refresh the whole list.
     */
    class MyVideoGoDownLoadAdapter extends RecyclerView.Adapter {
        public static final int CATEGORY = 0;
        public static final int CHAPTER = 1;
        public static final int SECTION = 2;

        /**
         * Picks the row type from the bean's class. Any other object falls back to CATEGORY.
         */
        @Override
        public int getItemViewType(int position) {
            Object bean = mDatas.get(position);
            if (bean instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean) {
                return CATEGORY;
            } else if (bean instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                return CHAPTER;
            } else if (bean instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) {
                return SECTION;
            }
            return CATEGORY;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Categories and chapters use the same row layout and differ only in how they are
            // bound. Sections use the layout with the checkbox.
            if (viewType == CATEGORY) {
                return new MyVideoGoDownLoadCategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else if (viewType == CHAPTER) {
                return new MyVideoGoDownLoadOutterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else {
                return new MyVideoGoDownLoadInnerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_video_go_download, parent, false));
            }
        }

        /**
         * Every bound state (background, arrow icon, enabled, checked) is set in each branch,
         * because recycled holders keep whatever the previous row set.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyVideoGoDownLoadCategoryViewHolder) {
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean categoryBean = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) mDatas.get(position);
                MyVideoGoDownLoadCategoryViewHolder categoryViewHolder = (MyVideoGoDownLoadCategoryViewHolder) holder;
                categoryViewHolder.tvTitle.setText(categoryBean.categoryName);
                // An expanded category gets the ui_bg background and the right-arrow drawable. A
                // collapsed one is white with the down-arrow drawable.
                if (categoryBean.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    categoryViewHolder.ivExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_right);
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    categoryViewHolder.ivExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_down);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing removes each chapter and each of that chapter's sections, and
                        // resets the chapter's isExpand. A later expand then shows the chapters
                        // collapsed, which matches their sections not being in the list.
                        if (categoryBean.isExpand) {
                            int size = categoryBean.chapterList == null ? 0 : categoryBean.chapterList.size();
                            for (int i = 0; i < size; i++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean = categoryBean.chapterList.get(i);
                                chapterListBean.isExpand = false;
                                mDatas.remove(chapterListBean);
                                int csize = chapterListBean.sectionList == null ? 0 : chapterListBean.sectionList.size();
                                for (int j = 0; j < csize; j++) {
                                    mDatas.remove(chapterListBean.sectionList.get(j));
                                }
                            }
                        } else if (categoryBean.chapterList != null) {
                            // Inserts the chapters right after the category, using the holder's
                            // position at click time. The position captured at bind time can be
                            // stale once other rows have been inserted above.
                            mDatas.addAll(holder.getAdapterPosition() + 1, categoryBean.chapterList);
                        }
                        categoryBean.isExpand = !categoryBean.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else if (holder instanceof MyVideoGoDownLoadOutterViewHolder) {
                final MyVideoGoDownLoadOutterViewHolder chapterViewHolder = (MyVideoGoDownLoadOutterViewHolder) holder;
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mDatas.get(position);
                chapterViewHolder.tvTitle.setText(chapterListBean.chapterName);
                if (chapterListBean.isExpand) {
                    chapterViewHolder.ivExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_right);
                } else {
                    chapterViewHolder.ivExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_down);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing a chapter removes only its sections. Expanding inserts them
                        // right after the chapter's current position.
                        if (chapterListBean.isExpand) {
                            int size = chapterListBean.sectionList == null ? 0 : chapterListBean.sectionList.size();
                            for (int i = 0; i < size; i++) {
                                mDatas.remove(chapterListBean.sectionList.get(i));
                            }
                        } else if (chapterListBean.sectionList != null) {
                            mDatas.addAll(chapterViewHolder.getAdapterPosition() + 1, chapterListBean.sectionList);
                        }
                        chapterListBean.isExpand = !chapterListBean.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else {
                final MyVideoGoDownLoadInnerViewHolder sectionViewHolder = (MyVideoGoDownLoadInnerViewHolder) holder;
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionListBean = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) mDatas.get(position);
                sectionViewHolder.tvSectionName.setText(sectionListBean.sectionName);

                // Rows whose video URL is already queued or downloaded are disabled, shown
                // checked, and given a translucent grey background. A disabled view ignores the
                // click listener set below.
                if (mDownOverSectionId.contains(sectionListBean.sectionVideoUrl2)) {
                    holder.itemView.setEnabled(false);
                    sectionViewHolder.cbSelect.setEnabled(false);
                    sectionViewHolder.cbSelect.setChecked(true);
                    holder.itemView.setBackgroundColor(Color.parseColor("#33000000"));
                } else {
                    holder.itemView.setEnabled(true);
                    sectionViewHolder.cbSelect.setEnabled(true);
                    holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                    // 判断是否被选中，没有被下载
                    if (mDownLoadDatas.contains(sectionListBean)) {
                        sectionViewHolder.cbSelect.setChecked(true);
                    } else {
                        sectionViewHolder.cbSelect.setChecked(false);
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds where dealerId has this exact value get an extra check. A section
                        // with no video but with sectionVideoUrl3 gets the audio-not-downloadable
                        // message instead of the not-updated one.
                        if (BuildConfig.dealerId == 5060545) {
                            if (TextUtils.isEmpty(sectionListBean.sectionVideoUrl2)) {
                                if (!TextUtils.isEmpty(sectionListBean.sectionVideoUrl3)) {
                                    showVideoNoUpdateDialog("本章节为音频课程，暂不支持下载");
                                } else {
                                    showVideoNoUpdateDialog("本章节视频尚未更新，我们会尽快更新，敬请期待");
                                }
                            } else {
                                //选中与没选中
                                if (sectionViewHolder.cbSelect.isChecked()) {
                                    //删除这条数据
                                    mDownLoadDatas.remove(sectionListBean);
                                } else {
                                    //添加进去
                                    mDownLoadDatas.add(sectionListBean);
                                }
                                sectionViewHolder.cbSelect.setChecked(!sectionViewHolder.cbSelect.isChecked());
                                tvCheckedNum.setText(String.valueOf(mDownLoadDatas.size()));
                            }
                        } else {
                            // The same toggle as above, but every empty sectionVideoUrl2 gives the
                            // not-updated message.
                            if (TextUtils.isEmpty(sectionListBean.sectionVideoUrl2)) {
                                showVideoNoUpdateDialog("本章节视频尚未更新，我们会尽快更新，敬请期待");
                            } else {
                                if (sectionViewHolder.cbSelect.isChecked()) {
                                    //删除这条数据
                                    mDownLoadDatas.remove(sectionListBean);
                                } else {
                                    //添加进去
                                    mDownLoadDatas.add(sectionListBean);
                                }
                                sectionViewHolder.cbSelect.setChecked(!sectionViewHolder.cbSelect.isChecked());
                                tvCheckedNum.setText(String.valueOf(mDownLoadDatas.size()));
                            }
                        }

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyVideoGoDownLoadInnerViewHolder extends RecyclerView.ViewHolder {
            TextView tvSectionName;
            CheckBox cbSelect;

            public MyVideoGoDownLoadInnerViewHolder(View itemView) {
                super(itemView);
                cbSelect = itemView.findViewById(R.id.cb_select);
                // The checkbox can't be tapped directly, so only the row click changes the
                // selection. onBindViewHolder enables it again for rows that are not taken.
                cbSelect.setEnabled(false);
                cbSelect.setClickable(false);
                tvSectionName = itemView.findViewById(R.id.tv_section_title);
            }
        }

        /**
         * Holder for category rows: a title and the expand arrow from item_class_chapter.
         */
        class MyVideoGoDownLoadCategoryViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView ivExpandFlag;

            public MyVideoGoDownLoadCategoryViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.chapter_title);
                ivExpandFlag = itemView.findViewById(R.id.chapter_expand_flag);
            }
        }

        /**
         * Holder for chapter rows. It binds the same view ids as the category holder but gets its
         * own view type.
         */
        class MyVideoGoDownLoadOutterViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView ivExpandFlag;

            public MyVideoGoDownLoadOutterViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.chapter_title);
                ivExpandFlag = itemView.findViewById(R.id.chapter_expand_flag);
            }
        }
    }
}
