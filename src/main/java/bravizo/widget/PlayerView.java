/*
 * Wraps a video view and a player control layout inside an activity, binding buttons, a seek bar,
 * a speed panel, a lock, a handout area and touch gestures to playback. The constructor's init
 * looks up the views, registers click, seek and touch listeners and the player callbacks; player
 * callbacks feed statusChange, which updates the overlays and starts the progress loop. A
 * main-looper Handler drives the once-per-second progress refresh, seeks queued by gestures and
 * hiding of the gesture overlays, while AutoHidePanelRunnable hides the control panel a few seconds
 * after it is shown. Shared flags such as status, isPlaying, isShowControlPanl, isLock, isPortrait
 * and isShowHandout decide what operatorPanl and onConfigurationChanged show. The host activity
 * must forward onPause, onResume, onDestroy, onConfigurationChanged and onBackPressed, and most
 * setters return this so calls can be chained.
 */
package bravizo.widget;

import bravizo.bean.PlayConfig;
import bravizo.bean.SpeedBean;
import bravizo.listener.OnControlPanelVisibilityChangeListener;
import bravizo.listener.OnPlayCompleteListener;
import bravizo.listener.OnPlayPauseListener;
import bravizo.listener.OnPlayStartListener;
import bravizo.listener.OnPlayerBackListener;
import bravizo.utils.ScreenRotateUtil;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.zalnoza.zraliplayer.R;

import java.util.ArrayList;

/**
 * Not a View itself: it only holds references to views found in the given layout, so the hosting
 * activity must call its lifecycle methods for playback and orientation to stay in step.
 */
public class PlayerView {
    /**
     * Message codes for mHandler; any code other than these four is ignored by handleMessage.
     */
    private static final int MESSAGE_SHOW_PROGRESS = 1;
    private static final int MESSAGE_SEEK_NEW_POSITION = 3;
    private static final int MESSAGE_HIDE_CENTER_BOX = 4;
    private static final int MESSAGE_RESTART_PLAY = 5;
    /**
     * isHideHandout, set by hideHandout, keeps operatorPanl from showing the handout button;
     * isShowHandout marks the handout content as open, and while it is true the touch listener
     * passes every event on.
     */
    boolean isHideHandout = false;
    boolean isShowHandout = false;
    /**
     * While isLock is true, operatorPanl keeps both bars hidden and the rotation helper is
     * stopped; a switch to portrait clears the lock.
     */
    boolean isLock = false;
    boolean isShowSpeedPanl = false;
    /**
     * Besides hiding the full screen button, this flag makes the back button finish the activity,
     * hides the lock button, ignores double taps and keeps onResume from restarting the rotation
     * helper.
     */
    boolean mIshideFullScreenBtn = false;

    private View rl_box;
    private AliYunVideoView videoView;
    private LayoutQuery query;

    public PlayerView(Activity activity, View parent) {
        init(activity, parent, false);
    }

    public PlayerView(Activity activity, View parent, boolean isNewsPlay) {
        init(activity, parent, isNewsPlay);
    }

