/*
 * Wraps an AliyunVodPlayer in a FrameLayout that shows video through a TextureView and puts a
 * full-size cover ImageView above it. Each constructor runs initVideoView, which builds the
 * display, then the player, then the cover. The player's callbacks are registered once and relay
 * each event to whichever caller listener field is set at that moment, so setters can be called at
 * any time. setVideoConfig2Play stops the current item, builds a source from the PlayConfig mode,
 * prepares it asynchronously and starts. The TextureView callbacks hand a Surface to the player.
 * onDestroy releases the player and nulls it, after which the null-guarded control methods do
 * nothing or return 0 or false.
 */
package bravizo.widget;

import bravizo.bean.PlayConfig;
import bravizo.bean.PlayPlayAuthMode;
import bravizo.bean.PlaySTSMode;
import bravizo.bean.PlayUrlMode;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.zalnoza.zraliplayer.R;

/**
 * Implementing SurfaceTextureListener lets the TextureView report surface lifecycle straight to
 * this view; implementing ZRMediaPlayerControl lets a MediaController-style UI drive playback
 * through the methods below.
 */
public class AliYunVideoView extends FrameLayout implements TextureView.SurfaceTextureListener, ZRMediaPlayerControl {
    public static final String TAG = "AliYunVideoView";

    /**
     * mContext builds child views and the player; mAppContext is used only to reach the audio
     * service in onDestroy.
     */
    Context mContext, mAppContext;
    AliyunVodPlayer mAliyunVodPlayer;//播放器
    TextureView mDisplayView;//显示界面
    boolean mIsDisplayAvailable = false;//当前显示界面是否具备
    /**
     * Current Surface wrapping the TextureView's SurfaceTexture; it is released before being
     * replaced and when the texture is destroyed.
     */
    Surface mSurface;

    /**
     * Caller-supplied listeners; a null field means that event is silently dropped by the relay in
     * initPlayer.
     */
    IAliyunVodPlayer.OnInfoListener mOnInfoListener;
    IAliyunVodPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    IAliyunVodPlayer.OnCompletionListener mOnCompletionListener;
    IAliyunVodPlayer.OnLoadingListener mOnLoadingListener;
    IAliyunVodPlayer.OnFirstFrameStartListener mOnFirstFrameStartListener;
    IAliyunVodPlayer.OnErrorListener mOnErrorListener;
    IAliyunVodPlayer.OnPreparedListener mOnPreparedListener;
    IAliyunVodPlayer.OnAutoPlayListener mOnAutoPlayListener;
    IAliyunVodPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    IAliyunVodPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    public AliYunVideoView(@NonNull Context context) {
        super(context);
        // All three constructors end in the same initialization, so attributes and style do not
        // change setup.
        initVideoView(context);
    }

