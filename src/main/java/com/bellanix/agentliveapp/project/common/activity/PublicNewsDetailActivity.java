/*
 * Shows a news or notice entry passed in as a serialized entity. Its title goes into a marquee
 * text view and its page is loaded from contentUrl in a web view. When the entity has a video id,
 * a video player also appears. The player path first fetches a play-auth token over HTTP, then
 * loads the cover image and hands the token to the player, and playback starts only when the play
 * icon is tapped. Lifecycle and orientation changes are forwarded to the web view and the player,
 * and audio focus is set on resume, pause and destroy.
 */
package com.bellanix.agentliveapp.project.common.activity;

import bravizo.bean.PlayConfig;
import bravizo.bean.PlayMode;
import bravizo.bean.PlayPlayAuthMode;
import bravizo.widget.PlayerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNewsListBean;
import com.bellanix.agentliveapp.utils.MediaUtils;
import com.bellanix.agentliveapp.view.AdvancedWebView;
import com.bellanix.agentliveapp.view.MarqueeTextView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 描述：新闻和公告详情
 */

@SuppressWarnings("all")
public class PublicNewsDetailActivity extends AppCompatActivity {
    public static final String cancelTag = "PublicNewsDetailActivity";
    /**
     * Read once in onCreate from the intent, and used later by requestPlayAuth for the video id.
     */
    ResponseNewsListBean.NewsResultBean bean;
    MarqueeTextView tvTitle;
    AdvancedWebView webView;
    RelativeLayout rlVideoContainer;
    ImageView ivCover, ivPlay;
    /**
     * Stays null when the entity has no video id, so every use of it is guarded by a null check.
     */
    private PlayerView player;

    View rootView;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                if (webView != null) {
                    webView.destroy();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicnews_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The entity must arrive under the same key toThis uses. Its fields drive the title, the
        // video branch and the page URL.
        bean = (ResponseNewsListBean.NewsResultBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");

        rootView = findViewById(R.id.rootView);
        tvTitle = findViewById(R.id.title_txt);
        tvTitle.setText(bean.newsTitle);
        rlVideoContainer = findViewById(R.id.rl_video_container);
        ivCover = findViewById(R.id.iv_cover);
        ivPlay = findViewById(R.id.iv_play_flag);

        // An empty or null video id hides the video area and skips creating the player at all.
        if (TextUtils.isEmpty(bean.newsVideoId)) {
            rlVideoContainer.setVisibility(View.GONE);
        } else {
            initPlayView();
        }

        webView = findViewById(R.id.wv_content);
        webView.loadUrl(bean.contentUrl);

        initListener();
    }

    private void initPlayView() {
        player = new PlayerView(this, rootView, true)
                .setTitle("")
                .setIsNews(true);
        // The replay button asks for a fresh auth token instead of reusing the earlier one.
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayAuth();
            }
        });
        requestPlayAuth();
    }

    private void requestPlayAuth() {
        String url = "http://api.example/getAuth";
        // The query carries the entity's video id and the build's dealer id, and the request is
        // tagged with cancelTag.
        Kalle.get(url + "?videoIds=" + bean.newsVideoId + "&dealerId=" + BuildConfig.dealerId)
                .tag(cancelTag)
                .perform(new Callback<String, Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        // Every failed check below calls onException directly. So a failed
                        // response, an empty body, a null parse result, a status other than "200"
                        // or a missing token all end in the player's error notice.
                        if (response == null || !response.isSucceed()) {
                            onException(new Exception());
                            return;
                        }
                        String jsonStr = response.succeed();
                        if (TextUtils.isEmpty(jsonStr)) {
                            onException(new Exception());
                            return;
                        }
                        PlayAuthTokensBean authTokensBean = GsonWrapper.instanceOf().parseJson(jsonStr, PlayAuthTokensBean.class);
                        // statusCode is compared as the string "200", and an empty video list
                        // counts as a failure.
                        if (authTokensBean == null || !"200".equals(authTokensBean.statusCode) || authTokensBean.videos.size() <= 0) {
                            onException(new Exception());
                            return;
                        }
                        // Only the first video entry is used.
                        PlayAuthTokensBean.VideosBean videosBean = authTokensBean.videos.get(0);
                        if (TextUtils.isEmpty(videosBean.PlayAuth)) {
                            onException(new Exception());
                            return;
                        }
                        Glide.with(PublicNewsDetailActivity.this).load(videosBean.CoverURL).placeholder(R.drawable.shape_white).into(ivCover);
                        if (player != null) {
                            // The player gets the video's ID and PlayAuth token in play-auth mode.
                            // Playback itself waits for a tap on the play icon.
                            player.setVideoConfig2Play(new PlayConfig(PlayMode.PLAYAUTH, new PlayPlayAuthMode(videosBean.ID, videosBean.PlayAuth)));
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

    private void initListener() {
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the play icon and the cover, which requestPlayAuth loaded, and then starts
                // playback.
                if (ivPlay != null) ivPlay.setVisibility(View.GONE);
                if (ivCover != null) ivCover.setVisibility(View.GONE);
                if (player != null) player.startPlay();
            }
        });

        findViewById(R.id.title_iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        webView.onResume();
        if (player != null) player.onResume();

        // false is passed here on resume, and true on pause and destroy.
        MediaUtils.muteAudioFocus(PublicNewsDetailActivity.this, false);
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        webView.onPause();
        super.onPause();

        if (player != null) player.onPause();
        MediaUtils.muteAudioFocus(PublicNewsDetailActivity.this, true);
    }

    /**
     * 屏幕方向改变的时候回执行该方法
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) player.onConfigurationChanged(newConfig);
        // In landscape the web view, title bar and status view are hidden, leaving only the video
        // area. Portrait brings them back.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            webView.setVisibility(View.VISIBLE);
            findViewById(R.id.title_root).setVisibility(View.VISIBLE);
            findViewById(R.id.view_status).setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
            findViewById(R.id.title_root).setVisibility(View.GONE);
            findViewById(R.id.view_status).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The player is torn down and set to null first, so an auth callback that arrives later
        // skips it.
        if (player != null) {
            player.onDestroy();
            player = null;
        }

        MediaUtils.muteAudioFocus(this, true);
        Kalle.cancel(cancelTag);

        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            // As in the other detail screen, the web view is hidden now and destroyed by mHandler
            // after the zoom-controls timeout plus 1000 ms.
            mHandler.sendEmptyMessageDelayed(1001, timeout + 1000);
        }
        super.onDestroy();
    }

    public static void toThis(Context context, ResponseNewsListBean.NewsResultBean bean) {
        Intent intent = new Intent(context, PublicNewsDetailActivity.class);
        // The entity is passed as a Serializable extra and read back with getSerializableExtra
        // under the same key.
        intent.putExtra("INTENT_EXTRA_ENTITY", bean);
        context.startActivity(intent);
    }
}
