/*
 * Plays a free trial section of a course and lets the viewer share it. The section arrives
 * serialized in the launching Intent (see toThis) and feeds three things: a two-tab pager of
 * catalog and handouts, a separate handouts fragment, and the player setup. Playback starts in
 * requestPlay. It either plays straight from a URL or, for other builds, first fetches a play-auth
 * token over HTTP. Picking another section posts an EventBusUrlEntity that reloads the same
 * player. The share button runs a storage-permission check, then a share-data request, then a
 * share dialog.
 */
package com.bellanix.agentliveapp.project.video.activity;

import bravizo.bean.PlayConfig;
import bravizo.bean.PlayMode;
import bravizo.bean.PlayPlayAuthMode;
import bravizo.bean.PlayUrlMode;
import bravizo.listener.OnPlayCompleteListener;
import bravizo.widget.PlayerView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUrlEntity;
import com.bellanix.agentliveapp.project.model.request.RequestAudShareBean;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.bellanix.agentliveapp.project.model.response.ResponseAudShareBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.fragment.PlayAuditionCatalogFragment;
import com.bellanix.agentliveapp.project.video.fragment.VedioHandoutsFragment;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.MediaUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.view.ShareDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 试听的播放
 */
public class PlayAuditionVideoActivity extends AppCompatActivity {
    /**
     * Request code used both when asking for the permission and in onRequestPermissionsResult, so
     * the result can be matched to the storage request.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 0x400;
    /**
     * Joined with the package name, this prefix makes the Uri for this app's system settings page.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * Tag put on both the auth request and the share-data request; it is the class's simple name.
     */
    public static final String cancelTag = PlayAuditionVideoActivity.class.getSimpleName();
    Context mContext;
    private PlayerView player;