    public AliYunVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public AliYunVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    /**
     * 初始化操作
     */
    private void initVideoView(Context context) {
        mContext = context;
        mAppContext = context.getApplicationContext();

        //初始化显示界面
        initDisplay();

        //初始化播放器
        initPlayer();

        //将焦点设置到当前View上
        setFocusable(true);
        // Focus is requested so the view can receive key events once attached.
        setFocusableInTouchMode(true);
        requestFocus();

        // The cover must be added after initDisplay, because initDisplay calls removeAllViews and
        // would otherwise remove it; being added last, it draws above the TextureView.
        coverView=new ImageView(mContext);
        // The cover stays visible until setVideoConfig2Play hides it, and only the AUDIO mode
        // shows it again.
        coverView.setImageResource(R.drawable.icon_audio_cover);
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(coverView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    ImageView coverView;

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        mAliyunVodPlayer = new AliyunVodPlayer(mContext);
        // With auto play on, the player begins playback by itself once preparation finishes;
        // setIsNews can turn this off.
        mAliyunVodPlayer.setAutoPlay(true);
        // Each wrapper reads the field at event time, so a listener set after initPlayer still
        // receives events.
        mAliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
        mAliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                if (mOnFirstFrameStartListener != null) {
                    mOnFirstFrameStartListener.onFirstFrameStart();
                }
            }
        });
        mAliyunVodPlayer.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(i, i1);
                }
            }
        });
        mAliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int i) {
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(i);
                }
            }
        });
        mAliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
        mAliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onLoadStart();
                }
            }

            @Override
            public void onLoadEnd() {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onLoadEnd();
                }
            }

            @Override
            public void onLoadProgress(int i) {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onLoadProgress(i);
                }
            }
        });
        mAliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                // Every player error is logged with both codes and the message before being
                // forwarded.
                Log.i(TAG, "setOnErrorListener: =====================================" + i + "===" + i1 + "====" + s);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(i, i1, s);
                }
            }
        });
        mAliyunVodPlayer.setOnAutoPlayListener(new IAliyunVodPlayer.OnAutoPlayListener() {
            @Override
            public void onAutoPlayStarted() {
                if (mOnAutoPlayListener != null) {
                    mOnAutoPlayListener.onAutoPlayStarted();
                }
            }
        });
        mAliyunVodPlayer.setOnVideoSizeChangedListener(new IAliyunVodPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(i, i1);
                }
            }
        });
        mAliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    private boolean isNews=false;

    /**
     * Passing true turns auto play off and false turns it back on; this call needs the player to
     * exist, so it belongs before onDestroy.
     */
    public void setIsNews(boolean isNews) {
        this.isNews = isNews;
        mAliyunVodPlayer.setAutoPlay(!this.isNews);
    }

    /**
     * 初始化显示界面
     */
    private void initDisplay() {
        // Clears any existing children so the TextureView becomes the first child and sits
        // underneath the cover.
        removeAllViews();
        mDisplayView = new TextureView(mContext);
        mDisplayView.setSurfaceTextureListener(this);

        //设置显示界面大小
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // MATCH_PARENT with CENTER gravity makes the texture fill the frame; aspect ratio is not
        // adjusted here.
        mDisplayView.setLayoutParams(layoutParams);

        addView(mDisplayView);
    }


    /**
     * 信息，警告，与提示消息监听
     */
    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener onInfoListener) {
        // Null listeners are ignored, so a listener once set cannot be cleared by passing null;
        // calls after onDestroy are ignored as well.
        if (mAliyunVodPlayer != null && onInfoListener != null) {
            this.mOnInfoListener = onInfoListener;
        }
    }

    /**
     * 缓冲加载进度监听
     */
    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        if (mAliyunVodPlayer != null && onBufferingUpdateListener != null) {
            this.mOnBufferingUpdateListener = onBufferingUpdateListener;
        }
    }

    /**
     * 播放完成监听
     */
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener onCompletionListener) {
        if (mAliyunVodPlayer != null && onCompletionListener != null) {
            this.mOnCompletionListener = onCompletionListener;
        }
    }

    /**
     * 加载播放监听
     */
    public void setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener onLoadingListener) {
        if (mAliyunVodPlayer != null && onLoadingListener != null) {
            this.mOnLoadingListener = onLoadingListener;
        }
    }

    /**
     * 首帧播放监听
     */
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener) {
        if (mAliyunVodPlayer != null && onFirstFrameStartListener != null) {
            this.mOnFirstFrameStartListener = onFirstFrameStartListener;
        }
    }

    /**
     * 播放错误监听
     */
    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener onErrorListener) {
        if (mAliyunVodPlayer != null && onErrorListener != null) {
            this.mOnErrorListener = onErrorListener;
        }
    }

    /**
     * 准备播放监听
     */
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener onPreparedListener) {
        if (mAliyunVodPlayer != null && onPreparedListener != null) {
            this.mOnPreparedListener = onPreparedListener;
        }
    }

    /**
     * 自动播放监听
     */
    public void setOnAutoPlayListener(IAliyunVodPlayer.OnAutoPlayListener onAutoPlayListener) {
        if (mAliyunVodPlayer != null && onAutoPlayListener != null) {
            this.mOnAutoPlayListener = onAutoPlayListener;
        }
    }

    /**
     * 视频尺寸变化监听
     */
    public void setOnVideoSizeChangedListener(IAliyunVodPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        if (mAliyunVodPlayer != null && onVideoSizeChangedListener != null) {
            this.mOnVideoSizeChangedListener = onVideoSizeChangedListener;
        }
    }

    /**
     * 拖放事件完成
     */
    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        if (mAliyunVodPlayer != null && onSeekCompleteListener != null) {
            this.mOnSeekCompleteListener = onSeekCompleteListener;
        }
    }

    /**
     * Activity恢复
     */
    public void onResume() {
        // Calls start even if nothing was paused, so with no prepared source it just forwards
        // start to the player.
        start();
    }


    /**
     * Activity暂停
     */
    public void onPause() {
        pause();
    }

    /**
     * Activity销毁
     */
    public void onDestroy() {
        // Stop comes before release; nulling the field turns the other player methods into no-ops.
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.stop();//停止
            mAliyunVodPlayer.release();//资源释放
            mAliyunVodPlayer = null;
        }
        AudioManager audioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        // Drops audio focus, passing null as the listener.
        audioManager.abandonAudioFocus(null);
    }


    /**
     * 将配置的信息传递给界面进行播放视频
     */
    public void setVideoConfig2Play(PlayConfig playConfig) {
        // Once the player has been released, the request is reported to the error listener with
        // codes 52100 and 521 instead of playing.
        if (mAliyunVodPlayer == null) {
            if (this.mOnErrorListener != null) {
                this.mOnErrorListener.onError(52100, 521, "界面初始化失败，请退出重试");
            }
            return;
        }
        // Hidden for every mode here; the AUDIO case below turns it back on.
        if (coverView!=null) coverView.setVisibility(GONE);
        // The previous item is stopped before the new source is prepared so two sources do not
        // play at once.
        mAliyunVodPlayer.stop();//先停掉上一个视频
        //根据播放方式的不同以及填入不同的参数
        switch (playConfig.mode) {
            // URL mode plays a plain address through a local source built from playUrlMode.url.
            case URL:
                PlayUrlMode playUrlMode = (PlayUrlMode) playConfig.playModeBean;
                AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                alsb.setSource(playUrlMode.url);
                mAliyunVodPlayer.prepareAsync(alsb.build());
                break;
            // STS mode passes the video id, access key pair and security token from PlaySTSMode
            // into AliyunVidSts.
            case STS:
                PlaySTSMode playSTSMode = (PlaySTSMode) playConfig.playModeBean;
                AliyunVidSts aliyunVidSts = new AliyunVidSts();
                aliyunVidSts.setVid(playSTSMode.vId);
                aliyunVidSts.setAcId(playSTSMode.akId);
                aliyunVidSts.setAkSceret(playSTSMode.akSecret);
                aliyunVidSts.setSecurityToken(playSTSMode.securityToken);
                mAliyunVodPlayer.prepareAsync(aliyunVidSts);
                break;
            // AUDIO has no break, so after showing the cover it runs the PLAYAUTH branch; its
            // playModeBean must therefore be a PlayPlayAuthMode or the cast fails.
            case AUDIO:
                if (coverView!=null) coverView.setVisibility(VISIBLE);
            case PLAYAUTH:
                PlayPlayAuthMode playPlayAuthMode = (PlayPlayAuthMode) playConfig.playModeBean;
                AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                aliyunPlayAuthBuilder.setVid(playPlayAuthMode.vId);
                aliyunPlayAuthBuilder.setPlayAuth(playPlayAuthMode.playAuth);
                // Quality is fixed at "HD" for every play-auth and audio request.
                aliyunPlayAuthBuilder.setQuality("HD");
                mAliyunVodPlayer.prepareAsync(aliyunPlayAuthBuilder.build());
                break;
            default:
                // Any other mode reports codes 52000 and 520, then still reaches the start call
                // below.
                mOnErrorListener.onError(52000, 520, "没有该模式播放方式");
                break;
        }
        // start is called right after prepareAsync regardless of the auto play setting.
        start();
    }

    @Override
    public void setSpeed(float speed) {
        if (mAliyunVodPlayer != null) {
            // The speed is passed through unchanged; the player decides which values it accepts.
            mAliyunVodPlayer.setPlaySpeed(speed);
        }
    }

    //重写内部接口实现，开始播放
    @Override
    public void start() {
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.start();
        }
    }

    //重播
    public void replay() {
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.replay();
        }
    }

    @Override
    public void pause() {
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        if (mAliyunVodPlayer != null) {
            // The player's value is narrowed to int because MediaPlayerControl declares int.
            return (int) mAliyunVodPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mAliyunVodPlayer != null) {
            return (int) mAliyunVodPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.seekTo(pos);
        }
    }

    @Deprecated
    @Override
    public boolean isPlaying() {
        if (mAliyunVodPlayer != null) {
            return mAliyunVodPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public int getBufferPercentage() {
        if (mAliyunVodPlayer != null) {
            // The player's buffering position is returned as-is as the buffer percentage.
            return mAliyunVodPlayer.getBufferingPosition();
        }
        return 0;
    }

    @Override
    public boolean canPause() {
        // Pause and both seek directions are always reported as available, whatever the source.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0, so callers cannot attach audio effects to a real session through this view.
        return 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Any earlier Surface is released first so a new texture does not leave the old one held.
        mIsDisplayAvailable = true;
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = new Surface(surfaceTexture);
        // The player draws only once it has this Surface; a source prepared earlier renders after
        // this call.
        mAliyunVodPlayer.setSurface(mSurface);
        Log.i(TAG, "onSurfaceTextureAvailable: ==========================" + i + "=====" + i1);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        Log.i(TAG, "onSurfaceTextureSizeChanged: =============================" + i + "===========" + i1);
        // Tells the player the output size changed so it can recompute its drawing.
        mAliyunVodPlayer.surfaceChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onSurfaceTextureDestroyed: =========================");
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true tells the TextureView it may release the SurfaceTexture itself; mSurface
        // is already cleared so the next available texture gets a fresh Surface.
        return true;
    }

    /**
     * Nothing is needed per frame; the player draws directly into the Surface.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