    OnPlayCompleteListener mOnPlayCompleteListener;

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        mOnPlayCompleteListener = listener;
    }

    private OnPlayStartListener onPlayStartListener;

    public void setOnPlayStartListener(OnPlayStartListener onPlayStartListener) {
        this.onPlayStartListener = onPlayStartListener;
    }

    private OnPlayPauseListener onPlayPauseListener;

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        this.onPlayPauseListener = listener;
    }

    /**
     * Internal status values. Only STATE_PAUSE changes control flow, through the early return in
     * operatorPanl; the others are stored but are not compared against status anywhere in this
     * class.
     */
    private static final int STATE_ERROR = 330;
    private static final int STATE_PAUSE = 331;
    private static final int STATE_PLAYING = 332;
    private static final int STATE_LOADING = 333;
    private static final int STATE_PREPARING = 334;
    private static final int STATE_IDLE = 335;
    private static final int STATE_COMPLETE = 336;
    private int status = STATE_ERROR;

    /**
     * -1 means no seek is pending; onProgressSlide sets a target during a horizontal drag, and
     * MESSAGE_SEEK_NEW_POSITION applies it and resets it to -1.
     */
    private long newPosition = -1;
    private long duration;
    /**
     * True while the user holds the seek bar thumb; it stops the progress loop from moving the
     * thumb under the finger.
     */
    private boolean isDragging;
    private int rotation = 0;
    private int currentShowType = 0;
    private int screenWidthPixels;

    private Context mContext;
    private Activity mActivity;

    private ImageView iv_back, iv_share, iv_bar_player, iv_fullscreen;
    private TextView tv_speed;
    private SeekBar seekBar;
    private RelativeLayout mBtnSpeed;
    private RelativeLayout mBtnHandOut;
    private FrameLayout mFLHandoutContent;
    private RelativeLayout mBtnLock;
    private ImageView mIVLock;
    private LinearLayout mLLSpeedPanel;
    private TextView mTVSpeed1, mTVSpeed125, mTVSpeed15, mTVSpeed2;
    private ImageView mIVSpeedFlag1, mIVSpeedFlag125, mIVSpeedFlag15, mIVSpeedFlag2;
    ArrayList<SpeedBean> mSpeedBeans;

    private int autoConnectTime = 5000;//毫秒
    private boolean isGNetWork = true;
    private boolean isErrorStop = true;
    /**
     * Kept in step by init and onConfigurationChanged; it decides whether the lock button may
     * appear and how the handout button behaves.
     */
    private boolean isPortrait = true;
    private boolean isAutoReConnect = true;
    private AudioManager audioManager;
    private int mMaxVolume;
    private View ll_topbar;
    private View ll_bottombar;
    /**
     * This flag means "the next operatorPanl call shows the panel": operatorPanl shows the panel
     * when it is true and flips it at the end, so it is false while the panel is visible.
     */
    private boolean isShowControlPanl;
    private int initHeight;
    /**
     * Drives the play/pause icon in updatePausePlay; it starts as true and is flipped by the play
     * button, set by the first frame and cleared by errors.
     */
    private boolean isPlaying = true;
    /**
     * 0 if the player was playing when onPause ran, otherwise 1; onResume pauses again when it is
     * not 0.
     */
    private int bgState;
    /**
     * Position in milliseconds saved by onPause for onResume to seek back to; reset to 0 on
     * completion so a finished video resumes from the start.
     */
    private int currentPosition;
    private String currentUrl;
    private OnControlPanelVisibilityChangeListener onControlPanelVisibilityChangeListener;
    private OnPlayerBackListener mPlayerBack;
    private IAliyunVodPlayer.OnInfoListener onInfoListener;
    boolean isNews;
    private boolean isOnlyFullScreen;
    private boolean isShowPlayNextBar;
    private ImageView mIVPlayNex;
    ScreenRotateUtil screenRotateUtil;

    View.OnClickListener mRePlayBtnClickListener;

    /**
     * Runs on the main looper, so every message may touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case MESSAGE_SHOW_PROGRESS:
                    // syncProgress returns 0 while dragging, so the loop ends until
                    // onStopTrackingTouch sends a new message.
                    pos = syncProgress();
                    if (!isDragging) {
                        msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
                        // Reschedules on the next whole second of playback: at position 12,340 ms
                        // the delay is 1000 - 340 = 660 ms, so the next tick lands at about 13,000
                        // ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
                case MESSAGE_SEEK_NEW_POSITION:
                    // Applies a gesture seek at most once; newPosition goes back to -1 so a
                    // repeated message does nothing.
                    if (newPosition >= 0) {
                        videoView.seekTo((int) newPosition);
                        newPosition = -1;
                    }
                    break;
                case MESSAGE_HIDE_CENTER_BOX:
                    // Hides the volume, brightness and seek overlays that the drag gestures
                    // showed; endGesture sends this 500 ms after a touch ends.
                    query.id(R.id.app_video_volume_box).gone();
                    query.id(R.id.app_video_brightness_box).gone();
                    query.id(R.id.app_video_fastForward_box).gone();
                    break;
                case MESSAGE_RESTART_PLAY:
                    // Moves to STATE_PAUSE, which makes operatorPanl show only the top bar;
                    // stopPlay and onDestroy remove pending messages of this kind.
                    status = STATE_PAUSE;
                    updatePausePlay();

                    break;
            }
        }
    };


    private AutoHidePanelRunnable mAutoHidePanelRunnable;
    /**
     * One listener for every clickable view in the layout, dispatched by view id.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_fullscreen) {
                toggleFullScreen();
            } else if (v.getId() == R.id.iv_play) {
                // isPlaying is flipped before updatePausePlay runs, and the pause listener then
                // gets !isPlaying, which is true when playback has just been paused.
                if (isPlaying) {
                    pausePlay();
                } else {
                    videoView.start();
                    status = STATE_PLAYING;
                    hideStatusUI();
                }
                isPlaying = !isPlaying;
                updatePausePlay();
                if (onPlayPauseListener != null)
                    onPlayPauseListener.onPause(!isPlaying);

            } else if (v.getId() == R.id.iv_back) {
                // When the full screen button is hidden the back button always finishes the
                // activity. Otherwise, in landscape (unless only full screen is allowed) it
                // returns to portrait, and in portrait it calls the back listener or finishes.
                if (mIshideFullScreenBtn) {
                    mActivity.finish();
                    return;
                }
                if (!isOnlyFullScreen && !isPortrait) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    if (mPlayerBack != null) {
                        mPlayerBack.onPlayerBack();
                    } else {
                        mActivity.finish();
                    }
                }
            } else if (v.getId() == R.id.app_video_netTie_icon) {
                // Clears isGNetWork and removes the status overlays.
                isGNetWork = false;
                hideStatusUI();
                updatePausePlay();
            } else if (v.getId() == R.id.app_video_replay_icon) {
                // The external replay listener runs first, then the view goes to STATE_PAUSE and
                // shows the loading overlay until the player reports again.
                if (mRePlayBtnClickListener != null)
                    mRePlayBtnClickListener.onClick(v);
                status = STATE_PAUSE;
                hideStatusUI();
                updatePausePlay();
                query.id(R.id.app_video_loading).visible();
            } else if (v.getId() == R.id.rl_lock) {
                // Locking hides both bars and stops the rotation helper; unlocking restarts it and
                // forces the panel visible by setting isShowControlPanl before operatorPanl.
                isLock = !isLock;
                if (isLock) {
                    mIVLock.setImageResource(R.drawable.icon_play_locked);
                    ll_topbar.setVisibility(View.GONE);
                    ll_bottombar.setVisibility(View.GONE);
                    if (screenRotateUtil != null) screenRotateUtil.stop();

                } else {
                    mIVLock.setImageResource(R.drawable.icon_play_lock_open);
                    if (screenRotateUtil != null) screenRotateUtil.start(mActivity);
                    isShowControlPanl = true;
                    operatorPanl();
                }

            } else if (v.getId() == R.id.rl_handout) {
                // In portrait this only records the wish and rotates to landscape;
                // onConfigurationChanged then sees isShowHandout and shows the handout content. In
                // landscape it toggles the content, and closing it also hides the button.
                if (isPortrait) {
                    isShowHandout = true;
                    toggleFullScreen();
                } else {
                    isShowHandout = !isShowHandout;
                    mFLHandoutContent.setVisibility(isShowHandout ? View.VISIBLE : View.GONE);
                    if (!isShowHandout) {
                        mBtnHandOut.setVisibility(View.GONE);
                    }
                }
            } else if (v.getId() == R.id.fl_handout) {
                operatorPanl();
            } else if (v.getId() == R.id.rl_speed) {
                // Toggles the speed panel; a single tap on the video always closes it again.
                isShowSpeedPanl = !isShowSpeedPanl;
                mLLSpeedPanel.setVisibility(isShowSpeedPanl ? View.VISIBLE : View.GONE);
            } else if (v.getId() == R.id.ll_speed_1) {
                // Each speed entry sets the player rate, highlights its row by index (0 to 3, in
                // the order of mSpeedBeans) and closes the panel.
                setSpeed(1F);
                setSpeedUi(0);
                mLLSpeedPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.ll_speed_1_25) {
                setSpeed(1.25F);
                setSpeedUi(1);
                mLLSpeedPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.ll_speed_1_5) {
                setSpeed(1.5F);
                setSpeedUi(2);
                mLLSpeedPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.ll_speed_2) {
                setSpeed(2F);
                setSpeedUi(3);
                mLLSpeedPanel.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Must run before any other method because it resolves every view field; parent is
     * dereferenced for most lookups, so the layout must be reachable through it.
     */
    private void init(Activity activity, View parent, boolean isNews) {
        this.isNews = isNews;
        mActivity = activity;
        mContext = activity;
        // Captured once; onScroll compares the touch x with half of this width, so it is not
        // updated on rotation.
        screenWidthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Only the query helper, the video box and the video view depend on this choice; the other
        // views are always looked up in parent.
        if (parent == null) {
            query = new LayoutQuery(mActivity);
            rl_box = mActivity.findViewById(R.id.app_video_box);
            videoView = mActivity.findViewById(R.id.video_view);
            parent = mActivity.getWindow().getDecorView();
        } else {
            query = new LayoutQuery(mActivity, parent);
            rl_box = parent.findViewById(R.id.app_video_box);
            videoView = parent.findViewById(R.id.video_view);
        }
        try {
            // Copies the system brightness onto the window so later brightness drags start from
            // it: a setting of 128 gives 128 / 255, about 0.502.
            int mode = Settings.System.getInt(
                    mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // system brightness ranges from 0 to 255
            float brightness = 1.0f * mode / 255.0f;
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.screenBrightness = brightness;
            mActivity.getWindow().setAttributes(lp);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        ll_topbar = parent.findViewById(R.id.title);
        ll_bottombar = parent.findViewById(R.id.ll_bottom);
        iv_back = parent.findViewById(R.id.iv_back);
        iv_share = parent.findViewById(R.id.iv_share);
        iv_bar_player = parent.findViewById(R.id.iv_play);
        mIVPlayNex = parent.findViewById(R.id.iv_play_next);
        iv_fullscreen = parent.findViewById(R.id.iv_fullscreen);

        tv_speed = parent.findViewById(R.id.app_video_speed);
        seekBar = parent.findViewById(R.id.seekbar);
        mBtnSpeed = parent.findViewById(R.id.rl_speed);
        mBtnHandOut = parent.findViewById(R.id.rl_handout);
        mFLHandoutContent = parent.findViewById(R.id.fl_handout);
        mBtnLock = parent.findViewById(R.id.rl_lock);
        mIVLock = parent.findViewById(R.id.iv_lock);

        mLLSpeedPanel = parent.findViewById(R.id.ll_speed_panel);
        mTVSpeed1 = parent.findViewById(R.id.tv_speed_1);
        mTVSpeed125 = parent.findViewById(R.id.tv_speed_1_25);
        mTVSpeed15 = parent.findViewById(R.id.tv_speed_1_5);
        mTVSpeed2 = parent.findViewById(R.id.tv_speed_2);

        mIVSpeedFlag1 = parent.findViewById(R.id.iv_speed_flag_1);
        mIVSpeedFlag125 = parent.findViewById(R.id.iv_speed_flag_1_25);
        mIVSpeedFlag15 = parent.findViewById(R.id.iv_speed_flag_1_5);
        mIVSpeedFlag2 = parent.findViewById(R.id.iv_speed_flag_2);
        // The order here sets the indices setSpeedUi uses: 0 is 1x, 1 is 1.25x, 2 is 1.5x and 3 is
        // 2x.
        mSpeedBeans = new ArrayList<>();
        mSpeedBeans.add(new SpeedBean(1F, mTVSpeed1, mIVSpeedFlag1));
        mSpeedBeans.add(new SpeedBean(1.25F, mTVSpeed125, mIVSpeedFlag125));
        mSpeedBeans.add(new SpeedBean(1.5F, mTVSpeed15, mIVSpeedFlag15));
        mSpeedBeans.add(new SpeedBean(2F, mTVSpeed2, mIVSpeedFlag2));
        parent.findViewById(R.id.app_video_replay_icon).setOnClickListener(onClickListener);
        parent.findViewById(R.id.ll_speed_1).setOnClickListener(onClickListener);
        parent.findViewById(R.id.ll_speed_1_25).setOnClickListener(onClickListener);
        parent.findViewById(R.id.ll_speed_1_5).setOnClickListener(onClickListener);
        parent.findViewById(R.id.ll_speed_2).setOnClickListener(onClickListener);
        // In news mode no rotation helper is created, so every screenRotateUtil call below is
        // guarded with a null check.
        if (!isNews) {
            screenRotateUtil = ScreenRotateUtil.getInstance(mActivity);
        }

        // The seek bar works in thousandths of the duration; syncProgress and the seek listener
        // both convert with this scale of 1000.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(mSeekListener);
        mBtnSpeed.setOnClickListener(onClickListener);
        mBtnHandOut.setOnClickListener(onClickListener);
        mBtnLock.setOnClickListener(onClickListener);
        iv_bar_player.setOnClickListener(onClickListener);
        iv_fullscreen.setOnClickListener(onClickListener);
        iv_back.setOnClickListener(onClickListener);
        mFLHandoutContent.setOnClickListener(onClickListener);
        query.id(R.id.app_video_netTie_icon).clicked(onClickListener);
        mAutoHidePanelRunnable = new AutoHidePanelRunnable();

        initVideoViewListener();

        final GestureDetector gestureDetector = new GestureDetector(mContext,
                new PlayerGestureListener());
        rl_box.setClickable(true);
        rl_box.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isShowHandout)//显示课件状态 外部捕获事件
                    return false;
                // Any new touch cancels the pending auto-hide, and endGesture restarts it when the
                // finger lifts.
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    if (mAutoHidePanelRunnable != null) {
                        mAutoHidePanelRunnable.stop();
                    }
                }
                // endGesture runs only when the detector did not consume the up event, so a tap
                // consumed by onSingleTapUp skips it while a drag ends through it.
                if (gestureDetector.onTouchEvent(motionEvent)) return true;
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    endGesture();
                }
                return false;
            }
        });

        if (isOnlyFullScreen) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // 1 is the value of ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; the reverse rotations map to
        // other values and count as not portrait.
        isPortrait = getScreenOrientation() == 1 ? true : false;
        // Saved so doOnConfigurationChanged can restore the small-screen height when returning to
        // portrait.
        initHeight = rl_box.getLayoutParams().height;

        // Starts with every control hidden and only the loading overlay visible until the first
        // frame arrives.
        hideAll();
        query.id(R.id.app_video_loading).visible();
    }

    /**
     * Wires player callbacks into this view's status handling; each one may change overlays, so
     * they are expected to arrive where views may be touched.
     */
    private void initVideoViewListener() {
        videoView.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int stateCode, int extra) {
                // The extra value is shown as a percentage in the speed text before the code is
                // handled.
                if (tv_speed != null)
                    tv_speed.setText(getFormatSize(extra));

                // Internal handling runs before the external info listener, so the external one
                // sees the overlays already updated.
                statusChange(stateCode);
                if (onInfoListener != null) {
                    onInfoListener.onInfo(stateCode, extra);
                }
            }
        });
        videoView.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int i) {

            }
        });

        // The first frame marks real playback: loading and replay overlays go away, isPlaying
        // becomes true and a seek requested earlier through seekTo is applied again, then cleared
        // so it runs only once.
        videoView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                status = STATE_PREPARING;
                if (onPlayStartListener != null) {
                    onPlayStartListener.onStart();
                }
                isPlaying = true;
                query.id(R.id.app_video_loading).gone();
                query.id(R.id.app_video_replay).gone();
                hideAllUI();
                if (seekToPosition > 0) {
                    videoView.seekTo(seekToPosition);
                    seekToPosition = 0;
                }
            }
        });

        videoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                query.id(R.id.app_video_loading).gone();
            }
        });
        // Loading start and end only toggle the loading overlay, and progress values are shown as
        // a percentage in the speed text.
        videoView.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                query.id(R.id.app_video_loading).visible();
            }

            @Override
            public void onLoadEnd() {
                query.id(R.id.app_video_loading).gone();
            }

            @Override
            public void onLoadProgress(int i) {
                if (tv_speed != null)
                    tv_speed.setText(getFormatSize(i));
            }
        });
        // Completion goes through statusChange so the complete listener, the saved position reset
        // and the auto-play-next check all happen in one place.
        videoView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                statusChange(STATE_COMPLETE);
            }
        });
        videoView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                // An error leaves the view in STATE_PAUSE, so operatorPanl afterwards only shows
                // the top bar; the player's message is shown with a fixed suffix.
                isPlaying = false;
                status = STATE_PAUSE;
                hideStatusUI();
                showStatus(s + ",请联系客服");
            }
        });

    }

    /**
     * Maps an info code or internal state to overlay changes. Codes 3 and STATE_LOADING only hide
     * the status overlays and start the progress loop; code 702 also hides the control panel; the
     * preparing and idle states also record themselves in status. Other codes change nothing.
     */
    private void statusChange(int newStatus) {
        if (newStatus == STATE_COMPLETE) {
            if (mOnPlayCompleteListener != null) {
                mOnPlayCompleteListener.onComplete();
            }
            status = STATE_COMPLETE;
            currentPosition = 0;
            // The auto-play-next preference defaults to true; when it is on, only the loading
            // overlay appears, waiting for the next video, otherwise all controls hide and an end
            // message is shown with the replay area.
            SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences("SP_NAME_APP", Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("SP_IS_AUTO_PLAY_NEXT", true)) {
                query.id(R.id.app_video_loading).visible();
            } else {
                hideAll();
                showStatus("播放结束");
            }
        } else if (newStatus == 3) {
            // Info code 3 and STATE_LOADING get the same handling.
            hideStatusUI();
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        } else if (newStatus == STATE_LOADING) {
            hideStatusUI();
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        } else if (newStatus == 702) {
            // Setting the flag to false before operatorPanl takes its hide branch, and the call
            // flips it back to true so the next tap shows the panel.
            hideStatusUI();
            isShowControlPanl = false;
            operatorPanl();
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        } else if (newStatus == STATE_PREPARING) {
            hideStatusUI();
            status = STATE_PREPARING;
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        } else if (newStatus == STATE_IDLE) {
            hideStatusUI();
            status = STATE_IDLE;
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        }
    }


    /**
     * Records whether playback was running and where, before the player is paused for the
     * background.
     */
    public PlayerView onPause() {
        if (screenRotateUtil != null) screenRotateUtil.stop();
        bgState = videoView.isPlaying() ? 0 : 1;
        currentPosition = getCurrentPosition();
        videoView.onPause();
        return this;
    }

    /**
     * Seeks back to the position saved by onPause and pauses again if the video was not playing
     * then; it relies on onPause having run first, otherwise it seeks to the last saved position
     * or 0.
     */
    public PlayerView onResume() {
        if (!mIshideFullScreenBtn && screenRotateUtil != null)
            screenRotateUtil.start(mActivity);
        videoView.onResume();
        videoView.seekTo(currentPosition);
        if (bgState != 0) {
            pausePlay();
        }
        return this;
    }

    /**
     * After this mActivity is null: getScreenOrientation then returns 0, showErrorNotify does
     * nothing and the brightness gesture cannot be used.
     */
    public PlayerView onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mActivity = null;
        videoView.onDestroy();
        return this;
    }

    /**
     * Portrait clears the lock, closes the handout, hides the lock and play-next buttons and shows
     * the small time row; landscape shows the lock button, the play-next button when enabled and
     * the full screen times.
     */
    public PlayerView onConfigurationChanged(Configuration newConfig) {
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            mIVLock.setImageResource(R.drawable.icon_play_lock_open);
            isLock = false;
            if (screenRotateUtil != null) screenRotateUtil.start(mActivity);
            mBtnLock.setVisibility(View.GONE);
            isShowHandout = false;
            mFLHandoutContent.setVisibility(View.GONE);
            mIVPlayNex.setVisibility(View.GONE);
            query.id(R.id.tv_fullscreen_currenttime).gone();
            query.id(R.id.tv_fullscreen_totaltime).gone();
            query.id(R.id.ll_small_time).visible();
        } else {
            mBtnLock.setVisibility(View.VISIBLE);
            if (isShowPlayNextBar)
                mIVPlayNex.setVisibility(View.VISIBLE);
            query.id(R.id.tv_fullscreen_currenttime).visible();
            query.id(R.id.tv_fullscreen_totaltime).visible();
            query.id(R.id.ll_small_time).gone();
        }

        // Reached in landscape after a handout click in portrait, because that click set
        // isShowHandout before rotating.
        if (isShowHandout) {
            mFLHandoutContent.setVisibility(View.VISIBLE);
        }
        // Hides the top bar in portrait and shows it in landscape, then resizes the video box
        // after the change.
        hideHideTopBar(isPortrait);
        doOnConfigurationChanged(isPortrait);
        return this;
    }

    /**
     * Returns true when it consumed the back press by rotating to portrait; only
     * SCREEN_ORIENTATION_LANDSCAPE counts here, so the reverse landscape value returns false.
     */
    public boolean onBackPressed() {
        if (isOnlyFullScreen) return false;

        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return false;
        }

    }

    /**
     * A non-null listener shows the share icon and binds it; null hides the icon.
     */
    public void setOnShareListener(View.OnClickListener listener) {
        if (listener != null && iv_share != null) {
            iv_share.setVisibility(View.VISIBLE);
            iv_share.setOnClickListener(listener);
        } else {
            iv_share.setVisibility(View.GONE);
        }
    }


    /**
     * Posts to the UI thread so it can be called from a background callback, and does nothing once
     * onDestroy has cleared the activity.
     */
    public void showErrorNotify() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    query.id(R.id.app_video_loading).gone();
                    showStatus("视频凭证获取失败，请稍后再试并联系客服。");
                }
            });
        }
    }


    public void showErrorNotify(final String msg) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    query.id(R.id.app_video_loading).gone();
                    showStatus(msg);
                }
            });
        }
    }

    /**
     * Only stored; it takes effect on the next switch to landscape in onConfigurationChanged.
     */
    public PlayerView setIsShowPlayNextBar(boolean isShow) {
        isShowPlayNextBar = isShow;
        return this;
    }

    public void setOnPlayNextClickListener(View.OnClickListener listener) {
        if (mIVPlayNex != null && listener != null)
            mIVPlayNex.setOnClickListener(listener);
    }

    public PlayerView setOnInfoListener(IAliyunVodPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        return this;
    }

    public PlayerView setPlayerBackListener(OnPlayerBackListener playerBackListener) {
        this.mPlayerBack = playerBackListener;
        return this;
    }

    public void setRePlayBtnClickListener(View.OnClickListener playerBackListener) {
        this.mRePlayBtnClickListener = playerBackListener;

    }

    public PlayerView setOnControlPanelVisibilityChangListenter(OnControlPanelVisibilityChangeListener listener) {
        this.onControlPanelVisibilityChangeListener = listener;
        return this;
    }

    public void showLoadingView() {
        query.id(R.id.app_video_loading).visible();
    }

    /**
     * Shows the loading overlay before handing the configuration to the video view, so it stays up
     * until the first frame or a loading end arrives.
     */
    public PlayerView setVideoConfig2Play(PlayConfig playConfig) {
        query.id(R.id.app_video_loading).visible();
        if (videoView != null) {
            videoView.setVideoConfig2Play(playConfig);
        }
        return this;
    }

    /**
     * Updates both this view's news flag, which changes operatorPanl and showStatus, and the video
     * view's flag.
     */
    public PlayerView setIsNews(boolean isNews) {
        this.isNews = isNews;
        if (videoView != null) {
            videoView.setIsNews(isNews);
        }
        return this;
    }

    public PlayerView setTitle(String title) {
        query.id(R.id.tv_title).text(title);
        return this;
    }


    public PlayerView startPlay() {
        videoView.start();
        return this;
    }

    public void replay() {
        if (videoView != null)
            videoView.replay();
    }

    /**
     * Sets status to STATE_IDLE, not STATE_PAUSE, so operatorPanl keeps its normal show and hide
     * behaviour after a pause.
     */
    public PlayerView pausePlay() {
        status = STATE_IDLE;
        getCurrentPosition();
        videoView.pause();
        return this;
    }

    /**
     * Removes any pending restart message.
     */
    public PlayerView stopPlay() {
        isErrorStop = true;
        if (mHandler != null)
            mHandler.removeMessages(MESSAGE_RESTART_PLAY);
        return this;
    }

    /**
     * Pending seek in milliseconds; 0 means none, since the first-frame callback only reapplies
     * values above 0.
     */
    int seekToPosition = 0;

    /**
     * Seeks now and, when not playing, also stores the target, so a seek made before playback
     * starts is applied again at the first frame; seekTo(30000) before preparing ends at 30 s once
     * the first frame shows.
     */
    public PlayerView seekTo(int msec) {
        this.seekToPosition = videoView.isPlaying() ? 0 : msec;
        videoView.seekTo(msec);
        return this;
    }

    public PlayerView setSpeed(float speed) {
        if (videoView != null)
            videoView.setSpeed(speed);
        return this;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        duration = videoView.getDuration();
        return duration;
    }

    public PlayerView setNetWorkTypeTie(boolean tie) {
        isGNetWork = tie;
        return this;
    }

    /**
     * Switches the window to full screen and locks landscape when true; false leaves full screen
     * mode and lets the sensor choose the orientation.
     */
    public PlayerView setOnlyFullScreen(boolean isOnlyFullScreen) {
        this.isOnlyFullScreen = isOnlyFullScreen;
        tryFullScreen(this.isOnlyFullScreen);
        if (isOnlyFullScreen) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        return this;
    }

    /**
     * Guards against query being unset before hiding everything; it does not change
     * isShowControlPanl.
     */
    public PlayerView hideAllUI() {
        if (query == null) return this;
        hideAll();
        return this;
    }

    public View getTopBarView() {
        return ll_topbar;
    }

    public View getBottonBarView() {
        return ll_bottombar;
    }

    public ImageView getBackView() {
        return iv_back;
    }

    public ImageView getFullScreenView() {
        return iv_fullscreen;
    }

    public ImageView getBarPlayerView() {
        return iv_bar_player;
    }

    public PlayerView hideBack(boolean hid) {
        iv_back.setVisibility(hid ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideHideTopBar(boolean hid) {
        if (ll_topbar != null)
            ll_topbar.setVisibility(hid ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideBottonBar(boolean hid) {
        ll_bottombar.setVisibility(hid ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Hides or shows both bars directly, without touching isShowControlPanl or the auto-hide
     * timer.
     */
    public PlayerView hideControlPanl(boolean hid) {
        hideBottonBar(hid);
        hideHideTopBar(hid);
        return this;
    }

    public PlayerView setAutoReConnect(boolean isAuto, int seconds) {
        isAutoReConnect = isAuto;
        autoConnectTime = seconds;
        return this;
    }

    /**
     * Toggles the control panel according to isShowControlPanl and flips the flag at the end.
     * Showing starts the progress loop and the auto-hide timer; hiding stops both and also clears
     * the status overlays.
     */
    public PlayerView operatorPanl() {
        // In STATE_PAUSE only the top bar is forced visible and the flag is not flipped, so every
        // tap does the same thing until the state changes.
        if (status == STATE_PAUSE) {
            ll_topbar.setVisibility(View.VISIBLE);
            return this;
        }
        // The show branch respects the lock: a locked screen keeps both bars hidden while the side
        // buttons still appear.
        if (isShowControlPanl) {
            if (isLock) {
                ll_topbar.setVisibility(View.GONE);
                ll_bottombar.setVisibility(View.GONE);
            } else {
                ll_topbar.setVisibility(View.VISIBLE);
                ll_bottombar.setVisibility(View.VISIBLE);
            }
            if (!isHideHandout) {
                mBtnHandOut.setVisibility(View.VISIBLE);
            }
            mBtnSpeed.setVisibility(View.VISIBLE);
            if (isPortrait) {
                mBtnLock.setVisibility(View.GONE);
            } else {
                // The lock button only appears in landscape, and never when the full screen button
                // is hidden.
                mBtnLock.setVisibility(mIshideFullScreenBtn ? View.GONE : View.VISIBLE);
            }
            query.id(R.id.app_video_process_panl).visible();
            if (isOnlyFullScreen) {
                iv_fullscreen.setVisibility(View.GONE);
            } else
                iv_fullscreen.setVisibility(View.VISIBLE);

            if (mIshideFullScreenBtn) {
                iv_fullscreen.setVisibility(View.GONE);
            } else {
                iv_fullscreen.setVisibility(View.VISIBLE);
            }
            if (onControlPanelVisibilityChangeListener != null) {
                onControlPanelVisibilityChangeListener.change(true);
            }
            // Refreshes the play icon and restarts the progress loop, which is removed again in
            // the hide branch.
            updatePausePlay();
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            // Begins the auto-hide countdown; AutoHidePanelRunnable calls operatorPanl again to hide
            // the panel.
            mAutoHidePanelRunnable.start();
        } else {
            // The handout button stays visible while the handout content is open so it can still
            // be closed.
            ll_topbar.setVisibility(View.GONE);
            ll_bottombar.setVisibility(View.GONE);
            mBtnHandOut.setVisibility(isShowHandout ? View.VISIBLE : View.GONE);
            mBtnSpeed.setVisibility(View.GONE);
            mBtnLock.setVisibility(View.GONE);
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            if (onControlPanelVisibilityChangeListener != null) {
                onControlPanelVisibilityChangeListener.change(false);
            }
            mAutoHidePanelRunnable.stop();
            hideStatusUI();
        }

        // Flipped after either branch, so after a show the flag is false and the next call hides.
        isShowControlPanl = !isShowControlPanl;
        // News mode overrides the branch above: the top bar is hidden in portrait, and the handout
        // and speed buttons are always hidden.
        if (isNews) {
            if (isPortrait) hideHideTopBar(true);
            hideHandout(true);
            mBtnSpeed.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape here, so any other value, including
     * the reverse rotations, requests landscape.
     */
    public PlayerView toggleFullScreen() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        updateFullScreenButton();
        return this;
    }

    public PlayerView toggleProcessDurationOrientation() {
        setProcessDurationOrientation(0);
        return this;
    }

    public PlayerView setShowSpeed(boolean isShowSpeed) {
        tv_speed.setVisibility(isShowSpeed ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Only tv_smallscreen_totaltime changes and the last call in each branch wins:
     * ORIENTATION_LANDSCAPE shows it, ORIENTATION_PORTRAIT hides it and any other value, including
     * the 0 passed by toggleProcessDurationOrientation, shows it.
     */
    public PlayerView setProcessDurationOrientation(int horizontal) {
        if (horizontal == Configuration.ORIENTATION_LANDSCAPE) {
            query.id(R.id.tv_smallscreen_totaltime).gone();
            query.id(R.id.tv_smallscreen_totaltime).gone();
            query.id(R.id.tv_smallscreen_totaltime).visible();
        } else if (horizontal == Configuration.ORIENTATION_PORTRAIT) {
            query.id(R.id.tv_smallscreen_totaltime).visible();
            query.id(R.id.tv_smallscreen_totaltime).visible();
            query.id(R.id.tv_smallscreen_totaltime).gone();
        } else {
            query.id(R.id.tv_smallscreen_totaltime).gone();
            query.id(R.id.tv_smallscreen_totaltime).gone();
            query.id(R.id.tv_smallscreen_totaltime).visible();
        }
        return this;
    }

    /**
     * Works out the orientation from the display rotation and size, so it first decides whether
     * the device is naturally portrait.
     */
    public int getScreenOrientation() {
        // Returns 0 once onDestroy has cleared the activity.
        if (mActivity == null) {
            return 0;
        }

        int rotation = mActivity.getWindowManager().getDefaultDisplay()
                .getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width
                || (rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) && width > height) {
            // Naturally portrait example: a 1080 x 2340 display at rotation 0 gives portrait;
            // turned to rotation 90 it reports 2340 x 1080, still matches the test and gives
            // landscape. The reverse rotations return the raw values 9 and 8.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = 9;
                    break;
                case Surface.ROTATION_270:
                    orientation = 8;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = 8;
                    break;
                case Surface.ROTATION_270:
                    orientation = 9;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }

    /**
     * Records the choice so operatorPanl does not bring the handout button back when the panel is
     * shown.
     */
    public PlayerView hideHandout(boolean hide) {
        isHideHandout = hide;
        mBtnHandOut.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Also hides the lock button and records the flag that changes the back, double-tap and
     * onResume behaviour.
     */
    public PlayerView hideFullScreenBtn(boolean hide) {
        mIshideFullScreenBtn = hide;
        iv_fullscreen.setVisibility(hide ? View.GONE : View.VISIBLE);
        mBtnLock.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideReplayBtn() {
        query.id(R.id.app_video_replay_icon).gone();
        return this;
    }

    /**
     * Highlights the row whose index matches select and dims the others; an index outside 0 to 3
     * leaves every row dimmed.
     */
    private void setSpeedUi(int select) {
        for (int i = 0; i < mSpeedBeans.size(); i++) {
            SpeedBean speedBean = mSpeedBeans.get(i);
            ImageView ivflag = speedBean.getIvflag();
            ivflag.setVisibility(i == select ? View.VISIBLE : View.INVISIBLE);
            TextView tv = speedBean.getTvSpeed();
            tv.setTextColor(Color.parseColor(i == select ? "#2bc17a" : "#ffffff"));
        }
    }

    /**
     * Outside news mode the top bar is shown so the back button stays reachable while the status
     * text and replay area are up.
     */
    private void showStatus(String statusText) {
        if (!isNews)hideHideTopBar(false);
        query.id(R.id.app_video_replay).visible();
        query.id(R.id.app_video_status_text).text(statusText);
    }

    /**
     * Posted to the main looper so the resize runs after the current message; in landscape the box
     * height becomes the shorter display side, so 1080 x 2340 gives 1080, and portrait restores
     * the height saved in init.
     */
    private void doOnConfigurationChanged(final boolean portrait) {
        if (videoView != null && !isOnlyFullScreen) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    tryFullScreen(!portrait);
                    if (portrait) {
                        query.id(R.id.app_video_box).height(initHeight, false);
                    } else {
                        if (mActivity == null) return;
                        if (mActivity.getResources() == null) return;

                        int heightPixels = mActivity.getResources().getDisplayMetrics().heightPixels;
                        int widthPixels = mActivity.getResources().getDisplayMetrics().widthPixels;
                        query.id(R.id.app_video_box).height(Math.min(heightPixels, widthPixels),
                                false);
                    }
                    updateFullScreenButton();
                }
            });
        }
    }

    /**
     * Sets or clears the window's full screen and no-limits flags together, then refreshes the
     * total time label; does nothing without an activity.
     */
    private void setFullScreen(boolean fullScreen) {
        if (mActivity != null) {
            WindowManager.LayoutParams attrs = mActivity.getWindow()
                    .getAttributes();
            if (fullScreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                mActivity.getWindow().setAttributes(attrs);
                mActivity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mActivity.getWindow().setAttributes(attrs);
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            toggleProcessDurationOrientation();
        }
    }

    private void tryFullScreen(boolean fullScreen) {
        setFullScreen(fullScreen);
    }

    /**
     * Hides the replay, mobile network and loading overlays and reports the panel as hidden to the
     * listener, even if the bars were not visible.
     */
    private void hideStatusUI() {
        query.id(R.id.app_video_replay).gone();
        query.id(R.id.app_video_netTie).gone();
        query.id(R.id.app_video_loading).gone();
        if (onControlPanelVisibilityChangeListener != null) {
            onControlPanelVisibilityChangeListener.change(false);
        }

    }

    /**
     * Hides every control and overlay without touching isShowControlPanl, so the next operatorPanl
     * call acts on the flag's existing value.
     */
    private void hideAll() {
        ll_topbar.setVisibility(View.GONE);
        ll_bottombar.setVisibility(View.GONE);
        mBtnSpeed.setVisibility(View.GONE);
        mBtnHandOut.setVisibility(View.GONE);
        mBtnLock.setVisibility(View.GONE);
        hideStatusUI();
    }

    /**
     * Ends a drag: clearing volume and brightness makes the next drag re-read its starting level,
     * a pending gesture seek replaces any earlier one, the overlays hide after 500 ms and the
     * auto-hide timer starts again.
     */
    private void endGesture() {
        volume = -1;
        brightness = -1f;
        if (newPosition >= 0) {
            mHandler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
            mHandler.sendEmptyMessage(MESSAGE_SEEK_NEW_POSITION);
        }
        mHandler.removeMessages(MESSAGE_HIDE_CENTER_BOX);
        mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CENTER_BOX, 500);
        if (mAutoHidePanelRunnable != null) mAutoHidePanelRunnable.start();
    }

    /**
     * Hides the control panel 5000 ms after start when it is still visible;
     * mHideScheduled stops a second start from posting a duplicate callback.
     */
    private class AutoHidePanelRunnable implements Runnable {
        private boolean mHideScheduled = false;
        private int AUTO_HIDE_DELAY = 5000;

        public void start() {
            // Only the first start after a stop posts the callback; later calls keep the existing
            // deadline instead of extending it.
            if (!mHideScheduled) {
                mHideScheduled = true;
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, AUTO_HIDE_DELAY);
            }
        }

        public void stop() {
            if (mHideScheduled) {
                mHandler.removeCallbacks(this);
                mHideScheduled = false;
            }
        }

        @Override
        public void run() {
            // The panel is visible exactly when isShowControlPanl is false, so operatorPanl here
            // takes its hide branch, which also calls stop.
            if (mHideScheduled) {
                mHandler.removeCallbacks(this);
                if (!isShowControlPanl) {
                    operatorPanl();
                }
            }
        }
    }

    /**
     * Copies playback position, duration and buffering into the seek bar and time labels and
     * returns the position in milliseconds for the handler's scheduling.
     */
    private long syncProgress() {
        // Returns early so the thumb does not jump under the user's finger while dragging.
        if (isDragging) {
            return 0;
        }
        long position = videoView.getCurrentPosition();
        long d = videoView.getDuration();
        if (seekBar != null) {
            // Skipped until the duration is known to avoid dividing by zero; 30,000 ms of 120,000
            // ms gives progress 250 of 1000.
            if (d > 0) {
                long pos = 1000L * position / d;
                seekBar.setProgress((int) pos);
            }
            int percent = videoView.getBufferPercentage();
            // The buffer percentage is scaled to the 0 to 1000 range, so 40 becomes 400.
            seekBar.setSecondaryProgress(percent * 10);
        }
        String currentTime = generateTime(position);
        query.id(R.id.tv_smallscreen_currenttime).text(currentTime);
        query.id(R.id.tv_fullscreen_currenttime).text(currentTime);
        query.id(R.id.tv_fullscreen_totaltime)
                .text(generateTime(d));
        query.id(R.id.tv_smallscreen_totaltime)
                .text(generateTime(d));

        return position;

    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour: 125,000 gives 02:05 and 3,725,000
     * gives 01:02:05.
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes,
                seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Appends a percent sign to the raw integer.
     */
    private String getFormatSize(int per) {
        return per + "%";
    }

    /**
     * Seeks only when the drag ends; during the drag, onProgressChanged just previews the target
     * time in the labels.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long duration = getDuration();
            // Converts thousandths back to milliseconds: progress 250 of a 120,000 ms duration
            // seeks to 30,000 ms.
            videoView.seekTo((int) (duration * seekBar.getProgress() * 1.0 / 1000));
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            isDragging = false;
            // The loop restarts after 1 s so the thumb does not jump back before the player has
            // reported the new position.
            mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isDragging = true;
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Progress set by syncProgress is ignored, so only user moves update the preview
            // labels.
            if (!fromUser) {
                return;
            }
            long duration = getDuration();
            String time = generateTime((int) (duration * progress * 1.0 / 1000));
            query.id(R.id.tv_fullscreen_currenttime).text(time);
            query.id(R.id.tv_smallscreen_currenttime).text(time);

        }
    };

    /**
     * Chooses the pause icon while isPlaying is true and the play icon otherwise.
     */
    private void updatePausePlay() {
        if (isPlaying) {
            iv_bar_player.setImageResource(R.drawable.simple_player_icon_media_pause);
        } else {
            iv_bar_player.setImageResource(R.drawable.simple_player_arrow_white_24dp);
        }
    }

    /**
     * Both branches use the same icon; only landscape shows the lock button, and any other
     * orientation also closes the handout content.
     */
    private void updateFullScreenButton() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            iv_fullscreen.setImageResource(R.drawable.simple_player_icon_fullscreen_stretch);
            mBtnLock.setVisibility(View.VISIBLE);
        } else {
            iv_fullscreen.setImageResource(R.drawable.simple_player_icon_fullscreen_stretch);
            mBtnLock.setVisibility(View.GONE);
            mFLHandoutContent.setVisibility(View.GONE);
        }
    }

    /**
     * Starting levels of the current drag; -1 means not read yet, and endGesture resets both after
     * each gesture.
     */
    private int volume = -1;
    private float brightness = -1;

    /**
     * Changes the music stream volume relative to the level read at the start of the drag, so
     * percent is the total drag so far and not a step.
     */
    private void onVolumeSlide(float percent) {
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }

        // Example: maximum 15, starting volume 5 and an upward drag of 20% of the view height give
        // 3 + 5 = 8, shown as 8 / 15 = 53%; the result is clamped to 0 and the maximum.
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;

        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 变更进度条
        double current = index;
        double max = mMaxVolume;
        double lastper = current * 1.0 / max;
        int i = (int) (lastper * 100);
        String text = i + "%";
        // Zero volume shows "off" instead of "0%" and switches to the muted icon.
        if (i == 0) {
            text = "off";
        }

        query.id(R.id.app_video_volume_icon).image(
                (i == 0) ? R.drawable.simple_player_volume_off_white_36dp
                        : R.drawable.simple_player_volume_up_white_36dp);
        query.id(R.id.app_video_brightness_box).gone();
        query.id(R.id.app_video_volume_box).visible();
        query.id(R.id.app_video_volume_box).visible();
        query.id(R.id.app_video_volume).text(text).visible();
    }

    /**
     * Computes the gesture seek target without seeking; endGesture applies it later through the
     * handler.
     */
    private void onProgressSlide(float percent) {
        int position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        // The range is at most 100 s and never more than what remains: at 60,000 ms of 600,000 ms,
        // half the view width gives +50 s, while at 590,000 ms the whole range is only 10 s in
        // either direction.
        long deltaMax = Math.min(100 * 1000, duration - position);
        long delta = (long) (deltaMax * percent);

        newPosition = delta + position;
        if (newPosition > duration) {
            newPosition = duration;
        } else if (newPosition <= 0) {
            // Clamped at 0, and the shown delta becomes the distance actually moved back.
            newPosition = 0;
            delta = -position;
        }
        // Deltas under one second show no overlay, though newPosition is still set and applied
        // when the finger lifts.
        int showDelta = (int) delta / 1000;
        if (showDelta != 0) {
            query.id(R.id.app_video_fastForward_box).visible();
            String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
            query.id(R.id.app_video_fastForward).text(text + "s");
            query.id(R.id.app_video_fastForward_target).text(
                    generateTime(newPosition) + "/");
            query.id(R.id.app_video_fastForward_all).text(
                    generateTime(duration));
        }

    }

    /**
     * Sets the window brightness relative to its level at the start of the drag; a level of 0 or
     * below, which includes the window default, starts from 0.5.
     */
    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            brightness = mActivity.getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            if (brightness < 0.01f)
                brightness = 0.01f;
        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + brightness + ",percent:" + percent);
        query.id(R.id.app_video_brightness_box).visible();
        WindowManager.LayoutParams lpa = mActivity.getWindow().getAttributes();
        // Example: starting at 0.5 and dragging up 30% of the view height gives 0.8, shown as 80%;
        // the result is kept between 0.01 and 1.0.
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        query.id(R.id.app_video_brightness).text(
                ((int) (lpa.screenBrightness * 100)) + "%");
        mActivity.getWindow().setAttributes(lpa);
    }

    /**
     * Turns taps and drags on the video box into panel, full screen, seek, volume and brightness
     * actions; the touch listener in init feeds it and calls endGesture when the finger lifts.
     */
    public class PlayerGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        private boolean isDownTouch;
        private boolean isVolume;
        private boolean isLandscape;

        /**
         * A tap toggles the control panel and always closes the speed panel.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            operatorPanl();
            isShowSpeedPanl = false;
            mLLSpeedPanel.setVisibility(View.GONE);
            return true;
        }

        /**
         * Double tap toggles full screen unless the full screen button has been hidden.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!mIshideFullScreenBtn) {
                toggleFullScreen();
            }
            return true;
        }

        /**
         * Marks a new gesture so the first onScroll decides its direction and side once.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            isDownTouch = true;
            return super.onDown(e);
        }

        /**
         * e1 is the down event, so tempX and tempY measure the total drag from the start rather
         * than the last step.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            float mOldX = e1.getX();
            float tempY = e1.getY() - e2.getY();
            float tempX = e1.getX() - e2.getX();
            // The axis and side are fixed by the first scroll step: a mostly horizontal first step
            // makes the whole drag a seek, and a start on the right half of the screen makes a
            // vertical drag change volume.
            if (isDownTouch) {
                isLandscape = Math.abs(distanceX) >= Math.abs(distanceY);
                isVolume = mOldX > screenWidthPixels * 0.5f;
                isDownTouch = false;
            }

            if (isLandscape) {
                // Dragging right gives a positive fraction of the view width, which seeks forward.
                onProgressSlide(-tempX / videoView.getWidth());
            } else {
                // tempY is positive when dragging upward, so moving up raises volume or brightness
                // by that fraction of the view height.
                float percent = tempY / videoView.getHeight();
                if (isVolume) {
                    onVolumeSlide(percent);
                } else {
                    onBrightnessSlide(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }


}
