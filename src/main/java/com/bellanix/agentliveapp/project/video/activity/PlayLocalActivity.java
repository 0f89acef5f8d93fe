/*
 * Plays one downloaded video full-screen from a serialized VideoDown passed in the launching
 * intent. toThis puts the record under the "INTENT_EXTRA_LOCAL_PAHT" key. onCreate keeps the
 * screen on and takes a bright wake lock. initView then reads the record back and hands its two
 * locations to a PlayerView bound to the inflated root layout. The lifecycle callbacks pass
 * resume, pause and destroy to the player when one was built, and switch the audio-focus mute
 * through MediaUtils.
 */
package com.bellanix.agentliveapp.project.video.activity;

import bravizo.bean.PlayConfig;
import bravizo.bean.PlayMode;
import bravizo.bean.PlayUrlMode;
import bravizo.widget.PlayerView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.zalnoza.entity.VideoDown;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.MediaUtils;

public class PlayLocalActivity extends AppCompatActivity {
    AgentLiveApplication app;
    Context mContext;
    View rootView; //bravizo.widget.PlayerView需要根布局
    VideoDown bean;
    private PlayerView player;
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout is inflated by hand rather than set by resource id, because the same root
        // view is later passed to the PlayerView constructor.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_play_local, null);
        setContentView(rootView);
        app = (AgentLiveApplication) getApplication();
        mContext = this;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        initView();
    }

    protected void initView() {
        bean = (VideoDown) getIntent().getSerializableExtra("INTENT_EXTRA_LOCAL_PAHT");
        if (bean != null) {
            // The local path goes through FormatUtils.spaceReplace with a size of its length plus
            // 20, so a 50-character path gives 70. The intent key read here must match the one
            // toThis writes.
            String newStr = FormatUtils.spaceReplace(bean.getLocationurl(), bean.getLocationurl().length() + 20);
            L.Li("yxm-aliVideoId-----url空格转换完成后，，不转换带空格播放失败-----url---", newStr + "");
            // The player is built only when the extra is present. Otherwise player stays null and
            // every lifecycle callback below skips it.
            player = new PlayerView(PlayLocalActivity.this, rootView)
                    .setTitle(bean.getName())
                    .hideHandout(true)
                    .hideFullScreenBtn(true)
                    .hideReplayBtn()
                    .setVideoConfig2Play(new PlayConfig(PlayMode.URL, new PlayUrlMode(bean.getVedioUrl(), newStr)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        // false is passed on resume and true on pause and destroy, so the mute state follows
        // whether this screen is in front.
        MediaUtils.muteAudioFocus(mContext, false);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        MediaUtils.muteAudioFocus(mContext, true);
    }

    public static void toThis(Context context, VideoDown bean) {
        Intent intent = new Intent(context, PlayLocalActivity.class);
        intent.putExtra("INTENT_EXTRA_LOCAL_PAHT", bean);
        context.startActivity(intent);
    }
}
