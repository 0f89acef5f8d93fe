/*
 * Shows one of four exam categories as a list of chapters whose sections can be downloaded or
 * opened. requestData loads the chapter tree from the server into mDatas, and ExamAdapter renders
 * chapter rows plus the sections of at most one expanded chapter. Tapping a section calls
 * requestExam, which either saves the raw questions to the local DAO table or converts them, posts
 * them as a sticky EventBus event and opens DoExamActivity. Unless isBuy is set, a chapter stays
 * locked until a share succeeds, which writes a per-chapter flag to SP_NAME_APP. Sharing runs
 * warning dialog → storage permission → share-data request → platform picker → share. The adapter
 * made in initView must exist before requestData's success callback notifies it.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zalnoza.entity.DownExamBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.common.activity.HtmlActivity;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.request.RequestChapterSectionTestBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamBean;
import com.bellanix.agentliveapp.project.model.request.RequestNormalShareDataBean;
import com.bellanix.agentliveapp.project.model.request.RequestZsjExamVipBean;
import com.bellanix.agentliveapp.project.model.response.ResponseChapterSectionTestBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNormalShareBean;
import com.bellanix.agentliveapp.project.model.response.ResponseZsjExamVipBean;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.ShareDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamActivity extends BaseActivity {

    /**
     * Prefix for the data URI of the settings intent; startAppSettings appends getPackageName() to
     * it.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Request code shared by dynamicRequestPermission and onRequestPermissionsResult; results with
     * any other code are passed on to super.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    /**
     * Chapter whose share is waiting on the permission prompt; checkPermission sets it so
     * onRequestPermissionsResult can resume requestShareData with it after a grant.
     */
    private int mShareChapterId;
    /**
     * Tag passed with every request this activity makes.
     */
    public static final String cancelTag = ExamActivity.class.getSimpleName();
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Flat adapter data: ChapterListBean rows, with the SectionListBean rows of the expanded
     * chapter inserted right after it; getItemViewType tells them apart with instanceof.
     */
    ArrayList<Object> mDatas = new ArrayList<>();
    ExamAdapter mAdapter;
    //模拟考场是1、历年真题是2、组卷模考是3、考前押题是4
    int fromWhere;
    String categoryName;
    /**
     * Section ids already saved locally: filled from the DAO in initView and extended after each
     * download, so bound rows can show the downloaded state.
     */
    ArrayList<Integer> mOverDownExam = new ArrayList<>();
    /**
     * Read once here and used by requestExam; requestData and isZsjVip read the id from
     * preferences again themselves.
     */
    int userId;
    //用来标记当前展开的章节，以及填充子条目
    ResponseChapterSectionTestBean.ChapterListBean currentExpandChapter;
    //true表示全部开放，无需分享解锁
    boolean isBuy = false;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        rootView.setBackgroundColor(Color.WHITE);
        //在初始化界面的时候进行判断
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        String overbyTypes = SPUtils.getInstance("SP_NAME_USER").getString("SP_USER_OVERBUY_COURSETYPES");
        // A plain substring test on the stored text: for course type 7 and stored text "3,7,12",
        // isBuy becomes true.
        if (overbyTypes != null && overbyTypes.contains(String.valueOf(courseTypeId))) {
            isBuy = true;
        }

        //针对特定渠道的特殊性，这里定死成true
        if (BuildConfig.dealerId == 5060545) {
            isBuy = true;
        }

        // Every stored DownExamBean contributes its section id, so rows saved in earlier sessions
        // show as downloaded.
        List<DownExamBean> downExamBeen = app.getDaoSession().getDownExamBeanDao().loadAll();
        for (int i = 0; i < downExamBeen.size(); i++) {
            mOverDownExam.add(downExamBeen.get(i).getSectionId());
        }
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExamAdapter();
        rvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Defaults to 1 when the extra is missing; any value outside 1 to 4 leaves categoryName
        // null.
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", 1);
        switch (fromWhere) {
            case 1:
                categoryName = "模拟考场";
                break;
            case 2:
                categoryName = "历年真题";
                break;
            case 3:
                categoryName = "组卷模考";
                break;
            case 4:
                categoryName = "考前押题";
                break;
        }
        titleTxt.setText(categoryName);
        // The category label is sent with the chapter request, so it has to be set before
        // requestData runs.
        requestData();
    }

    private void requestData() {
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");

        // Fetches the chapter/section tree for the stored course type, the user and the category
        // label; the loading dialog spans onStart to onFinish.
        KalleHttpRequest.request(new RequestChapterSectionTestBean(courseTypeId, userId, categoryName),
                cancelTag, new OnResponseListener() {


                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {
                        ResponseChapterSectionTestBean responseChapterSectionTestBean = GsonWrapper.instanceOf()
                                .parseJson(result, ResponseChapterSectionTestBean.class);
                        // A null parse, a status other than 200, or a missing or empty chapter
                        // list shows the empty state and leaves mDatas untouched.
                        if (responseChapterSectionTestBean == null || responseChapterSectionTestBean.statusCode != 200
                                || responseChapterSectionTestBean.chapterList == null
                                || responseChapterSectionTestBean.chapterList.size() <= 0) {
                            showNotData();
                            return;
                        }
                        //拿到返回值之后需要拼装数据
                        for (int chapterIndex = 0; chapterIndex < responseChapterSectionTestBean.chapterList.size(); chapterIndex++) {
                            ResponseChapterSectionTestBean.ChapterListBean chapter = responseChapterSectionTestBean.chapterList.get(chapterIndex);
                            if (chapter.sectionList == null) {
                                continue;
                            }
                            for (int sectionIndex = 0; sectionIndex < chapter.sectionList.size(); sectionIndex++) {
                                chapter.sectionList.get(sectionIndex).chapterId = chapter.chapterId;
                            }
                        }
                        // Clearing first keeps a retry from the network-error view from
                        // duplicating chapters; only chapters go in, and sections enter when a
                        // chapter is expanded.
                        mDatas.clear();
                        mDatas.addAll(responseChapterSectionTestBean.chapterList);
                        mAdapter.notifyDataSetChanged();
                        //普通渠道的全部解开
                        isZsjVip();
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

    /**
     * 这里对特定渠道的会员身份进行判断，非会员时加上锁定界面
     */
    private void isZsjVip() {
        // In every other build this does nothing, so access depends only on isBuy and the share
        // flags.
        if (BuildConfig.dealerId == 5060545) {
            int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
            // With no logged-in user (id 0) the membership check is skipped and no lock is added.
            if (userId == 0) return;
            KalleHttpRequest.request(new RequestZsjExamVipBean(userId), cancelTag, new OnResponseListener() {
                @Override
                public void onSucess(String result) {
                    ResponseZsjExamVipBean responseBean = GsonWrapper.instanceOf().
                            parseJson(result, ResponseZsjExamVipBean.class);
                    // Anything but status 200 with data equal to 1 goes through the same onFailure
                    // as a network error, so both paths add the lock overlay.
                    if (responseBean == null || responseBean.statusCode != 200 || responseBean.data != 1) {
                        onFailure(null);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    addLockUI();
                }
            });
        }

    }

    private void addLockUI() {
        // The layout is inflated without attaching and then added to android.R.id.content, the
        // window's content root, so it covers the title and the list; each call adds another
        // overlay.
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_exam_lock, contentParent, false);
        contentParent.addView(view);
        View ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the overlay leaves the whole screen rather than just hiding the lock.
                finish();
            }
        });
        View tvServices = view.findViewById(R.id.tvOnlinService);
        tvServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the online service chat page inside HtmlActivity.
                HtmlActivity.toThis(mContext, "http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=YOUR_WC_ID&hidetitle=1", 3);
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the network-error view is handled here; tapping it repeats the whole chapter
            // request.
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    /**
     * Loads one section's questions; isDown picks between saving them for later and opening them
     * now, and view is the tapped row or download button.
     */
    private void requestExam(final View view, final ResponseChapterSectionTestBean.ChapterListBean.SectionListBean section, final boolean isDown) {
        KalleHttpRequest.request(new RequestExamBean(userId, section.sectionId), cancelTag, new OnResponseListener() {


            @Override
            public void onStart() {
                startMyDialog();
                // The tapped view stays disabled until onFinish, so repeated taps cannot start
                // duplicate requests for the same section.
                view.setEnabled(false);
                view.setClickable(false);
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseExamBean responseExamBean = GsonWrapper.instanceOf()
                        .parseJson(result, ResponseExamBean.class);
                // If any piece is missing, a toast is shown and the questions are neither saved
                // nor opened.
                if (responseExamBean == null || responseExamBean.statusCode != 200
                        || responseExamBean.section == null || responseExamBean.section.examList == null
                        || responseExamBean.section.examList.size() <= 0) {
                    ToastUtils.ToastShort(mContext, "试题数据请求错误");
                    return;
                }
                //下载的试题存入数据库，否则直接进入做题
                if (isDown) {
                    //点击的是下载
                    DownExamBean downExamBean = new DownExamBean(currentExpandChapter.chapterId, currentExpandChapter.chapterName,
                            section.sectionId, section.sectionName, 0, 0, result);
                    // The stored row keeps the expanded chapter's id and name, the section's id
                    // and name, and the raw response text, so the questions can be parsed again
                    // without the network.
                    app.getDaoSession().getDownExamBeanDao().insert(downExamBean);
                    // Adding the id in memory lets the rebind show the downloaded label without
                    // reloading the DAO table.
                    mOverDownExam.add(section.sectionId);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The converted list is posted as a sticky event before DoExamActivity starts,
                    // so EventBus can deliver it when that activity subscribes.
                    ArrayList<ExamBean> convert = ExamConvertUtil.convert(responseExamBean.section.examList);
                    EventBus.getDefault().postSticky(convert);
                    // The config carries the chapter id copied in requestData, plus the section's
                    // id, question count, score and time from the response.
                    DoExamActivity.toThis(mContext, 1, 1, new ExamIntentConfigBean(section.chapterId, section.sectionId, responseExamBean.section.sectionExamNum,
                            responseExamBean.section.sectionExamScore, responseExamBean.section.sectionExamTime, true));
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                view.setEnabled(true);
                view.setClickable(true);
            }
        });
    }


    /**
     * fromWhere takes the 1 to 4 values listed beside the field; initData turns it into the title
     * and request label.
     */
    public static void toThis(Context context, int fromWhere) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        context.startActivity(intent);
    }


    private void showShareWarningDialog(final int chapterId) {
        // Choosing share starts the permission check and then the share flow; cancel only closes
        // the dialog.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享到qq群或微信群即可解锁做题")
                .positiveText("分享")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            checkPermission(chapterId);
                        }
                    }
                }).show();
    }

    private void checkPermission(int chapterId) {
        // Stored before either branch so the permission callback can resume the share for this
        // chapter.
        mShareChapterId = chapterId;
        //判断有没有内存卡的读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(ExamActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The flow stops here; onRequestPermissionsResult calls requestShareData once the user
            // grants the permission.
            dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }
        requestShareData(chapterId);
    }

    /**
     * 请求分享所需的信息
     */
    private void requestShareData(final int chapterId) {
        // Fetches the title, description, image and link to share; whatever the outcome, the share
        // dialog is shown, with nulls when the data is missing so share() falls back to defaults.
        KalleHttpRequest.request(new RequestNormalShareDataBean(1047039), cancelTag, new OnResponseListener() {


            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseNormalShareBean shareBean = GsonWrapper.instanceOf().parseJson(result, ResponseNormalShareBean.class);
                if (shareBean != null && shareBean.statusCode == 200 && shareBean.category != null) {
                    showShareDialog(chapterId, shareBean.category.categoryName, shareBean.category.categoryNote,
                            shareBean.category.categoryPic, shareBean.category.categoryOuturl);
                } else {
                    showShareDialog(chapterId, null, null, null, null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                showShareDialog(chapterId, null, null, null, null);
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void showShareDialog(final int chapterId, final String title, final String desc,
                                 final String imgUrl, final String outurl) {
        // The picker reports a platform number, which share() maps to a share target.
        new ShareDialogBuilder()
                .builder(mContext)
                .setListener(new ShareDialogBuilder.OnShareClickListener() {
                    @Override
                    public void onclick(int platform) {
                        share(platform, chapterId, title, desc, imgUrl, outurl);
                    }
                })
                .show();
    }

    private void share(int platform, final int chapterId, String title, String desc, String imgUrl, String outurl) {
        // Each missing or empty field gets a default: a fixed link, the app name, a welcome line
        // and the launcher icon as thumbnail.
        String outterUrl = !TextUtils.isEmpty(outurl) ? outurl : "http://m.school-site.example/";
        UMWeb web = new UMWeb(outterUrl);
        web.setTitle(TextUtils.isEmpty(title) ? "示例学堂" : title);
        web.setDescription(TextUtils.isEmpty(desc) ? "欢迎来到示例学堂" : desc);
        web.setThumb(TextUtils.isEmpty(imgUrl) ? new UMImage(mContext, R.mipmap.ic_launcher) :
                new UMImage(mContext, imgUrl));
        SHARE_MEDIA share_media = null;
        // Maps 1 to WeChat, 2 to QQ, 3 to WeChat Moments and 4 to QZone.
        if (platform == 1) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (platform == 2) {
            share_media = SHARE_MEDIA.QQ;
        } else if (platform == 3) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platform == 4) {
            share_media = SHARE_MEDIA.QZONE;
        }
        new ShareAction(this).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Writes a non-empty value under the chapter id as key; onBindViewHolder and both
                // section click handlers test this key with TextUtils.isEmpty, so the rebind below
                // unlocks the chapter.
                SPUtils.getInstance("SP_NAME_APP").put(String.valueOf(chapterId), "分享成功");
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                L.Li("分享成功了============================" + share_media);
                ToastUtils.ToastShort(mContext, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Every share error is reported as a storage permission problem.
                ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                L.Li("取消了===================================分享" + share_media);

                ToastUtils.ToastShort(mContext, "分享取消");
            }
        }).share();
    }

    //分享授权需要的回调方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so both the base class and the share API see every result; the
        // share API needs it to finish the exchange with the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * message appears only in the rationale dialog; requestCode and permission are passed through
     * so the answer reaches onRequestPermissionsResult.
     */
    private void dynamicRequestPermission(String message, final int requestCode, final String permission) {
        //用户之前对这个权限申请过时
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            //向用户说明此权限的作用，再次请求权限
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(message)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {
                                //再次请求权限
                                ActivityCompat.requestPermissions(ExamActivity.this, new String[]{permission}, requestCode);
                            }
                        }
                    })
                    .show();

        } else {
            //否则直接请求权限，被拒绝时再引导用户到设置页面开启权限
            ActivityCompat.requestPermissions(ExamActivity.this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //判断是我们申请的权限
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // One permission is requested, so only the first result is checked; an empty result
            // array does nothing.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //被拒绝时跳转到设置页面手动开启此权限
                goSetting();
            } else if (grantResults.length > 0) {
                // A grant resumes the share that checkPermission put on hold, using the chapter
                // stored in mShareChapterId.
                requestShareData(mShareChapterId);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void goSetting() {
        // Going to settings does not resume the share; the user must return and start the share
        // flow again.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享需您同意读取内存卡权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            startAppSettings();
                        }
                    }
                }).show();

    }

    private void startAppSettings() {
        // The package: URI makes the settings screen open on this app's details page, where
        // permissions can be granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        // The layout must contain the title, list, root and back-button ids bound above.
        return R.layout.activity_rv_norefresh;
    }

    /**
     * Renders mDatas as two row kinds: chapter rows that expand and collapse, and section rows
     * with a download button.
     */
    class ExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Row type constants returned by getItemViewType and switched on in onCreateViewHolder.
         */
        public static final int CHAPTER = 1;
        public static final int SECTION = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than CHAPTER gets the section layout.
            if (CHAPTER == viewType) {
                return new ExamViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam, parent, false));
            } else {
                return new UnitViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_unit, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ExamViewHolder) {
                final ResponseChapterSectionTestBean.ChapterListBean chapter = (ResponseChapterSectionTestBean.ChapterListBean) mDatas.get(position);
                ExamViewHolder examViewHolder = (ExamViewHolder) holder;
                examViewHolder.chapterTitle.setText(chapter.chapterName);

                // The expanded chapter gets a tinted background, accent title colour and a down
                // arrow; collapsed ones get white, a dark title and a right arrow.
                if (chapter.isExpand) {
                    examViewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.ThreeF8));
                    examViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.main_color));
                    examViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_down);
                } else {
                    examViewHolder.itemView.setBackgroundColor(Color.WHITE);
                    examViewHolder.chapterTitle.setTextColor(Color.parseColor("#3C4A55"));
                    examViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_right);
                }

                // The unlock hint is hidden when isBuy is set or when the chapter already has a
                // share flag; chapters without sections show the not-updated text in that label
                // instead.
                if (chapter.sectionList != null && chapter.sectionList.size() > 0) {
                    if (isBuy) {
                        examViewHolder.shareNotify.setVisibility(View.INVISIBLE);
                    } else {
                        String flagStr = SPUtils.getInstance("SP_NAME_APP").getString(String.valueOf(chapter.chapterId));
                        if (TextUtils.isEmpty(flagStr)) {
                            examViewHolder.shareNotify.setVisibility(View.VISIBLE);
                        } else {
                            examViewHolder.shareNotify.setVisibility(View.INVISIBLE);
                        }
                    }
                    examViewHolder.shareNotify.setText("分享即可解锁");
                } else {
                    examViewHolder.shareNotify.setText("尚未更新");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty chapters only show a toast and never expand, so they never become
                        // currentExpandChapter.
                        if (chapter.sectionList == null || chapter.sectionList.size() <= 0) {
                            ToastUtils.ToastShort(mContext, "本章试题尚未更新");
                            return;
                        }
                        if (chapter.isExpand) {
                            // Collapsing removes this chapter's sections from the list and leaves
                            // no chapter expanded.
                            mDatas.removeAll(chapter.sectionList);
                            currentExpandChapter = null;
                        } else {
                            // Inserting before removing keeps the adapter position valid: with
                            // [A,a1,a2,B,C] and B tapped at 3, inserting gives
                            // [A,a1,a2,B,b1,b2,C], then removing a1,a2 gives [A,B,b1,b2,C];
                            // removing first would move B to index 1.
                            mDatas.addAll(holder.getAdapterPosition() + 1, chapter.sectionList);
                            if (currentExpandChapter != null) {
                                currentExpandChapter.isExpand = false;
                                for (int itemIndex = 0; itemIndex < currentExpandChapter.sectionList.size(); itemIndex++) {
                                    mDatas.remove(currentExpandChapter.sectionList.get(itemIndex));
                                }
                            }
                            currentExpandChapter = chapter;
                        }
                        // Flipped only after the list is updated; a full refresh is used because
                        // rows were inserted and removed at two places.
                        chapter.isExpand = !chapter.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else {


                final ResponseChapterSectionTestBean.ChapterListBean.SectionListBean section = (ResponseChapterSectionTestBean.ChapterListBean.SectionListBean) mDatas.get(position);
                UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
                unitViewHolder.sectionTitle.setText(section.sectionName);
                // Downloaded sections get a disabled download label so the same section is not
                // saved twice from this screen.
                if (mOverDownExam.contains(section.sectionId)) {
                    unitViewHolder.down.setText("已下载");
                    unitViewHolder.down.setEnabled(false);
                    unitViewHolder.down.setClickable(false);
                } else {
                    unitViewHolder.down.setText("下载");
                    unitViewHolder.down.setEnabled(true);
                    unitViewHolder.down.setClickable(true);
                }

                unitViewHolder.down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Section rows are only in mDatas while their chapter is
                        // currentExpandChapter, so that chapter's flag decides whether the row is
                        // locked.
                        String flagStr = SPUtils.getInstance("SP_NAME_APP").getString(String.valueOf(currentExpandChapter.chapterId));
                        // Locked means not bought and no share flag; a locked tap shows the share
                        // prompt instead of downloading.
                        if (!isBuy && TextUtils.isEmpty(flagStr)) {
                            showShareWarningDialog(currentExpandChapter.chapterId);
                        } else {
                            requestExam(v, section, true);
                        }
                    }
                });
                unitViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same lock test as the download button, but an unlocked tap opens the
                        // questions instead of saving them.
                        String flagStr = SPUtils.getInstance("SP_NAME_APP").getString(String.valueOf(currentExpandChapter.chapterId));
                        if (!isBuy && TextUtils.isEmpty(flagStr)) {
                            showShareWarningDialog(currentExpandChapter.chapterId);
                        } else {
                            //点击进入
                            requestExam(v, section, false);


                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts chapters plus the sections of the expanded chapter.
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any entry that is not a chapter is treated as a section row.
            if (mDatas.get(position) instanceof ResponseChapterSectionTestBean.ChapterListBean) {
                return CHAPTER;
            } else {
                return SECTION;
            }
        }

        /**
         * Holds a chapter row's title, expand arrow and unlock hint, bound by ButterKnife from
         * item_exam.
         */
        class ExamViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.chapter_title)
            TextView chapterTitle;
            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;
            @BindView(R.id.share_notify)
            TextView shareNotify;

            public ExamViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


        }

        /**
         * Holds a section row's title and download button, bound by ButterKnife from
         * item_exam_unit.
         */
        class UnitViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.section_title)
            TextView sectionTitle;
            @BindView(R.id.down)
            TextView down;

            public UnitViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }
}