    /**
     * Section now playing. It starts as the Intent extra and is replaced on every
     * EventBusUrlEntity; the title, video ids and share data are all read from it.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean mSectionItem;

    TabLayout mTLIndicator;
    ViewPager mVPContent;
    /**
     * Tab titles, in the same order as mFragmentList: trial catalog, then course handouts.
     */
    String[] mTabIndicator = {"试听目录", "课程讲义"};
    ArrayList<Fragment> mFragmentList;
    /**
     * Tab bar and pager, collected so hideViews can switch both at once.
     */
    ArrayList<View> mHideViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar lets the layout draw behind it, and keep-screen-on stops the
        // display sleeping during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The inflated root is kept because PlayerView is built against it in initPlayer.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_play_audition_video, null);
        setContentView(rootView);
        // Registers for EventBusUrlEntity posts; the matching unregister is in onDestroy.
        EventBus.getDefault()
                .register(this);
        mContext = this;
        initView();
    }

    View rootView;

    protected void initView() {
        // Reads the section that toThis stores under the same key; getSerializableExtra gives null
        // if the extra is absent.
        mSectionItem = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean)
                getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        // Views come before the player: the fragments read mSectionItem here, and initPlayer then
        // attaches to the same root.
        initContentView();
        initPlayer();
    }

    private void initContentView() {
        mTLIndicator = findViewById(R.id.tabLayout);
        mVPContent = findViewById(R.id.viewpager);
        addFragment();
        mVPContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), mFragmentList, mTabIndicator));
        mTLIndicator.setupWithViewPager(mVPContent);
        mHideViews = new ArrayList<>();
        mHideViews.add(mTLIndicator);
        mHideViews.add(mVPContent);
    }

    private void addFragment() {
        mFragmentList = new ArrayList<>();
        // Both fragments are built from the current section; the handouts one needs only its
        // sectionId.
        mFragmentList.add(PlayAuditionCatalogFragment.getInstance(mSectionItem));
        mFragmentList.add(VedioHandoutsFragment.getInstance(mSectionItem.sectionId));
        // A second handouts fragment, separate from the pager's, goes into the fl_handout
        // container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_handout, VedioHandoutsFragment.getInstance(mSectionItem.sectionId))
                .commit();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Without a section there is nothing to play, so the player is never created and stays
        // null; every later player call checks for null.
        if (mSectionItem == null) {
            ToastUtils.ToastShort(mContext, "未知错误");
            return;
        }

        player = new PlayerView(this, rootView)
                .setTitle(mSectionItem.sectionName);
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.replay();
                }
            }
        });
        // At the end of playback the player shows its notice with "重新播放", and the replay button
        // listener above restarts the same video.
        player.setOnPlayCompleteListener(new OnPlayCompleteListener() {
            @Override
            public void onComplete() {
                player.showErrorNotify("重新播放");
            }
        });
        // The player's share button goes through the storage-permission check before any share
        // data is fetched.
        player.setOnShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermission();
            }
        });
        requestPlay();
    }

    /**
     * 请求视频播放
     */
    private void requestPlay() {
        // Pauses whatever is playing and shows loading while the new source is set up; on the
        // first call from initPlayer the player has just been created.
        if (player != null) {
            player.pausePlay();
            player.showLoadingView();
        }
        // Builds whose dealerId equals this value play sectionVideoUrl1 as a plain URL; every
        // other build needs a play-auth token first.
        if (BuildConfig.dealerId == 1561077) {//不需要 playAuth，直接按地址播放
            if (player != null) {
                // spaceReplace rewrites the URL, taking the original length plus 20 as its second
                // argument; per the log below, a URL that still holds spaces fails to play.
                String url = FormatUtils.spaceReplace(mSectionItem.sectionVideoUrl1, mSectionItem.sectionVideoUrl1.length() + 20);
                L.Li("app-aliVideoId-----url空格转换完成后，，不转换带空格播放失败-----url---", url + "");

                // The same URL is given as both arguments of PlayUrlMode.
                player.setVideoConfig2Play(new PlayConfig(PlayMode.URL, new PlayUrlMode(url, url)));

            }
        } else {
            requestPlayAuth();
        }
    }

    /**
     * 请求视频播放
     */
    private void requestPlayAuth() {
        // The video id is sectionVideoUrl2 when it is non-empty, otherwise sectionVideoUrl3. For
        // example, Url2 empty and Url3 "abc" gives videoIds=abc, followed by the build's dealerId.
        String url = "http://auth.example/getAuth?videoIds=" + (!TextUtils.isEmpty(mSectionItem.sectionVideoUrl2) ? mSectionItem.sectionVideoUrl2 : mSectionItem.sectionVideoUrl3) + "&dealerId=" + BuildConfig.dealerId;
        // Tagged with cancelTag, like the share request.
        SimpleUrlRequest.Api mCallApi = Kalle.get(url)
                .tag(cancelTag);

        final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = mSectionItem;
        mCallApi.perform(new com.yanzhenjie.kalle.simple.Callback<String, Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResponse(SimpleResponse<String, Object> response) {
                if (section != mSectionItem) {
                    return;
                }
                // Every failure path goes through onException, so the player shows its error
                // notice: a missing or failed response, an empty body, a bad status or an empty
                // PlayAuth.
                if (response == null || !response.isSucceed()) {
                    onException(new Exception());
                    return;
                }
                String result = response.succeed();
                if (TextUtils.isEmpty(result)) {
                    onException(new Exception());
                    return;
                }
                PlayAuthTokensBean authTokensBean = GsonWrapper.instanceOf()
                        .parseJson(result, PlayAuthTokensBean.class);
                // statusCode is compared as the string "200", and only the first entry of videos
                // is used.
                if (authTokensBean != null && "200".equals(authTokensBean.statusCode)
                        && authTokensBean.videos.size() > 0) {
                    PlayAuthTokensBean.VideosBean videosBean = authTokensBean.videos.get(0);
                    if (TextUtils.isEmpty(videosBean.PlayAuth)) {
                        onException(new Exception());
                        return;
                    }

                    if (player != null) {
                        // The mode follows the same choice made for the id in the URL. A non-empty
                        // sectionVideoUrl2 plays in PLAYAUTH mode; the fallback to
                        // sectionVideoUrl3 plays in AUDIO mode. Both use the returned ID and
                        // PlayAuth.
                        if (!TextUtils.isEmpty(mSectionItem.sectionVideoUrl2)) {
                            player.setVideoConfig2Play(new PlayConfig(PlayMode.PLAYAUTH, new PlayPlayAuthMode(videosBean.ID, videosBean.PlayAuth)));
                        } else {
                            player.setVideoConfig2Play(new PlayConfig(PlayMode.AUDIO, new PlayPlayAuthMode(videosBean.ID, videosBean.PlayAuth)));
                        }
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
            public void onEnd() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Delivered on the main thread because it touches the player; posted when another section is
     * picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusUrlEntity message) {
        // Events without a section are ignored, and so is every event when the player was never
        // created.
        if (message == null || message.section == null) {
            return;
        }
        if (player != null) {
            player.pausePlay();
            // The section is swapped before requestPlay, which reads the new video fields from
            // mSectionItem.
            this.mSectionItem = message.section;
            player.setTitle(mSectionItem.sectionName);
            requestPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.Li("==========play=========================onResume===================");
        // Forwards the lifecycle call to the player and passes false to muteAudioFocus, undoing
        // the true passed in onPause.
        if (player != null) {
            player.onResume();
        }
        MediaUtils.muteAudioFocus(mContext, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While in the background the player is paused through its own hook and muteAudioFocus
        // gets true.
        if (player != null) {
            player.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.Li("=====================onConfigurationChanged============================");
        if (player != null) {
            // Lets the player adapt its layout when the configuration changes, for example on
            // rotation.
            player.onConfigurationChanged(newConfig);
        }
    }


    /**
     * Shows or hides the tab bar and pager together.
     */
    private void hideViews(boolean hide) {
        if (hide) {
            for (View v : mHideViews) {
                v.setVisibility(View.GONE);
            }
        } else {
            for (View v : mHideViews) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled Back, the activity stays; otherwise the normal
        // Back closes it.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
        Kalle.cancel(cancelTag);
        // The player is destroyed and cleared. Callbacks that arrive later, such as a late auth
        // response, check for null and so leave it alone.
        if (player != null) {
            player.onDestroy();
            player = null;
        }
        MediaUtils.muteAudioFocus(mContext, true);
    }

    /**
     * Entry point for other screens. It puts the section under the key initView reads, so the item
     * must be non-null for the activity to play.
     */
    public static void toThis(Context mContext, ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean item) {
        Intent mToThis = new Intent(mContext, PlayAuditionVideoActivity.class);
        mToThis.putExtra("INTENT_EXTRA_ENTITY", item);
        mContext.startActivity(mToThis);
    }

    /**
     * 分享
     */
    private void checkPermission() {
        //检查权限，如果没有权限，则提示去开启权限，否则就分享视频；
        if (Build.VERSION.SDK_INT >= 16) {
            // READ_EXTERNAL_STORAGE is checked only from API 16 up; below that, sharing starts
            // directly. Without the permission the share waits for the user's answer.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {//没有权限
                //内存卡读写权限
                dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        }

        // Reached only when the permission is granted or the device is below API 16.
        requestShareData();
    }

    private void requestShareData() {

        // With no section the dialog still opens with all-null values, and share fills in its
        // defaults.
        if (mSectionItem == null) {
            showShareDialog(null, null, null, null);
            return;
        }

        // Asks the server for the share name, picture and link for this section's id.
        RequestAudShareBean requestAudShareBean = new RequestAudShareBean(mSectionItem.sectionId);
        KalleHttpRequest.request(requestAudShareBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseAudShareBean mShareBean = GsonWrapper.instanceOf()
                        .parseJson(response, ResponseAudShareBean.class);
                // A non-200 status or an unparseable body falls back to the all-null dialog, as
                // does a network failure below.
                if (mShareBean != null && mShareBean.statusCode == 200 && mShareBean.data != null) {

                    ResponseAudShareBean.DataBean data = mShareBean.data;

                    // The title is a fixed prefix plus the returned audName; the description is
                    // the same fixed text that share uses as its default.
                    showShareDialog("我在示例网校听" + data.audName,
                            "快来围观吧，这里有好多免费课程可以听哦！",
                            data.audPic,
                            data.audShareUrl);

                } else {
                    showShareDialog(null, null, null, null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                showShareDialog(null, null, null, null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The four values are captured by the dialog listener, and any null or empty one is replaced
     * in share.
     */
    private void showShareDialog(final String title, final String desc, final String imgUrl, final String url) {
        new ShareDialogBuilder().builder(mContext)
                .setListener(new ShareDialogBuilder.OnShareClickListener() {
                    @Override
                    public void onclick(int mPlatform) {
                        share(mPlatform, title, desc, imgUrl, url);
                    }
                })
                .show();
    }

    /**
     * mPlatform comes from the share dialog: 1 WeChat, 2 QQ friends, 3 WeChat Moments, 4 Qzone.
     * Any other value leaves shareMedia null.
     */
    private void share(int mPlatform, String title, String desc, String imgUrl, String url) {
        // Each empty value gets a default: a fixed site link, a title built from the section name,
        // the fixed description, and the app icon as thumbnail.
        url = TextUtils.isEmpty(url) ? "http://m.example/" : url;
        UMWeb web = new UMWeb(url);
        // For example, with a null title and section name "第一节", the title becomes "我在示例网校听第一节".
        web.setTitle(TextUtils.isEmpty(title) ? "我在示例网校听" + mSectionItem.sectionName : title);
        web.setDescription(TextUtils.isEmpty(desc) ? "快来围观吧，这里有好多免费课程可以听哦！" : desc);
        web.setThumb(TextUtils.isEmpty(imgUrl) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext, imgUrl));


        SHARE_MEDIA shareMedia = null;
        if (mPlatform == 1) {//"微信"
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (mPlatform == 2) {//QQ好友
            shareMedia = SHARE_MEDIA.QQ;
        } else if (mPlatform == 3) {//微信朋友圈
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (mPlatform == 4) {//QQ空间
            shareMedia = SHARE_MEDIA.QZONE;
        }

        new ShareAction(PlayAuditionVideoActivity.this).setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        L.Li("分享成功了============================" + platform);
                        ToastUtils.ToastShort(mContext, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                        // Every share error shows the same storage-permission message, whatever
                        // the cause.
                        ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        L.Li("取消了===================================分享" + platform);
                        ToastUtils.ToastShort(mContext, "分享取消");
                    }
                })
                .share();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK, so it can complete shares that return through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * permissionInfo is the text shown in the explanation dialog; requestCode and permissionCode
     * are final because the dialog callback uses them.
     */
    private void dynamicRequestPermission(String permissionInfo, final int requestCode, final String permissionCode) {
        // True when the permission was denied before without "don't ask again": the dialog
        // explains and asks again on confirm. Otherwise the system request is made directly, and a
        // denial there leads to the settings prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionCode)) {//拒绝了，但没有点击不再提示
            new MaterialDialog.Builder(mContext).title("权限申请")
                    .content(permissionInfo)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {

                                ActivityCompat.requestPermissions(PlayAuditionVideoActivity.this, new String[]{permissionCode}, requestCode);
                            }
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(PlayAuditionVideoActivity.this, new String[]{permissionCode}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled here. A denial leads to the settings prompt; a grant
        // goes on with the share.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // An empty grantResults, as when the request is interrupted, is ignored.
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
     * 表示用户已经拒绝了授权，提示跳转到设置界面去授权
     */
    private void goSetting() {
        // Confirm opens this app's system settings page; cancel only closes the dialog.
        new MaterialDialog.Builder(mContext).title("温馨提示")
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // For example, package "a.b" gives the Uri "package:a.b", and
        // ACTION_APPLICATION_DETAILS_SETTINGS opens the details page for that app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
