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

public class AliYunVideoView extends FrameLayout implements TextureView.SurfaceTextureListener, ZRMediaPlayerControl {
    public static final String TAG = "AliYunVideoView";

    Context mContext, mAppContext;
    AliyunVodPlayer mBraviZo;//播放器
    TextureView mDisplayView;//显示界面
    boolean mIsDisplayAvailable = false;//当前显示界面是否具备
    Surface mSurface;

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
        setFocusableInTouchMode(true);
        requestFocus();

        coverView=new ImageView(mContext);
        coverView.setImageResource(R.drawable.icon_audio_cover);
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(coverView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    ImageView coverView;

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        mBraviZo = new AliyunVodPlayer(mContext);
        mBraviZo.setAutoPlay(true);
        mBraviZo.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
        mBraviZo.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                if (mOnFirstFrameStartListener != null) {
                    mOnFirstFrameStartListener.onFirstFrameStart();
                }
            }
        });
        mBraviZo.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(i, i1);
                }
            }
        });
        mBraviZo.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int i) {
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(i);
                }
            }
        });
        mBraviZo.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
        mBraviZo.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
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
        mBraviZo.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                Log.i(TAG, "setOnErrorListener: =====================================" + i + "===" + i1 + "====" + s);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(i, i1, s);
                }
            }
        });
        mBraviZo.setOnAutoPlayListener(new IAliyunVodPlayer.OnAutoPlayListener() {
            @Override
            public void onAutoPlayStarted() {
                if (mOnAutoPlayListener != null) {
                    mOnAutoPlayListener.onAutoPlayStarted();
                }
            }
        });
        mBraviZo.setOnVideoSizeChangedListener(new IAliyunVodPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(i, i1);
                }
            }
        });
        mBraviZo.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    private boolean isNews=false;

    public void setIsNews(boolean isNews) {
        this.isNews = isNews;
        mBraviZo.setAutoPlay(!this.isNews);
    }

    /**
     * 初始化显示界面
     */
    private void initDisplay() {
        removeAllViews();
        mDisplayView = new TextureView(mContext);
        mDisplayView.setSurfaceTextureListener(this);

        //设置显示界面大小
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mDisplayView.setLayoutParams(layoutParams);

        addView(mDisplayView);
    }


    /**
     * 信息，警告，与提示消息监听
     */
    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener onInfoListener) {
        if (mBraviZo != null && onInfoListener != null) {
            this.mOnInfoListener = onInfoListener;
        }
    }

    /**
     * 缓冲加载进度监听
     */
    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        if (mBraviZo != null && onBufferingUpdateListener != null) {
            this.mOnBufferingUpdateListener = onBufferingUpdateListener;
        }
    }

    /**
     * 播放完成监听
     */
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener onCompletionListener) {
        if (mBraviZo != null && onCompletionListener != null) {
            this.mOnCompletionListener = onCompletionListener;
        }
    }

    /**
     * 加载播放监听
     */
    public void setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener onLoadingListener) {
        if (mBraviZo != null && onLoadingListener != null) {
            this.mOnLoadingListener = onLoadingListener;
        }
    }

    /**
     * 首帧播放监听
     */
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener) {
        if (mBraviZo != null && onFirstFrameStartListener != null) {
            this.mOnFirstFrameStartListener = onFirstFrameStartListener;
        }
    }

    /**
     * 播放错误监听
     */
    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener onErrorListener) {
        if (mBraviZo != null && onErrorListener != null) {
            this.mOnErrorListener = onErrorListener;
        }
    }

    /**
     * 准备播放监听
     */
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener onPreparedListener) {
        if (mBraviZo != null && onPreparedListener != null) {
            this.mOnPreparedListener = onPreparedListener;
        }
    }

    /**
     * 自动播放监听
     */
    public void setOnAutoPlayListener(IAliyunVodPlayer.OnAutoPlayListener onAutoPlayListener) {
        if (mBraviZo != null && onAutoPlayListener != null) {
            this.mOnAutoPlayListener = onAutoPlayListener;
        }
    }

    /**
     * 视频尺寸变化监听
     */
    public void setOnVideoSizeChangedListener(IAliyunVodPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        if (mBraviZo != null && onVideoSizeChangedListener != null) {
            this.mOnVideoSizeChangedListener = onVideoSizeChangedListener;
        }
    }

    /**
     * 拖放事件完成
     */
    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        if (mBraviZo != null && onSeekCompleteListener != null) {
            this.mOnSeekCompleteListener = onSeekCompleteListener;
        }
    }

    /**
     * Activity恢复
     */
    public void onResume() {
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
        if (mBraviZo != null) {
            mBraviZo.stop();//停止
            mBraviZo.release();//资源释放
            mBraviZo = null;
        }
        AudioManager audioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }


    /**
     * 将配置的信息传递给界面进行播放视频
     */
    public void setVideoConfig2Play(PlayConfig playConfig) {
        if (mBraviZo == null) {
            if (this.mOnErrorListener != null) {
                this.mOnErrorListener.onError(52100, 521, "界面初始化失败，请退出重试");
            }
            return;
        }
        if (coverView!=null) coverView.setVisibility(GONE);
        mBraviZo.stop();//先停掉上一个视频
        //根据播放方式的不同以及填入不同的参数
        switch (playConfig.mode) {
            case URL:
                PlayUrlMode playUrlMode = (PlayUrlMode) playConfig.playModeBean;
                AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                alsb.setSource(playUrlMode.url);
                mBraviZo.prepareAsync(alsb.build());
                break;
            case STS:
                PlaySTSMode playSTSMode = (PlaySTSMode) playConfig.playModeBean;
                AliyunVidSts aliyunVidSts = new AliyunVidSts();
                aliyunVidSts.setVid(playSTSMode.vId);
                aliyunVidSts.setAcId(playSTSMode.akId);
                aliyunVidSts.setAkSceret(playSTSMode.akSecret);
                aliyunVidSts.setSecurityToken(playSTSMode.securityToken);
                mBraviZo.prepareAsync(aliyunVidSts);
                break;
            case AUDIO:
                if (coverView!=null) coverView.setVisibility(VISIBLE);
            case PLAYAUTH:
                PlayPlayAuthMode playPlayAuthMode = (PlayPlayAuthMode) playConfig.playModeBean;
                AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                aliyunPlayAuthBuilder.setVid(playPlayAuthMode.vId);
                aliyunPlayAuthBuilder.setPlayAuth(playPlayAuthMode.playAuth);
                aliyunPlayAuthBuilder.setQuality("HD");
                mBraviZo.prepareAsync(aliyunPlayAuthBuilder.build());
                break;
            default:
                mOnErrorListener.onError(52000, 520, "没有该模式播放方式");
                break;
        }
        start();
    }

    @Override
    public void setSpeed(float speed) {
        if (mBraviZo != null) {
            mBraviZo.setPlaySpeed(speed);
        }
    }

    //重写内部接口实现，开始播放
    @Override
    public void start() {
        if (mBraviZo != null) {
            mBraviZo.start();
        }
    }

    //重播
    public void replay() {
        if (mBraviZo != null) {
            mBraviZo.replay();
        }
    }

    @Override
    public void pause() {
        if (mBraviZo != null) {
            mBraviZo.pause();
        }
    }

    @Override
    public int getDuration() {
        if (mBraviZo != null) {
            return (int) mBraviZo.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mBraviZo != null) {
            return (int) mBraviZo.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mBraviZo != null) {
            mBraviZo.seekTo(pos);
        }
    }

    @Deprecated
    @Override
    public boolean isPlaying() {
        if (mBraviZo != null) {
            return mBraviZo.isPlaying();
        }
        return false;
    }

    @Override
    public int getBufferPercentage() {
        if (mBraviZo != null) {
            return mBraviZo.getBufferingPosition();
        }
        return 0;
    }

    @Override
    public boolean canPause() {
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
        return 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        mIsDisplayAvailable = true;
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = new Surface(surfaceTexture);
        mBraviZo.setSurface(mSurface);
        Log.i(TAG, "onSurfaceTextureAvailable: ==========================" + i + "=====" + i1);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        Log.i(TAG, "onSurfaceTextureSizeChanged: =============================" + i + "===========" + i1);
        mBraviZo.surfaceChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onSurfaceTextureDestroyed: =========================");
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
