/*
 * Shows the chapter-practice list as one RecyclerView. Chapters and the sections of the single
 * expanded chapter share one flat mDatas list, and each row's type is chosen by its class.
 * Chapters are loaded from the server when the screen opens. A section opens DoExamPreViewActivity
 * only when the course type is bought or the chapter has a share record in SPUtils. Otherwise the
 * unlock path runs: warning dialog, storage permission check, share-content request, share dialog,
 * ShareAction. A successful share writes the record and rebinds the list.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.Manifest;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.request.RequestChapterSectionTestBean;
import com.bellanix.agentliveapp.project.model.request.RequestNormalShareDataBean;
import com.bellanix.agentliveapp.project.model.response.ResponseChapterSectionTestBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNormalShareBean;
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

/**
 * Holds the list data, the expanded-chapter pointer and the share/permission state that the
 * adapter and the share flow use across callbacks.
 */
public class ChapterAndSectionActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * the storage request apart from others.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;//SD卡
    /**
     * Keeps the chapter id across the permission request, because the permission callback only
     * receives the request code and has no chapter id to pass on.
     */
    private int mShareChapterId;
    private static final String PACKAGE_URL_SCHEME = "package:";//权限设置路径

    /**
     * Tag given to both HTTP requests here so that onDestroy can cancel whichever is still
     * running.
     */
    public static final String cancelTag = ChapterAndSectionActivity.class.getSimpleName();
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    ChapterSectionAdapter mAdapter;
    /**
     * Mixed list: ChapterListBean rows followed, for the expanded chapter only, by that chapter's
     * SectionListBean objects. Both the adapter positions and the view types are read from it.
     */
    ArrayList<Object> mDatas = new ArrayList<>();
    /**
     * Null when no chapter is expanded. Section clicks read the chapter id and name from here,
     * since a section row does not reference its chapter.
     */
    ResponseChapterSectionTestBean.ChapterListBean currentExpandChapter;//当前展开的形态
    /**
     * When true, share hints are hidden and sections open without any share check.
     */
    boolean isBuy = false;//是否是购买状态

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("章节练习");
        // Bought state is a substring test: with a stored overbuy string of "3,5" and courseTypeId
        // 5, "5" is found and isBuy becomes true.
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        String overbuy = SPUtils.getInstance("SP_NAME_USER").getString("SP_USER_OVERBUY_COURSETYPES");
        if (!(overbuy == null) && overbuy.contains(String.valueOf(courseTypeId))) {
            isBuy = true;
        }
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created empty and filled later when requestData succeeds.
        rvContent.setAdapter(mAdapter = new ChapterSectionAdapter());
    }

    @Override
    protected void initData() {
        requestData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on return re-reads the per-section progress and share records from SPUtils, so
        // changes made on other screens show up.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the chapter tree for the stored course type and user. A loading dialog covers the
     * request from onStart to onFinish.
     */
    private void requestData() {
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestChapterSectionTestBean(courseTypeId, userId, "章节练习"),
                cancelTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {
                        L.Li(result);
                        ResponseChapterSectionTestBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseChapterSectionTestBean.class);
                        // A null parse, a non-200 status or an empty chapter list all lead to the
                        // no-data view instead of the list.
                        if (bean == null || bean.statusCode != 200 || bean.chapterList.size() <= 0) {
                            showNotData();
                        } else {
                            // The list is replaced, not appended to, so a reload never duplicates
                            // chapters. Only chapter objects go in, which means every chapter
                            // starts collapsed.
                            ChapterAndSectionActivity.this.mDatas.clear();
                            ChapterAndSectionActivity.this.mDatas.addAll(bean.chapterList);
                            ChapterAndSectionActivity.this.mAdapter.notifyDataSetChanged();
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

    @Override
    protected int getContentResId() {
        return R.layout.activity_chapter_section_test;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with cancelTag so their callbacks do not run against a
        // finished activity.
        KalleHttpRequest.cancle(cancelTag);
    }

    /**
     * 去分享提示
     */
    private void showShareWarningDialog(final int chapterId) {
        // Negative only dismisses. Positive starts the unlock path for the given chapter through
        // the permission check.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享到qq群或微信群即可解锁做题")
                .positiveText("分享").negativeText("取消")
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

    /**
     * 检查权限
     */
    private void checkPermission(int chapterId) {
        mShareChapterId = chapterId;
        // READ_EXTERNAL_STORAGE exists only from Jelly Bean on, so the check is skipped on older
        // systems and the flow goes straight to the share data request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            // If the permission is missing, the flow continues in onRequestPermissionsResult,
            // which reads mShareChapterId saved above.
            dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限",
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            requestShareData(chapterId);
        }
    }

    /**
     * 请求分享资源
     */
    private void requestShareData(final int chapterId) {
        // Fixed category id sent with the share-content request.
        int categotryId = 1047039;//固定值
        KalleHttpRequest.request(new RequestNormalShareDataBean(categotryId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseNormalShareBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseNormalShareBean.class);
                // Any bad response, and onFailure too, still opens the share dialog with nulls, so
                // share() falls back to its built-in title, description, thumbnail and URL.
                if (bean == null || 200 != bean.statusCode || bean.category == null) {
                    showShareDialog(chapterId, null, null, null, null);
                } else {
                    showShareDialog(chapterId, bean.category.categoryName, bean.category.categoryNote, bean.category.categoryPic, bean.category.categoryOuturl);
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

    /**
     * 分享弹框
     */
    private void showShareDialog(final int chapterId, final String title, final String desc, final String imgUrl, final String outUrl) {

        // The dialog reports the platform the user picked as an int shareType, which is passed
        // unchanged to share() together with the captured chapter id and content.
        new ShareDialogBuilder().builder(mContext).setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int shareType) {
                share(shareType, chapterId, title, desc, imgUrl, outUrl);
            }
        }).show();
    }

    /**
     * 分享
     */
    private void share(int shareType, final int chapterId, String title, String desc, String imgUrl, String outUrl) {
        // Each empty or null field is replaced by a default, so the share always has a URL, title,
        // description and thumbnail.
        String url = !TextUtils.isEmpty(outUrl) ? outUrl : "http://m.edu-site.example/";
        UMWeb web = new UMWeb(url);
        web.setTitle(TextUtils.isEmpty(title) ? "示例学堂" : title);//标题
        web.setDescription(TextUtils.isEmpty(desc) ? "欢迎来到示例学堂" : desc);//描述
        // The thumbnail comes from a remote image URL when one is given, and from the launcher
        // icon resource otherwise.
        UMImage thumb = TextUtils.isEmpty(imgUrl) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext, imgUrl);
        web.setThumb(thumb);  //缩略图
        SHARE_MEDIA platform = null;
        // Maps shareType 1 to WeChat chat, 2 to QQ, 3 to WeChat Moments and 4 to QZone.
        if (shareType == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (shareType == 2) {
            platform = SHARE_MEDIA.QQ;
        } else if (shareType == 3) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareType == 4) {
            platform = SHARE_MEDIA.QZONE;
        }


        new ShareAction(this).setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // The share record is stored under the chapter id as its own key. The
                        // adapter only tests whether that key is non-empty, so any successful
                        // share unlocks every section of that chapter.
                        SPUtils.getInstance("SP_NAME_APP").put(String.valueOf(chapterId), "分享成功");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        L.Li("分享成功了============================" + platform);
                        ToastUtils.ToastShort(mContext, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");
                        L.Li(t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        L.Li("取消了===================================分享" + platform);
                        ToastUtils.ToastShort(mContext, "分享取消");

                    }
                }).share();
    }


    /**
     * 友盟分享的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands each activity result to UMShareAPI, so the share SDK can process the replies of
        // the platform apps it launched and fire the listener above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 动态权限申请
     */
    private void dynamicRequestPermission(String msg, final int requestCode, final String permission) {
        // A rationale dialog is shown first when the system says one should be (the user denied
        // before), and the system prompt appears only after Confirm. Otherwise the request is made
        // directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(msg)
                    .positiveText("确认").negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {
                                ActivityCompat.requestPermissions(ChapterAndSectionActivity.this, new String[]{permission}, requestCode);
                            }
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // An empty grantResults array (the request was interrupted) matches neither branch, so
            // nothing happens. A denial offers the settings page, and a grant continues with the
            // saved chapter id.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                goSetting();
            } else if (grantResults.length > 0) {
                requestShareData(mShareChapterId);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shown after a denial. Positive leaves for the system settings page, where the user can grant
     * the permission by hand.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享需您同意读取内存卡权限")
                .positiveText("去设置").negativeText("取消")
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme plus this app's package name makes the details screen open for
        // this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    /**
     * Renders mDatas as two row kinds and owns the expand/collapse logic, which changes mDatas and
     * then calls a full notifyDataSetChanged.
     */
    class ChapterSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type values returned by getItemViewType and tested in onCreateViewHolder. Any
         * non-chapter object counts as SECTION.
         */
        public static final int CHAPTER = 1;
        public static final int SECTION = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Picks the layout by view type, so each holder type is always bound with the matching
            // bean class in onBindViewHolder.
            if (CHAPTER == viewType) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_chapter, parent, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_section, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ChapterViewHolder) {
                final ResponseChapterSectionTestBean.ChapterListBean chapter = (ResponseChapterSectionTestBean.ChapterListBean) mDatas.get(position);
                ((ChapterViewHolder) holder).chapterTitle.setText(chapter.chapterName);
                // Builds the stats line. For example, rightRate 80, totalRightRate 65, chapterHard
                // 3 and chapterExamProportion 10 give "个人：80%     全网：65%     难度：3     考试占比：10分".
                StringBuffer sb = new StringBuffer();
                sb.append("个人：");
                sb.append(chapter.rightRate);
                sb.append("%     ");
                sb.append("全网：");
                sb.append(chapter.totalRightRate);
                sb.append("%     ");
                sb.append("难度：");
                sb.append(chapter.chapterHard);
                sb.append("     ");
                // A proportion of 0 leaves out the exam-share part completely.
                if (0 != chapter.chapterExamProportion) {
                    sb.append("考试占比：");
                    sb.append(chapter.chapterExamProportion);
                    sb.append("分");
                }

                ((ChapterViewHolder) holder).tvStatistics.setText(sb);
                //每次绑定数据以当前状态为主
                if (chapter.isExpand) {
                    // Every style property is set in both branches, because recycled holders keep
                    // whatever the previous chapter set.
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ThreeF8));
                    ((ChapterViewHolder) holder).chapterTitle.setTextColor(getResources().getColor(R.color.main_color));
                    ((ChapterViewHolder) holder).chapterExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_flag_expand);
                    ((ChapterViewHolder) holder).chapterExpandFlagArrow.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_down);
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    ((ChapterViewHolder) holder).chapterTitle.setTextColor(Color.parseColor("#3C4A55"));
                    ((ChapterViewHolder) holder).chapterExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_flag_noexpand);
                    ((ChapterViewHolder) holder).chapterExpandFlagArrow.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_right);
                }
                //显示分享提示
                if (chapter.sectionList == null || chapter.sectionList.size() <= 0) {
                    ((ChapterViewHolder) holder).shareNotify.setVisibility(View.VISIBLE);
                    ((ChapterViewHolder) holder).shareNotify.setText("尚未更新");
                } else {
                    // With sections present, the hint text is always "分享即可解锁". Only its visibility
                    // depends on the bought state and on the share record.
                    if (isBuy) {
                        ((ChapterViewHolder) holder).shareNotify.setVisibility(View.GONE);
                    } else {
                        //判断是否分享过
                        String shareRecord = SPUtils.getInstance("SP_NAME_APP").getString(String.valueOf(chapter.chapterId));
                        // Any non-empty value stored under the chapter id counts as shared. The
                        // value itself is never compared.
                        if (TextUtils.isEmpty(shareRecord)) {
                            ((ChapterViewHolder) holder).shareNotify.setVisibility(View.VISIBLE);
                        } else {
                            ((ChapterViewHolder) holder).shareNotify.setVisibility(View.GONE);
                        }
                    }
                    ((ChapterViewHolder) holder).shareNotify.setText("分享即可解锁");
                }
                // A new listener is attached on every bind, so it captures the chapter now bound
                // to this holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //没有就不能展开
                        if (chapter.sectionList == null || chapter.sectionList.size() <= 0) {
                            // A chapter without sections never expands and never becomes
                            // currentExpandChapter.
                            ToastUtils.ToastShort(mContext, "本章试题尚未更新");
                            return;
                        }
                        //当前是未展开
                        if (!chapter.isExpand) {
                            // Inserts before removing, because getAdapterPosition is the position
                            // before the change. Example: with A expanded, [A,a1,a2,B,C] becomes
                            // [A,a1,a2,B,b1,C] when B (position 3) is tapped, then [A,B,b1,C].
                            mDatas.addAll(holder.getAdapterPosition() + 1, chapter.sectionList);
                            // Removal is by object, so it works whether the old sections sit above
                            // or below the insertion point. This keeps at most one chapter
                            // expanded.
                            if (currentExpandChapter != null) {
                                currentExpandChapter.isExpand = false;
                                for (int i = 0; i < currentExpandChapter.sectionList.size(); i++) {
                                    mDatas.remove(currentExpandChapter.sectionList.get(i));
                                }
                            }
                            currentExpandChapter = chapter;
                        } else {
                            // Collapsing the expanded chapter removes its sections and clears the
                            // pointer, so no chapter is expanded afterwards.
                            mDatas.removeAll(chapter.sectionList);
                            currentExpandChapter = null;
                        }
                        // The flag is flipped after the list is changed. The full refresh then
                        // rebinds every row with the new expand styling and fresh positions.
                        chapter.isExpand = !chapter.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Section rows show progress from a comma-separated string stored under sectionId
                // + "DONE" and compare it with sectionExamNum.
                final ResponseChapterSectionTestBean.ChapterListBean.SectionListBean section = (ResponseChapterSectionTestBean.ChapterListBean.SectionListBean) mDatas.get(position);
                ((SectionViewHolder) holder).sectionTitle.setText(section.sectionName);
                //显示进度
                String s = SPUtils.getInstance("SP_NAME_USER").getString(section.sectionId + "DONE", "");
                // The split count is used only when the string is non-empty, because splitting ""
                // still returns one element. For example, "3,7,9" gives 3, so the row shows "3/"
                // followed by sectionExamNum.
                int lenght = s.split(",").length;
                int progress = 0;
                if (TextUtils.isEmpty(s)) {
                    progress = 0;
                } else {
                    progress = lenght;
                }
                ((SectionViewHolder) holder).txtProgress.setText(progress + "/" + section.sectionExamNum);


                // viewDecorate is hidden on the first section under its chapter (the previous item
                // is the chapter) and shown between sections.
                if (position - 1 >= 0) {
                    if (mDatas.get(position - 1) instanceof ResponseChapterSectionTestBean.ChapterListBean) {
                        ((SectionViewHolder) holder).viewDecorate.setVisibility(View.INVISIBLE);
                    } else {
                        ((SectionViewHolder) holder).viewDecorate.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((SectionViewHolder) holder).viewDecorate.setVisibility(View.INVISIBLE);
                }


                // viewDecorate1 is hidden on the last section, when the next item is a chapter or
                // the list ends there.
                if (position + 1 < mDatas.size()) {
                    if (mDatas.get(position + 1) instanceof ResponseChapterSectionTestBean.ChapterListBean) {
                        ((SectionViewHolder) holder).viewDecorate1.setVisibility(View.INVISIBLE);
                    } else {
                        ((SectionViewHolder) holder).viewDecorate1.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((SectionViewHolder) holder).viewDecorate1.setVisibility(View.INVISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String shareRecord = SPUtils.getInstance("SP_NAME_APP").getString(String.valueOf(ChapterAndSectionActivity.this.currentExpandChapter.chapterId));
                        // Without a purchase or a share record for the expanded chapter, the click
                        // starts the unlock flow. Otherwise it opens the exam preview with the
                        // chapter and section ids and names.
                        if (!isBuy && TextUtils.isEmpty(shareRecord)) {
                            showShareWarningDialog(ChapterAndSectionActivity.this.currentExpandChapter.chapterId);
                        } else {
                            DoExamPreViewActivity.toThis(mContext, new ExamIntentConfigBean(
                                    ChapterAndSectionActivity.this.currentExpandChapter.chapterId,
                                    section.sectionId,
                                    ChapterAndSectionActivity.this.currentExpandChapter.chapterName,
                                    section.sectionName
                            ));
                        }

                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The class of each mDatas entry decides the row type, so mDatas must contain only
            // these two bean types.
            if (mDatas.get(position) instanceof ResponseChapterSectionTestBean.ChapterListBean) {
                return CHAPTER;
            } else {
                return SECTION;
            }
        }

        /**
         * Views of a chapter row, bound by ButterKnife from item_exam_chapter.
         */
        class ChapterViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;
            @BindView(R.id.chapter_title)
            TextView chapterTitle;
            @BindView(R.id.chapter_expand_flag_arrow)
            ImageView chapterExpandFlagArrow;
            @BindView(R.id.tv_statistics)
            TextView tvStatistics;
            @BindView(R.id.share_notify)
            TextView shareNotify;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the @BindView fields from the inflated row.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Views of a section row, bound by ButterKnife from item_exam_section. The two decorate
         * views are toggled by where the section sits in the list.
         */
        class SectionViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.view_decorate_1)
            View viewDecorate1;
            @BindView(R.id.view_decorate)
            View viewDecorate;
            @BindView(R.id.section_title)
            TextView sectionTitle;
            @BindView(R.id.txtProgress)
            TextView txtProgress;

            public SectionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
