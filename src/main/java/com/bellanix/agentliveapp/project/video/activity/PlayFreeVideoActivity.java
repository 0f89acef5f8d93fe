/*
 * Plays one free video in a PlayerView and lists recommended paid classes under it, with sharing.
 * initView reads the intent extras, builds a two-section list (a description row, then a
 * two-column grid), creates the player and starts playback. initData and each
 * EventBusIsOverBuyEntity event reload the recommendations into mDatas, which the grid adapter
 * reads. Playback either treats the video id as a direct URL or first fetches a play-auth token,
 * and failures show the player's error notice. The share button leads through a storage-permission
 * check, an optional share-content request and a share-target dialog, while a screen-bright wake
 * lock follows the activity lifecycle.
 */
package com.bellanix.agentliveapp.project.video.activity;

import bravizo.bean.PlayConfig;
import bravizo.bean.PlayMode;
import bravizo.bean.PlayPlayAuthMode;
import bravizo.bean.PlayUrlMode;
import bravizo.widget.PlayerView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusIsOverBuyEntity;
import com.bellanix.agentliveapp.project.model.request.RequestAddFreeViedeoPlayNumBean;
import com.bellanix.agentliveapp.project.model.request.RequestAudShareBean;
import com.bellanix.agentliveapp.project.model.request.RequestRecommentVideoBean;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.bellanix.agentliveapp.project.model.response.PlayUrlBean;
import com.bellanix.agentliveapp.project.model.response.ResponseAudShareBean;
import com.bellanix.agentliveapp.project.model.response.ResponseVideoCenterBean;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.MediaUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.ExpandableTextView;
import com.bellanix.agentliveapp.view.ShareDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayFreeVideoActivity extends BaseActivity {
    private PlayerView player;
    /**
     * Created non-reference-counted in initView, so a single release drops it however many times
     * onResume re-acquired it. It stays null until initView runs, which is why the lifecycle
     * methods check it before use.
     */
    private PowerManager.WakeLock wakeLock;//通过PowerManager（电源管理）对象创建，用于保持屏幕常亮

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Defaults to 0 when the extra is absent and is sent with the recommendation request;
     * courseTypeName below becomes the prefix of every grid title.
     */
    int courseTypeId;
    String courseTypeName;
    /**
     * Comes from INTENT_EXTRA_PLAY. An empty value makes initPlayer toast and finish; otherwise
     * requestPlay either plays it as a URL or sends it as the videoIds query value.
     */
    String aliVideoId;
    String videoName;
    /**
     * Shown by the top adapter; when the extra is empty, initView replaces it with videoName.
     */
    String desc;

    /**
     * Matched in onRequestPermissionsResult to route the storage result back into sharing; any
     * other request code goes to the superclass.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Every network request here carries this tag, with the value "PlayFreeVideoActivity", so that
     * onDestroy can cancel them all in one call.
     */
    public static String cancelTag = PlayFreeVideoActivity.class.getSimpleName();
    PlayFreeVideoContentAdapter mAdapter;
    /**
     * Owned by the activity and replaced wholesale by requestRecomment; the content adapter reads
     * its size and items, so any change must be followed by notifyDataSetChanged.
     */
    public List<ResponseVideoCenterBean.ClassDatasBean> mDatas = new ArrayList<>();


    @Override
    protected int getContentResId() {
        // The window flags are set while the layout id is being supplied; FLAG_KEEP_SCREEN_ON
        // keeps the display on alongside the wake lock acquired in initView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_play_free_video;
    }


    @Override
    protected void initView() {
        // Needed for onMessageEvent to receive purchase events; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        /**
         * 刘海屏适配
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER 不允许窗口延伸到刘海区域显示。
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }
        StatusBarUtil.setTransparentForImageViewInFragment(PlayFreeVideoActivity.this, null);


        /**
         * 电源管理
         * 获取WakeLock，PowerManager 是电源管理的意思,其方法 newWakeLock 这里的参数PowerManager.SCREEN_BRIGHT_WAKE_LOCK，这个是保持屏幕高亮的模式的意思.
         */

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);//获取系统的电源服务管理器
        // Acquired with no timeout, so the lock is held until onPause, onBackPressed or onDestroy
        // releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        //onResume会再次acquire，不计数才能保证一次release即可释放
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        courseTypeId = getIntent().getIntExtra("INTENT_EXTRA_COURSETYPEID", 0);
        courseTypeName = getIntent().getStringExtra("INTENT_EXTRA_COURSETYPE_NAME");
        aliVideoId = getIntent().getStringExtra("INTENT_EXTRA_PLAY");
        videoName = getIntent().getStringExtra("INTENT_EXTRA_NAME");
        desc = getIntent().getStringExtra("INTENT_EXTRA_DESC");

        // For example, with desc empty and videoName "Intro", the description row shows "Intro".
        if (TextUtils.isEmpty(desc)) {
            desc = videoName;
        }

        /**
         * 设置布局管理器
         */
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(virtualLayoutManager);

        // Adapters render in the order they are added, so the single description row comes before
        // the recommendation grid; mAdapter is kept so requestRecomment can notify it.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(new PlayFreeVideoTopAdapter());
        delegateAdapter.addAdapter(mAdapter = new PlayFreeVideoContentAdapter());
        rvContent.setAdapter(delegateAdapter);

        // initPlayer may call finish when there is no video id, but initView still continues and
        // reports the play count afterwards.
        initPlayer();

        //添加播放量
        addPlayNum();
    }

    /**
     * Reports a view only when the activity was started through the toThis overload that carries
     * an id; the other overload leaves the extra unset, so the -1 default skips the call. The
     * request is sent without a listener.
     */
    private void addPlayNum() {
        int id = getIntent().getIntExtra("INTENT_EXTRA_ID", -1);
        if (id == -1) {
            return;
        }
        KalleHttpRequest.request(new RequestAddFreeViedeoPlayNumBean(id));
    }

    /**
     * With no video id there is nothing to play, so the user is told and the activity closes
     * before any player is built.
     */
    private void initPlayer() {
        if (TextUtils.isEmpty(aliVideoId)) {
            ToastUtils.ToastShort(mContext, "未知错误");
            finish();
            return;
        }

        player = new PlayerView(this,findViewById(R.id.rootView)).setTitle(videoName)
                .hideHandout(true);
        // The replay button re-enters requestPlay, so a retry repeats the same choice between
        // direct URL and auth fetch.
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlay();
            }
        });
        // Sharing starts with the storage permission check, because QQ sharing needs read access
        // to external storage.
        player.setOnShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        // This is the first playback attempt; later attempts come only from the replay button.
        requestPlay();
    }

    /**
     * Shows the loading view before either path, so a retry after an error visibly restarts.
     */
    private void requestPlay() {
        if (player != null) {
            player.showLoadingView();
        }

        /**
         * 直接播放URL
         */
        if(BuildConfig.dealerId==1561077) {
            // spaceReplace receives the id and its length plus 20; for example, a 40-character id
            // is passed with 60.
            String url=FormatUtils.spaceReplace(aliVideoId,aliVideoId.length()+20);
            L.Li("dev-aliVideoId-----转换完成后-----url---",""+url);
            player.setVideoConfig2Play(new PlayConfig(PlayMode.URL, new PlayUrlMode(url, url)));
        }else{
            requestPlayAuth();
        }
    }

    /**
     * Reports whether the text holds at least one whitespace character, including tabs and
     * newlines: "a b" gives true, while "ab" and "" give false.
     */
    public static boolean containSpace(CharSequence text) {
        return Pattern.compile("\\s+").matcher(text).find();
    }

    /**
     * Fetches a play URL for the id and dealer. An empty body, a missing parsed bean, a statusCode
     * other than the string "200", or an empty playUrl all route to onException, which shows a
     * retry notice on the player.
     */
    private void requestPlayUrl() {
        Kalle.get("http://hs.video.example/getPlayUrl?videoId=" + aliVideoId + "&dealerId=" + BuildConfig.dealerId)
                .tag(cancelTag)
                .perform(new Callback<String, Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        // Only a succeeded response is processed further.
                        if (response != null && response.isSucceed()) {
                            String json = response.succeed();
                            L.Li("请求成功==================================" + json);
                            if (TextUtils.isEmpty(json)) {
                                //返回内容为空
                                onException(new Exception());
                                return;
                            }
                            PlayUrlBean parseBean = GsonWrapper.instanceOf().parseJson(json, PlayUrlBean.class);
                            if (parseBean == null || !"200".equals(parseBean.statusCode) || TextUtils.isEmpty(parseBean.playUrl)) {
                                //服务器给返回了，但是有错误字段
                                onException(new Exception());
                                return;
                            }

                            //给播放器设置播放数据
                            if (player != null) {
                                // The player is given the URL built from aliVideoId.
                                String url=FormatUtils.spaceReplace(aliVideoId,aliVideoId.length()+20);
                                L.Li("dev-aliVideoId-----url空格转换完成后，，不转换带空格播放失败-----url---",""+url);
                                player.setVideoConfig2Play(new PlayConfig(PlayMode.URL, new PlayUrlMode(url, url)));
                            }
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        if (player != null) {
                            player.showErrorNotify("视频地址获取失败，请点击重新播放");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onEnd() {

                    }
                });
    }

    /**
     * Fetches a play-auth token for the id and dealer. On success, the first returned video's ID
     * and PlayAuth are fed to the player in PLAYAUTH mode.
     */
    private void requestPlayAuth() {

        L.Li("http://hs.video.example/getAuth?videoIds=" + aliVideoId + "&dealerId=" + BuildConfig.dealerId);
        Kalle.get("http://hs.video.example/getAuth?videoIds=" + aliVideoId + "&dealerId=" + BuildConfig.dealerId)
                .tag(cancelTag)
                .perform(new Callback<String, Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        // Each failure case (an unsuccessful response, an empty body, a bad
                        // status, no videos, or an empty token) calls onException directly, so a
                        // single handler shows the player's error notice.
                        if (response != null && response.isSucceed()) {
                            String json = response.succeed();
                            L.Li(json);
                            if (TextUtils.isEmpty(json)) {
                                //返回内容为空
                                onException(new Exception());
                                return;
                            }

                            PlayAuthTokensBean parseBean = GsonWrapper.instanceOf().parseJson(json, PlayAuthTokensBean.class);
                            // statusCode is compared as the string "200" in this response type,
                            // while the recommendation and share responses compare it as an int.
                            if (parseBean == null || !"200".equals(parseBean.statusCode) || parseBean.videos.size() <= 0) {
                                //服务器给返回了，但是有错误字段
                                onException(new Exception());
                                return;
                            }
                            // Only the first video is used, even if the response lists several.
                            PlayAuthTokensBean.VideosBean tokensBean = parseBean.videos.get(0);
                            if (TextUtils.isEmpty(tokensBean.PlayAuth)) {
                                onException(new Exception());
                                return;
                            }
                            //给播放器赋值正确允许播放的数据
                            if (player != null) {
                                player.setVideoConfig2Play(new PlayConfig(PlayMode.PLAYAUTH, new PlayPlayAuthMode(tokensBean.ID, tokensBean.PlayAuth)));
                            }

                        } else {
                            onException(new Exception());
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        if (player != null) {
                            player.showErrorNotify();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onEnd() {

                    }
                });

    }


    @Override
    protected void initData() {
        // Loads the recommendation grid once at startup; purchase events reload it later.
        requestRecomment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume the player restarts, audio focus is taken back, and the wake lock is
        // re-acquired after onPause released it.
        if (player != null) {
            player.onResume();
        }
        //恢复播放 焦点“抢”过来
        MediaUtils.muteAudioFocus(mContext, false);

        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This mirrors onResume: the player pauses, audio focus is given up, and the lock is
        // released so the screen may sleep while the activity is hidden.
        if (player != null) {
            player.onPause();
        }
        //暂停播放时将焦点放出去
        MediaUtils.muteAudioFocus(mContext, true);

        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /*
      * 屏幕横竖切换时回调——需要配置清单activity声明
      * android:configChanges="orientation|keyboardHidden|screenSize
      * */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back, for example leaving full screen; a true
        // result consumes the press and the activity stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();

        // Releasing here and again in onPause and onDestroy causes no problem, because releasing a
        // non-reference-counted lock that is not held does nothing.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is destroyed and set to null so that late network callbacks skip it;
        // cancellation is wrapped in a try block, so a failure there is only logged.
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.onDestroy();
            player = null;
        }
        //注销的时候最好将系统焦点还原
        MediaUtils.muteAudioFocus(mContext, true);

        if (wakeLock != null) {
            wakeLock.release();
        }

        try {
            KalleHttpRequest.cancle(cancelTag);
        } catch (Exception e) {
            L.Li(e.getMessage());
        }
    }

    /**
     * Delivered on the main thread; a finished purchase reloads the recommendations so the grid
     * reflects the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusIsOverBuyEntity event) {
        //如果该项是购买完成了,重新刷新数据
        requestRecomment();
    }

    /**
     * Uses the user id stored under SP_USERID in SP_NAME_USER together with courseTypeId. A bad
     * status or an empty list returns early and leaves the current items in place: if 3 items are
     * shown and the server returns 0, the grid still shows 3. Failures are ignored.
     */
    private void requestRecomment() {
        SPUtils instance = SPUtils.getInstance("SP_NAME_USER");
        int userId = instance.getInt("SP_USERID");

        KalleHttpRequest.request(new RequestRecommentVideoBean(userId, courseTypeId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String json) {
                ResponseVideoCenterBean responseVideoCenterBean = GsonWrapper.instanceOf().parseJson(json, ResponseVideoCenterBean.class);
                if (responseVideoCenterBean == null || 200 != responseVideoCenterBean.statusCode || responseVideoCenterBean.classDatas.size() <= 0) {
                    return;
                }
                // Clearing before adding makes a successful reload replace the list rather than
                // append to it.
                mDatas.clear();
                mDatas.addAll(responseVideoCenterBean.classDatas);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Starts the activity without INTENT_EXTRA_ID, so no play count is reported and sharing falls
     * back to the default content.
     */
    public static final void toThis(Context mContext, int courseTypeId, String courseTypeName, String aliVideoId, String desc, String videoName) {
        Intent intent = new Intent(mContext, PlayFreeVideoActivity.class);
        intent.putExtra("INTENT_EXTRA_COURSETYPEID", courseTypeId);
        intent.putExtra("INTENT_EXTRA_COURSETYPE_NAME", courseTypeName);
        intent.putExtra("INTENT_EXTRA_PLAY", aliVideoId);
        intent.putExtra("INTENT_EXTRA_NAME", videoName);
        intent.putExtra("INTENT_EXTRA_DESC", desc);
        mContext.startActivity(intent);
    }

    /**
     * Adds INTENT_EXTRA_ID, which enables the play-count report and the share-content request for
     * that id.
     */
    public static final void toThis(Context mContext, int id, int courseTypeId, String courseTypeName, String aliVideoId, String desc, String videoName) {
        Intent intent = new Intent(mContext, PlayFreeVideoActivity.class);
        intent.putExtra("INTENT_EXTRA_ID", id);
        intent.putExtra("INTENT_EXTRA_COURSETYPEID", courseTypeId);
        intent.putExtra("INTENT_EXTRA_COURSETYPE_NAME", courseTypeName);
        intent.putExtra("INTENT_EXTRA_PLAY", aliVideoId);
        intent.putExtra("INTENT_EXTRA_NAME", videoName);
        intent.putExtra("INTENT_EXTRA_DESC", desc);
        mContext.startActivity(intent);
    }

    private void checkPermission() {
        // 系统版本不低于4.1且未授予读取存储权限时申请权限,否则直接分享
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(PlayFreeVideoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            requestShareData();
        }
    }

    /**
     * Without an id, the default dialog opens immediately. Otherwise a progress dialog runs from
     * onStart to onFinish, and a bad status, a null data field or a failed request all fall back
     * to the default dialog.
     */
    private void requestShareData() {
        int id = getIntent().getIntExtra("INTENT_EXTRA_ID", -1);
        if (id == -1) {
            showShareDialog(null, null, null, null);
            return;
        }
        KalleHttpRequest.request(new RequestAudShareBean(id), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                ResponseAudShareBean audShareBean = GsonWrapper.instanceOf().parseJson(json, ResponseAudShareBean.class);

                if (audShareBean == null || audShareBean.statusCode != 200 || audShareBean.data == null) {
                    //如果服务器返回数据有误，就用默认内容弹框
                    showShareDialog(null, null, null, null);
                    return;
                }

                ResponseAudShareBean.DataBean dataBean = audShareBean.data;
                // The title is the fixed prefix joined with audName; the picture and link come
                // from the response.
                showShareDialog("我在示例网校听" + dataBean.audName, "快来围观吧，这里有好多免费课程可以听哦！", dataBean.audPic, dataBean.audShareUrl);

            }

            @Override
            public void onFailure(Exception e) {
                showShareDialog(null, null, null, null);
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Any of the arguments may be null; share fills in the defaults once the user picks a target.
     */
    private void showShareDialog(String title, String desc, String imgUrl, String url) {
        ShareDialogBuilder builder = new ShareDialogBuilder();
        //设置点击时的回调
        builder.builder(mContext).setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int shareType) {
                // The tapped target's type is passed on together with the content captured when
                // the dialog was built.
                share(shareType, title, desc, imgUrl, url);
            }
        }).show();
    }

    /**
     * An empty url, title, desc or imgUrl is replaced by a default; for example, an all-null call
     * shares the default site link with the launcher icon as the thumbnail.
     */
    private void share(int type, String title, String desc, String imgUrl, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "http://m.school.example/";
        }
        UMWeb umWeb = new UMWeb(url);
        if (TextUtils.isEmpty(title)) {
            title = "示例网校";
        }
        umWeb.setTitle(title);
        if (TextUtils.isEmpty(desc)) {
            desc = "欢迎来到示例网校";
        }
        umWeb.setDescription(desc);
        UMImage umImage;
        if (TextUtils.isEmpty(imgUrl)) {
            umImage = new UMImage(mContext, R.mipmap.ic_launcher);
        } else {
            umImage = new UMImage(mContext, imgUrl);
        }
        umWeb.setThumb(umImage);

        SHARE_MEDIA share = null;

        // Dialog types map as follows: 1 to WEIXIN, 2 to QQ, 3 to WEIXIN_CIRCLE and 4 to QZONE.
        if (type == 1) {
            share = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            share = SHARE_MEDIA.QQ;
        } else if (type == 3) {
            share = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 4) {
            share = SHARE_MEDIA.QZONE;
        }
        new ShareAction(PlayFreeVideoActivity.this)
                .setPlatform(share)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //分享开始的回调

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        //分享成功的回调
                        L.Li("分享成功了============================" + share_media);
                        ToastUtils.ToastShort(mContext, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        //分享失败的回调
                        ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        //分享取消的回调
                        L.Li("取消了===================================分享" + share_media);
                        ToastUtils.ToastShort(mContext, "分享取消");
                    }
                })
                .share();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng share SDK finish and fire the UMShareListener
        // callbacks after returning from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults (an interrupted request) does nothing. A denial opens the settings
        // prompt, and a grant retries the share-content request.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // 提示用户开启权限
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                goSetting();
            } else if (grantResults.length > 0) {
                requestShareData();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A rationale dialog is shown first only when the system reports one is warranted, after an
     * earlier plain denial. Otherwise the request goes straight to the system; if the user chose
     * not to be asked again, the system denies at once, which leads to goSetting.
     */
    private void dynamicRequestPermission(String tips, final int requestCode, final String requestPermission) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(PlayFreeVideoActivity.this, requestPermission)) {

            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(tips)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {//取消
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {//确定

                                // 第二次申请，有个checkbox(不再提示)
                                ActivityCompat.requestPermissions(PlayFreeVideoActivity.this, new String[]{requestPermission}, requestCode);
                            }
                        }
                    }).show();

        } else {

            // 第一次申请或已选择不再提示
            ActivityCompat.requestPermissions(PlayFreeVideoActivity.this, new String[]{requestPermission}, requestCode);
        }
    }

    /**
     * Shown after a denial; confirming opens the system page for this app, where the permission
     * can be granted by hand.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享需您同意读取内存卡权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {//取消
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {//确定
                            startAppSettings();
                        }
                    }
                })
                .show();
    }


    private void startAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a URI of the form "package:" followed by the package name, so the settings screen
        // opens on this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    /**
     * Supplies the single description row at the top of the list; it binds desc into the
     * ExpandableTextView and always reports exactly one item.
     */
    class PlayFreeVideoTopAdapter extends DelegateAdapter.Adapter<PlayFreeVideoTopAdapter.PlayFreeVideoTopViewHolder> {
        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public PlayFreeVideoTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlayFreeVideoTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_play_freevideo_top, parent, false));
        }

        @Override
        public void onBindViewHolder(PlayFreeVideoTopViewHolder holder, int position) {
            holder.expand_text_view.setText(desc);
        }

        @Override
        public int getItemCount() {
            return 1;
        }


        class PlayFreeVideoTopViewHolder extends RecyclerView.ViewHolder {
            ExpandableTextView expand_text_view;
            public PlayFreeVideoTopViewHolder(View itemView) {
                super(itemView);
                rl_net_error = itemView.findViewById(R.id.rl_net_error);
                expand_text_view = itemView.findViewById(R.id.expand_text_view);
            }
        }
    }


    /**
     * Supplies the recommendation grid from mDatas, two cells per row; tapping a cell opens
     * VideoDetailActivity for that class.
     */
    class PlayFreeVideoContentAdapter extends DelegateAdapter.Adapter<PlayFreeVideoContentAdapter.PlayFreeVideoContentViewHolder> {
        @Override
        public LayoutHelper onCreateLayoutHelper() {
            GridLayoutHelper helper = new GridLayoutHelper(2);
            // With auto-expand off, an odd item count leaves the last cell at half width instead
            // of stretching it across the row.
            helper.setAutoExpand(false);
            // Margins are given as left, top, right, bottom, so only a 20-pixel gap is added below
            // the grid.
            helper.setMargin(0, 0, 0, 20);
            return helper;
        }

        @Override
        public PlayFreeVideoContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlayFreeVideoContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recomment_class, parent, false));
        }

        @Override
        public void onBindViewHolder(PlayFreeVideoContentViewHolder holder, int position) {
            // The position is local to this section, because DelegateAdapter subtracts the rows of
            // earlier sections, so it indexes mDatas directly.
            ResponseVideoCenterBean.ClassDatasBean classDatasBean = mDatas.get(position);

            // The cover is center-cropped and then rounded with radius 6; the same placeholder is
            // used while loading and on error.
            Glide.with((Activity) mContext)
                    .load(classDatasBean.classPic)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.shape_img_loading_placeholder)
                    .error(R.drawable.shape_img_loading_placeholder)
                    .into(holder.cover);
            // For example, a course type "Math" with a class "Algebra", 12 buyers and a price of
            // 99 shows "Math-Algebra", "12人购买" and "￥99".
            holder.title.setText(courseTypeName + "-" + classDatasBean.className);
            holder.buyNum.setText(classDatasBean.number + "人购买");
            holder.price.setText("￥" + classDatasBean.classDiscountPrice);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoDetailActivity.toThis(mContext, classDatasBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        class PlayFreeVideoContentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cover)
            ImageView cover;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.buyNum)
            TextView buyNum;
            @BindView(R.id.price)
            TextView price;

            public PlayFreeVideoContentViewHolder(View itemView) {
                super(itemView);
                // Binds the four annotated views from the inflated item layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
