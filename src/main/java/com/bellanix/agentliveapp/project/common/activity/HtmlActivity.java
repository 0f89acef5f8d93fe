/*
 * Shows any web page in an X5 WebView. The toThis overloads put a URL, an optional fromWhere code,
 * and a title or ad entity into extras. initView picks the title from fromWhere and loads the URL,
 * or finishes with a toast if it is empty. A page file input goes through openFileChooser, the
 * Matisse picker and onActivityResult, which returns one file Uri or null through mUploadMessage.
 * For fromWhere 4, the right title icon checks storage permission, asks for it or points to
 * settings, then shares the ad entity through Umeng. onDestroy defers WebView destruction through
 * handler message 1001.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.model.response.ResponseHomeADEntity;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.ShareDialogBuilder;
import com.bellanix.agentliveapp.view.X5WebView;
import com.bellanix.agentliveapp.view.imageshowpicker.GifSizeFilter;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

/**
 * 通用的加载网页界面
 */
public class HtmlActivity extends BaseActivity {

    /**
     * Request code for the storage permission; onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    // 调用系统设置APP设置界面相关
    private static final String PACKAGE_URL_SCHEME = "package:";

    @BindView(R.id.webView)
    X5WebView wvContent;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;
    /**
     * 0 is the default; 1 to 5 each pick a title path in initView. Any other value leaves the
     * title text as the layout set it.
     */
    int fromWhere;
    String mUrl;
    /**
     * Only set when fromWhere is 4; otherwise it stays null and the share button does nothing.
     */
    ResponseHomeADEntity.DataBean shareADEntity;

    /**
     * 选择图片相关
     */
    public static final int REQUEST_CODE_CHOOSE = 831;
    /**
     * Holds the page's pending file-input callback from openFileChooser until onActivityResult.
     * Every path there that finds it non-null calls onReceiveValue once, then nulls it.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * Only message 1001 is handled; it destroys the WebView if the field is still bound.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1001:
                    if (wvContent!=null){
                        wvContent.destroy();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(HtmlActivity.this, R.drawable.shape_title_bg);

        // A missing extra reads as 0, the path that uses the passed title or a default news-detail
        // title. Case 4 leaves the title to onReceivedTitle and sets the share icon.
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE",0);
        if (fromWhere==0){
            String title = getIntent().getStringExtra("INTENT_EXTRA_STRING");
            titleTxt.setText(TextUtils.isEmpty(title)?"新闻详情":title);
        }else if (1 == fromWhere){
            titleTxt.setText("考试日历");
        }else if (2 == fromWhere){
            titleTxt.setText("求职招聘");
        }else if (3 == fromWhere){
            titleTxt.setText("在线客服");
        }else if (4 == fromWhere){
            titleIvRight.setImageResource(R.drawable.icon_live_detail_sare);
            shareADEntity = (ResponseHomeADEntity.DataBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        }else if (5 == fromWhere){
            String title = getIntent().getStringExtra("INTENT_EXTRA_STRING");
            titleTxt.setText(TextUtils.isEmpty(title)?"消息详情":title);
        }
        mUrl = getIntent().getStringExtra("INTENT_EXTRA_URL");
        // The URL is checked after the title setup; if it is empty, a toast shows, the activity
        // finishes, and return skips initContent.
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.ToastShort(mContext,"地址为空，请重试");
            finish();
            return;
        }
        initContent();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_html;
    }

    private void initContent() {
        wvContent.setWebChromeClient(webChromeClient);
        WebSettings ws = wvContent.getSettings();
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        wvContent.loadUrl(mUrl);
    }


    @OnClick({R.id.title_iv_left,R.id.title_iv_right})
    public void onViewClicked(View v) {
        // Both title icons route here; the right one starts the permission-then-share flow.
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_iv_right:
                checkPermission();
                break;
        }
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // The page title replaces the bar title only for fromWhere 4; the null check
                // covers a callback arriving after the fields were cleared.
                if (titleTxt != null&&fromWhere==4) {
                    titleTxt.setText(title);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning false leaves this chooser unhandled, so only the openFileChooser path
            // reaches the image picker.
            return false;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The callback is stored before the picker launches, so onActivityResult can answer
            // it; a second call before a result replaces it.
            mUploadMessage = uploadMsg;
            choosePicture();
        }
    };

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        // The WebView is resumed after the activity and paused before it, keeping its timers and
        // scripts in step with the screen.
        wvContent.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        wvContent.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The same deferred destroy as the handler above: hide now, destroy after the
        // zoom-controls timeout plus 1000 ms.
        if (null != wvContent) {
            // 延迟销毁，等缩放控件超时后再释放 WebView
            wvContent.getSettings().setBuiltInZoomControls(true);
            wvContent.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            mHandler.sendEmptyMessageDelayed(1001, timeout + 1000);
        }
        super.onDestroy();
    }

    /**
     * Without fromWhere, initView reads 0 and uses the default news-detail title, since no title
     * extra is set.
     */
    public static void toThis(Context context, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("INTENT_EXTRA_URL", url);
        context.startActivity(intent);
    }

