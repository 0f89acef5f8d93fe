// Stand-in for the Aliyun VOD player: a play clock with the SDK's callbacks, nothing is decoded or drawn.
// A prepared source gets a fixed duration derived from its id or path (2 to 5 minutes); the position
// advances with the uptime clock while playing and completion fires at the end. Callbacks arrive on the
// main thread.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepareTask = this::onSourcePrepared;
    private final Runnable completionTask = this::onPlayCompleted;
    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnInfoListener onInfoListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnAutoPlayListener onAutoPlayListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private boolean autoPlay;
    private String source;
    private boolean prepared, playing, firstFrameShown, startOnPrepared;
    private long duration, position, playingSince;
    private float speed = 1f;

    public AliyunVodPlayer(Context context) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    // Nothing streams or loads and there is no picture: the buffering, loading and size listeners never fire.
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnLoadingListener(OnLoadingListener l) {
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnAutoPlayListener(OnAutoPlayListener l) {
        onAutoPlayListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void prepareAsync(AliyunLocalSource s) {
        prepare(s.getSource());
    }

    public void prepareAsync(AliyunVidSts s) {
        prepare(s.getVid());
    }

    public void prepareAsync(AliyunPlayAuth a) {
        prepare(a.getVid());
    }

    private void prepare(String source) {
        stop();
        this.source = source;
        handler.post(prepareTask);
    }

    private void onSourcePrepared() {
        if (TextUtils.isEmpty(source)) {
            if (onErrorListener != null) onErrorListener.onError(4003, 0, "播放地址无效");
            return;
        }
        // The SDK reads the duration from the media; here it comes from the source's hash instead:
        // floorMod keeps the remainder in 0 to 180 even for a negative hash, so a remainder of 0
        // gives 120000 ms and 180 gives 300000 ms.
        duration = (120 + Math.floorMod(source.hashCode(), 181)) * 1000L;
        prepared = true;
        if (onPreparedListener != null) onPreparedListener.onPrepared();
        if (autoPlay || startOnPrepared) {
            play();
            if (autoPlay && onAutoPlayListener != null) onAutoPlayListener.onAutoPlayStarted();
        }
    }

    private void play() {
        if (position >= duration) position = 0;
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!firstFrameShown) {
            firstFrameShown = true;
            if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
            if (onInfoListener != null) onInfoListener.onInfo(3, 0);
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        handler.postDelayed(completionTask, (long) ((duration - position) / speed));
    }

    private void onPlayCompleted() {
        position = duration;
        playing = false;
        if (onCompletionListener != null) onCompletionListener.onCompletion();
    }

    public void start() {
        if (prepared && !playing) play();
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completionTask);
    }

    public void stop() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        prepared = playing = firstFrameShown = startOnPrepared = false;
        position = 0;
    }

    public void release() {
        stop();
    }

    public void replay() {
        prepare(source);
        startOnPrepared = true;
    }

    public void seekTo(int msec) {
        if (!prepared) return;
        position = Math.max(0, Math.min(msec, duration));
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        if (onSeekCompleteListener != null) handler.post(() -> onSeekCompleteListener.onSeekComplete());
    }

    public void setPlaySpeed(float speed) {
        if (playing) {
            position = getCurrentPosition();
            playingSince = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) scheduleCompletion();
    }

    public long getDuration() {
        return prepared ? duration : 0;
    }

    public long getCurrentPosition() {
        if (!playing) return position;
        // The SDK reports where decoding has reached; here the position is computed from the
        // uptime clock, so position 20000 with 10000 ms elapsed at speed 1.5 gives 35000, capped
        // at the duration.
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - playingSince) * speed));
    }

    public boolean isPlaying() {
        return playing;
    }

    // Nothing streams, so a prepared source counts as fully buffered.
    public int getBufferingPosition() {
        return prepared ? 100 : 0;
    }

    /**
     * The surface is ignored, whereas the SDK's player renders frames into it.
     */
    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }
}
