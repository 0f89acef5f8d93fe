// Stand-in for the Aliyun VOD downloader. Prepared videos are fetched from
// http://download.example/video/<vid>.mp4 (through the JVM's proxy settings) on a background thread into
// <download dir>/<vid>.mp4, via a ".temp" file that a later start resumes with a Range request. At most
// maxNums run at once, the others wait. Every registered listener is called on the main thread; the
// methods are called on the main thread.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<>();
    private AliyunDownloadConfig config = new AliyunDownloadConfig();

    private AliyunDownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) instance = new AliyunDownloadManager(context.getApplicationContext());
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener l) {
        listeners.clear();
        listeners.add(l);
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener l) {
        listeners.remove(l);
    }

    private void dispatch(Consumer<AliyunDownloadInfoListener> call) {
        main.post(() -> {
            for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) call.accept(l);
        });
    }

    public List<AliyunDownloadMediaInfo> getDownloadingMedias() {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : medias) {
            if (info.getStatus() != Status.Complete) list.add(info);
        }
        return list;
    }

    public void prepareDownloadMedia(AliyunPlayAuth auth) {
        AliyunDownloadMediaInfo info = null;
        for (AliyunDownloadMediaInfo m : medias) {
            if (m.getVid().equals(auth.getVid())) info = m;
        }
        if (info == null) {
            String dir = config.getDownloadDir() != null ? config.getDownloadDir() : context.getFilesDir().getPath();
            info = new AliyunDownloadMediaInfo(auth.getVid(), new File(dir, auth.getVid() + ".mp4").getPath());
        }
        if (new File(info.getSavePath()).exists()) {
            info.setStatus(Status.Complete);
            info.setProgress(100);
        } else if (info.getStatus() != Status.Start && info.getStatus() != Status.Wait) {
            info.setStatus(Status.Prepare);
        }
        final List<AliyunDownloadMediaInfo> list = Collections.singletonList(info);
        dispatch(l -> l.onPrepared(list));
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (!medias.contains(info)) medias.add(info);
    }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        addDownloadMedia(info);
        Status s = info.getStatus();
        if (s == Status.Start || s == Status.Wait || s == Status.Complete) return;
        if (running() >= config.getMaxNums()) {
            info.setStatus(Status.Wait);
            dispatch(l -> l.onWait(info));
        } else {
            begin(info);
        }
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info.getStatus() == Status.Start) {
            info.stopRequested = true;
        } else if (info.getStatus() != Status.Complete) {
            info.setStatus(Status.Stop);
            dispatch(l -> l.onStop(info));
        }
    }

    public void stopDownloadMedias(List<AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo info : infos) stopDownloadMedia(info);
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        medias.remove(info);
        if (info.getStatus() == Status.Start) {
            info.stopRequested = true;
        } else {
            deleteFiles(info);
        }
    }

    private int running() {
        int n = 0;
        for (AliyunDownloadMediaInfo info : medias) {
            if (info.getStatus() == Status.Start) n++;
        }
        return n;
    }

    private void begin(AliyunDownloadMediaInfo info) {
        info.setStatus(Status.Start);
        info.stopRequested = false;
        dispatch(l -> l.onStart(info));
        new Thread(() -> download(info), "aliyun-download-" + info.getVid()).start();
    }

    private void startWaiting() {
        for (AliyunDownloadMediaInfo info : new ArrayList<>(medias)) {
            if (info.getStatus() == Status.Wait && running() < config.getMaxNums()) begin(info);
        }
    }

    private static void deleteFiles(AliyunDownloadMediaInfo info) {
        new File(info.getSavePath()).delete();
        new File(info.getSavePath() + ".temp").delete();
    }

    // Runs on the download thread.
    private void download(AliyunDownloadMediaInfo info) {
        File target = new File(info.getSavePath());
        File temp = new File(target.getPath() + ".temp");
        HttpURLConnection conn = null;
        try {
            target.getParentFile().mkdirs();
            long done = temp.length();
            conn = (HttpURLConnection) new URL("http://download.example/video/" + info.getVid() + ".mp4").openConnection();
            if (done > 0) conn.setRequestProperty("Range", "bytes=" + done + "-");
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                finish(info, Status.Error, code, "下载失败，服务器返回" + code);
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) done = 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            info.setSize(total);
            int percent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, done > 0)) {
                byte[] buf = new byte[8192];
                for (int n; !info.stopRequested && (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int p = total > 0 ? (int) (done * 100 / total) : 0;
                    if (p != percent) {
                        percent = p;
                        info.setProgress(p);
                        final int reported = p;
                        dispatch(l -> l.onProgress(info, reported));
                    }
                }
            }
            if (info.stopRequested) {
                finish(info, Status.Stop, 0, null);
                return;
            }
            if (!temp.renameTo(target)) throw new IOException("文件保存失败");
            info.setSize(target.length());
            info.setProgress(100);
            finish(info, Status.Complete, 0, null);
        } catch (IOException e) {
            finish(info, Status.Error, -1, "网络错误：" + e.getMessage());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void finish(AliyunDownloadMediaInfo info, Status status, int code, String msg) {
        main.post(() -> {
            if (!medias.contains(info)) {
                deleteFiles(info);
            } else {
                // On error the vid is passed as the last argument, where the Aliyun SDK passes the
                // request id of the failed call.
                info.setStatus(status);
                if (status == Status.Complete) dispatch(l -> l.onCompletion(info));
                else if (status == Status.Stop) dispatch(l -> l.onStop(info));
                else dispatch(l -> l.onError(info, code, msg, info.getVid()));
            }
            startWaiting();
        });
    }
}
