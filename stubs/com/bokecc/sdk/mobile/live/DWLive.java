// Stand-in for the CC live SDK's room client. Login is answered from the login parameters (no network),
// start reports the room as playing with one viewer, and public chat comes back to the room's listener
// as a message from the logged-in viewer. Callbacks arrive on the main thread.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DWLive {

    public enum PlayStatus {
        PLAYING, PREPARING
    }

    private static final DWLive instance = new DWLive();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private TemplateInfo templateInfo;
    private Viewer viewer;
    private DWLiveListener listener;
    private DWLivePlayer player;

    public static DWLive getInstance() {
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    public void startLogin() {
        final DWLiveLoginListener l = loginListener;
        final LoginInfo info = loginInfo;
        handler.post(() -> {
            if (TextUtils.isEmpty(info.getUserId()) || TextUtils.isEmpty(info.getRoomId())) {
                l.onException(new DWLiveException("直播间参数错误"));
                return;
            }
            templateInfo = new TemplateInfo("1");
            viewer = new Viewer(info.getViewerName(), info.getViewerName(), info.getViewerToken());
            l.onLogin(templateInfo, viewer, new RoomInfo(info.getRoomId()), new PublishInfo());
        });
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public Viewer getViewer() {
        return viewer;
    }

    /**
     * The context and DocView are ignored, so no document or whiteboard is shown, unlike the CC
     * SDK, which draws the room's document in the DocView.
     */
    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, DWLivePlayer player) {
        this.listener = listener;
        this.player = player;
    }

    public void start(Surface surface) {
        player.setSurface(surface);
        handler.post(() -> {
            listener.onLiveStatus(PlayStatus.PLAYING);
            listener.onUserCountMessage(1);
        });
        player.prepareAsync();
    }

    public void stop() {
        player.stop();
    }

    public void sendPublicChatMsg(String msg) {
        final ChatMessage message = new ChatMessage(viewer.getId(), viewer.getName(), "", msg,
                new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()), true);
        handler.post(() -> listener.onPublicChatMessage(message));
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        player = null;
    }
}