    public static void toThis(Context context, String url, int fromWhere) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("INTENT_EXTRA_URL", url);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        context.startActivity(intent);
    }

    /**
     * The entity goes in as a Serializable extra; initView reads it back only when fromWhere is 4.
     */
    public static void toThis(Context context, String url, int fromWhere, ResponseHomeADEntity.DataBean entity) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("INTENT_EXTRA_URL", url);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_ENTITY", entity);
        context.startActivity(intent);
    }

    /**
     * With fromWhere 0 or 5, the title is shown, or that path's default title if it is empty.
     */
    public static void toThis(Context context, String url, int fromWhere, String title) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("INTENT_EXTRA_URL", url);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_STRING", title);
        context.startActivity(intent);
    }

    private void choosePicture() {
        // Images only, at most one, with a camera option. The size filter's last argument works
        // out to 5 × 1024 × 1024 = 5,242,880. The result returns to onActivityResult under
        // REQUEST_CODE_CHOOSE.
        Matisse.from(HtmlActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                //手动输入拍照，authority的参数要和Manifest一致
                .captureStrategy(new CaptureStrategy(true,"com.bellanix.zsj.fileProvider"))
                //选择最多的图数量
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the picker gives null data. The pending callback still gets null, so the
        // page's file input is released; with no pending callback there is nothing to answer.
        if (mUploadMessage == null || data == null) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            return;
        }
        Uri result = null;
        // If one photo is picked, paths holds one path and the page gets a file Uri for it; only
        // the first path is ever used.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths == null || paths.size() == 0) {
                result = null;
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                return;
            }
            result = Uri.fromFile(new File(paths.get(0)));
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            result = null;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }
    /**
     * 检查权限
     */
    private void checkPermission(){
        // Below API 16 the read-storage permission does not exist to request, so sharing proceeds
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (shareADEntity!=null){
                showShareDialog(shareADEntity.getTitle(), shareADEntity.getContent(),
                        shareADEntity.getThumbnail(), shareADEntity.getShareUrl());
            }
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, sharing waits for the request flow, which calls
            // checkPermission again once it is granted.
            dynamicRequestPermission("需要得到您的内存卡存储权限",REQUEST_STORAGE_READ_ACCESS_PERMISSION
                    ,Manifest.permission.READ_EXTERNAL_STORAGE);
        }else{
            if (shareADEntity!=null){
                showShareDialog(shareADEntity.getTitle(), shareADEntity.getContent(),
                        shareADEntity.getThumbnail(), shareADEntity.getShareUrl());
            }
        }
    }
    /**
     * The dialog reports the chosen target as shareFlag, passed on with the entity's fields.
     */
    private void showShareDialog(String title,String desc,String imgUrl,String url){
        new ShareDialogBuilder().builder(mContext)
                .setListener(new ShareDialogBuilder.OnShareClickListener() {
                    @Override
                    public void onclick(int shareFlag) {
                        share(shareFlag,title,desc,imgUrl,url);
                    }
                })
                .show();
    }
    private  void share(int shareFlag,String title,String desc,String imgUrl,String url){
        // Each empty field falls back to a default: a site URL, a title, a description, or the
        // launcher icon as thumbnail.
        String shareUrl = TextUtils.isEmpty(url) ? "http://m.eduapp.example/" : url;

        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(TextUtils.isEmpty(title) ? "示例网校" : title);//标题
        umWeb.setDescription(TextUtils.isEmpty(desc) ? "欢迎来到示例网校" : desc);//描述
        UMImage umImage = TextUtils.isEmpty(imgUrl)?new UMImage(mContext,R.mipmap.ic_launcher):
                new UMImage(mContext,imgUrl);
        umWeb.setThumb(umImage);//缩略图


        // Flags 1 to 4 pick the four SHARE_MEDIA targets in order; any other flag leaves the
        // platform null.
        SHARE_MEDIA mShare_media = null;
        if (shareFlag==1){
            mShare_media = SHARE_MEDIA.WEIXIN;
        }else if (shareFlag==2){
            mShare_media = SHARE_MEDIA.QQ;
        }else if (shareFlag==3){
            mShare_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }else if (shareFlag==4){
            mShare_media = SHARE_MEDIA.QZONE;
        }
        // Sharing runs asynchronously; the listener reports success, failure and cancel by toast
        // and ignores onStart.
        new ShareAction(HtmlActivity.this).setPlatform(mShare_media).withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        L.Li("分享成功了============================"+share_media);
                        ToastUtils.ToastShort(mContext, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The same message appears for every error, whatever the throwable says.
                        ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        L.Li("取消了===================================分享"+share_media);
                        ToastUtils.ToastShort(mContext, "分享取消");
                    }
                }).share();

    }
    /**
     * 动态申请权限
     */
    private void dynamicRequestPermission(String explain, final int requestCode, final String permission) {
        //判断用户是否拒绝过权限
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // The rationale is true after a previous plain denial, so an explanation dialog comes
            // first; confirming it sends the request.
            new MaterialDialog.Builder(mContext).title("权限申请").content(explain).positiveText("确认")
                    .negativeText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (which == DialogAction.NEGATIVE) {
                        dialog.dismiss();
                    } else if (which == DialogAction.POSITIVE) {
                        ActivityCompat.requestPermissions(HtmlActivity.this, new String[]{permission}, requestCode);
                    }
                }
            }).show();
        } else {
            // On a first request, or after "don't ask again", the system is asked directly. In the
            // second case it returns denied at once, which leads to goSetting.
            ActivityCompat.requestPermissions(HtmlActivity.this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Denied leads to the settings prompt. Granted re-runs checkPermission, which now passes
        // and opens the share dialog. An empty result array does nothing.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    goSetting();
                } else if (grantResults.length > 0) {
                    checkPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * 去设置
     */
    private void goSetting(){
        // Offers to open system settings, the only way left for the user to grant a permission
        // they have blocked.
        new MaterialDialog.Builder(mContext).title("温馨提示").content("分享需您同意读取内存卡权限")
                .positiveText("去设置").negativeText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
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
    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // The "package:" URI plus this app's package name opens its own details page in system
        // settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
