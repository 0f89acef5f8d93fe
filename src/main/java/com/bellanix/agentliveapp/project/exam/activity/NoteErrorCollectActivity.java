/*
 * Shows a list of chapters for one list type, 1, 3, 4 or 5, taken from the extra passed to toThis,
 * and opens a tapped chapter's questions in DoExamActivity. requestData fills mDatas from the
 * server and the inner adapter draws rows from it; a delete event on EventBus reloads the list.
 * When isBuy is false, a chapter opens only after it has been shared once. The tap leads through a
 * prompt, a storage-permission check, a request for share content and the share itself, and a
 * successful share stores a per-chapter flag in preferences. All requests carry cancelTag, so
 * onDestroy cancels any still pending.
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
import android.widget.LinearLayout;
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
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamDelBean;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.request.RequestNormalShareDataBean;
import com.bellanix.agentliveapp.project.model.request.RequestNoteErrorCollectBean;
import com.bellanix.agentliveapp.project.model.request.RequestNoteErrorCollectExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNormalShareBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNoteErrorCollectBean;
import com.bellanix.agentliveapp.project.model.response.ResponseOneDayResultBean;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteErrorCollectActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rootView)
    LinearLayout rootView;


    /**
     * Tag attached to every request made here, so the single cancel in onDestroy stops list, exam
     * and share requests alike.
     */
    public static final String cancelTag = NoteErrorCollectActivity.class.getSimpleName();
    /**
     * Chapters shown by the adapter, which reads rows straight from this list; each replacement is
     * followed by notifyDataSetChanged.
     */
    public List<ResponseNoteErrorCollectBean.DataBean> mDatas = new ArrayList<>();
    NoteErrorCollectAdapter mAdapter;
    int userId;
    int courseTypeId;
    /**
     * True when rows open directly; false means a chapter opens only after it has been shared. Set
     * once in initView.
     */
    boolean isBuy = false;
    /**
     * List type from the intent, -1 when the extra is absent; it picks the title, the request, the
     * unlock rule and the DoExamActivity mode.
     */
    int fromWhere;
    @Override
    protected int getContentResId() {
        return R.layout.activity_rv_norefresh;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so OnDelUpdateUI receives delete events
        // only while the activity lives.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE",-1);
        // An unknown type, such as the default -1, leaves the title text unchanged.
        if(fromWhere ==1)
        {
            titleTxt.setText("我的收藏");
        }else if(fromWhere == 3){
            titleTxt.setText("我的错题");
        }else if(fromWhere == 4){
            titleTxt.setText("我的笔记");
        }else if(fromWhere == 5){
            titleTxt.setText("疑难易错");
        }

        //如果是疑难易错,需要判断是否购买了这种类型的课程
        if(5==fromWhere){
            // This local reads the course type from preferences itself rather than using the
            // field. Example: course type 7 and a stored string containing "7" give isBuy true; a
            // null string leaves isBuy false.
            int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
            String courseTypeIDs = SPUtils.getInstance("SP_NAME_USER").getString("SP_USER_OVERBUY_COURSETYPES");
            if(courseTypeIDs!=null){
                if(courseTypeIDs.contains(String.valueOf(courseTypeId))){
                    isBuy = true;
                }
            }
        }else{
            // Every other list type counts as unlocked.
            isBuy  = true;
        }

        rootView.setBackgroundColor(Color.WHITE);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new NoteErrorCollectAdapter());
    }

    @Override
    protected void initData() {
        // User and course type from preferences are sent with both the list request and the exam
        // request.
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        requestData();
    }

    private void requestData() {
        // The progress dialog opened in onStart is closed in onFinish, whether the request
        // succeeds or fails.
        KalleHttpRequest.request(new RequestNoteErrorCollectBean(courseTypeId,userId,fromWhere), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String data) {
                hideNetError();
                ResponseNoteErrorCollectBean bean = GsonWrapper.instanceOf().parseJson(data, ResponseNoteErrorCollectBean.class);
                if(bean!=null){
                    // Only a 200 status with at least one chapter replaces mDatas. Any other
                    // parsed reply shows the empty state, and a null parse result shows the error
                    // view.
                    if(bean.statusCode==200&&bean.data.size()>0){
                        mDatas.clear();
                        mDatas.addAll(bean.data);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        showNotData();
                    }
                }else{
                    showNetError("未知错误，请稍后重试");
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


    @OnClick({R.id.title_iv_left})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {

        // A click on rl_net_error retries the list request; other ids are ignored.
        switch (v.getId()){
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnDelUpdateUI(EventBusExamDelBean message) {
        requestData();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        KalleHttpRequest.cancle(cancelTag);
        EventBus.getDefault().unregister(this);
    }


    /**
     * The type becomes INTENT_EXTRA_FROMWHERE; for example, toThis(ctx, 3) opens the list with
     * type 3.
     */
    public static void toThis(Context context, int type){
        Intent intent = new Intent(context,NoteErrorCollectActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE",type);
        context.startActivity(intent);
    }




    /**
     * Adapter over mDatas. As an inner class it reads isBuy, fromWhere and mContext directly from
     * the activity.
     */
    class NoteErrorCollectAdapter extends RecyclerView.Adapter<NoteErrorCollectAdapter.NoteErrorCollectViewHolder> {
        @Override
        public NoteErrorCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NoteErrorCollectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_noteerrorcollect
                    , parent, false));
        }

        @Override
        public void onBindViewHolder(NoteErrorCollectViewHolder holder, int position) {
            final ResponseNoteErrorCollectBean.DataBean chapter = mDatas.get(position);
            holder.title.setText(chapter.chapterName);
            //分享的情况
            if(isBuy){
                // Unlocked lists never show the share notice.
                holder.shareNotify.setVisibility(View.INVISIBLE);
            }
            else{
                //判断是否已经分享过
                String hasShared = SPUtils.getInstance("SP_NAME_APP").getString(String.valueOf(chapter.chapterId));
                // A non-empty value under the chapter id key means that chapter was shared. For
                // example, chapter 42 looks up key "42", and an empty result keeps the notice
                // visible.
                if(TextUtils.isEmpty(hasShared)){
                    holder.shareNotify.setVisibility(View.VISIBLE);
                }else{
                    holder.shareNotify.setVisibility(View.INVISIBLE);
                }
            }



            // The listener reads the flag again at tap time, so a share completed after the row
            // was bound takes effect.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //从sp中取数据,判断要不要显示进入做题
                    String hasShared = SPUtils.getInstance("SP_NAME_APP").getString(String.valueOf(chapter.chapterId));
                    // A chapter that is locked and not yet shared goes to the share prompt; every
                    // other case loads its questions.
                    if(!isBuy&&TextUtils.isEmpty(hasShared)){
                        showShareWarningDialog(chapter.chapterId);
                    }else{
                        requestExamData(chapter.chapterId);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        /**
         * The holder's fields are filled by the binding class through ButterKnife.bind.
         */
        class NoteErrorCollectViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.share_notify)
            TextView shareNotify;

            public NoteErrorCollectViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                //疑难易错默认显示分享提示
                if(5 == fromWhere){
                    shareNotify.setVisibility(View.VISIBLE);
                }

            }
        }
    }


    /**
     * Loads the questions of one chapter and hands them to DoExamActivity.
     */
    private void requestExamData(int id) {

        KalleHttpRequest.request(new RequestNoteErrorCollectExamBean(id,userId,fromWhere), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String data) {
                ResponseOneDayResultBean bean = GsonWrapper.instanceOf().parseJson(data, ResponseOneDayResultBean.class);
                // A null reply, a non-200 status, or missing or empty data all end in the same
                // generic toast.
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.size() > 0) {
                    ArrayList<ExamBean> list = ExamConvertUtil.convert(bean.data);
                    // The list is posted sticky before the launch, so it stays available to a
                    // subscriber that registers later. Type 1 opens mode 3, type 3 opens mode 4,
                    // type 4 opens mode 5 and type 5 opens mode 6; any other type posts the list
                    // without opening anything.
                    EventBus.getDefault().postSticky(list);
                    //我的收藏
                    if (fromWhere == 1) {
                        DoExamActivity.toThis(mContext, 0, 3, null);
                    } else if (fromWhere == 3) {
                        DoExamActivity.toThis(mContext, 0, 4, null);
                    } else if (fromWhere == 4) {
                        DoExamActivity.toThis(mContext, 0, 5, null);
                        //疑难易错
                    }else if (fromWhere == 5) {
                        DoExamActivity.toThis(mContext, 0, 6, null);
                    }


                } else {
                    ToastUtils.ToastShort(mContext, "未知错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


    /**
     * Shown for a locked, unshared chapter. The positive button starts the permission check for
     * that chapter; the negative one only closes the dialog.
     */
    private void showShareWarningDialog(final int chapterId) {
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
                            //点击分享的时候做一个权限的判断
                        } else if (which == DialogAction.POSITIVE) {
                            checkPermission(chapterId);
                        }
                    }
                })
                .show();
    }

    /**
     * The parameter receives a chapter id. It is stored in mShareChapterId before any permission
     * request, because the grant arrives later in onRequestPermissionsResult, which needs it to
     * resume. If read storage is already granted, or the API level is below 16, the share content
     * is requested at once.
     */
    private void checkPermission(int courseTypeId) {
        mShareChapterId = courseTypeId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
            }else{
                requestShareData(courseTypeId);
            }
        } else {
            requestShareData(courseTypeId);
        }
    }



    private void requestShareData(final int chapterId) {
        // Fetches the share title, text, image and link for a fixed id. Every outcome, including
        // failure or a reply without a category, still opens the share dialog, and null values are
        // replaced by defaults in share.
        KalleHttpRequest.request(new RequestNormalShareDataBean(1047039), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String data) {
                ResponseNormalShareBean bean = GsonWrapper.instanceOf().parseJson(data, ResponseNormalShareBean.class);
                if (bean != null && 200 == bean.statusCode && bean.category != null) {
                    showShareDialog(chapterId, bean.category.categoryName, bean.category.categoryNote, bean.category.categoryPic, bean.category.categoryOuturl);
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

    /**
     * The platform number picked in the dialog is passed to share together with the content
     * captured here.
     */
    private void showShareDialog(final int chapterId, final String title, final String desc, final String imgUrl, final String outUrl) {
        new ShareDialogBuilder().builder(mContext)
                .setListener(new ShareDialogBuilder.OnShareClickListener() {
                    @Override
                    public void onclick(int type) {
                        share(type, chapterId, title, desc, imgUrl, outUrl);
                    }
                })
                .show();
    }

    private void share(int type, final int chapterId, String shareTitle, String shareDesc, String shareImg, String shareUrl) {
        // Empty or null fields fall back to fixed defaults: the link, the title, the description,
        // and the launcher icon as the thumbnail.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "http://m.onlineschool.example/";
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(TextUtils.isEmpty(shareTitle) ? "优学课堂" : shareTitle);
        web.setDescription(TextUtils.isEmpty(shareDesc) ? "欢迎来到优学课堂" : shareDesc);
        UMImage image = TextUtils.isEmpty(shareImg) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext, shareImg);
        web.setThumb(image);

        SHARE_MEDIA share_media = null;
        //微信
        if (type == 1) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            share_media = SHARE_MEDIA.QQ;
        }
        //微信朋友圈
        else if (type == 3) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        //QQ空间
        else if (type == 4) {
            share_media = SHARE_MEDIA.QZONE;
        }
        // The callback runs after the share, and only onResult unlocks the chapter.
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    // Success stores a non-empty flag under the chapter id and redraws every row,
                    // so that chapter's notice hides and its next tap opens the questions.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        //分享成功以后,保存标识
                        SPUtils.getInstance("SP_NAME_APP").put(String.valueOf(chapterId), "分享成功");

                        //更新UI
                        if(mAdapter!=null){mAdapter.notifyDataSetChanged();}

                        L.Li("分享成功了" + "============================" + share_media);
                        ToastUtils.ToastShort(mContext, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        L.Li("取消了" + "===================================分享" + share_media);
                        ToastUtils.ToastShort(mContext, "分享取消");
                    }
                })
                .share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result also goes to UMShareAPI, so the share SDK receives results that
        // return to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 动态申请权限（6.0以上系统才有）
     */
    private void dynamicRequestPermission(String tip, final int requestCode, final String permission) {
        // 权限还没有授予
        //第二次或以上申请
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // This is true when the user has denied the permission before without blocking further
            // prompts. The tip dialog then explains the request before asking again; otherwise the
            // system prompt appears directly.
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(tip)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {
                                ActivityCompat.requestPermissions(NoteErrorCollectActivity.this, new String[]{permission}, requestCode);
                            }
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(NoteErrorCollectActivity.this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code is handled here; other codes go to the base class.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // An empty result array, which comes back when the request is interrupted, does
            // nothing. A grant resumes the share for mShareChapterId, and a denial offers the
            // settings screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestShareData(mShareChapterId);
            } else if (grantResults.length > 0) {
                //拒绝了权限,引导到设置中进行设定
                goSetting();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    private void goSetting() {
        // Offered after a denial. The positive button leaves for this app's page in system
        // settings.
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
                })
                .show();
    }

    /**
     * Request code that ties the storage request in checkPermission to its result.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    /**
     * The chapter waiting to be shared while the permission request is pending.
     */
    private int mShareChapterId;
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // A package: URI with this app's package name opens its details page in system settings,
        // where the permission can be granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
