// Stand-in for the CC live SDK's player: it keeps the play state and reports prepared; nothing is decoded or drawn.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWLivePlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private final Runnable prepared = () -> {
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
    };
    private boolean playing;

    public DWLivePlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    // There is no picture, so its size never changes.
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    // Nothing is drawn, so the surface is not used.
    public void setSurface(Surface surface) {
    }

    void prepareAsync() {
        handler.removeCallbacks(prepared);
        handler.post(prepared);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        handler.removeCallbacks(prepared);
        playing = false;
    }

    public void reset() {
        stop();
    }

    public void release() {
        stop();
        onPreparedListener = null;
    }
}
