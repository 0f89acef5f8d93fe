/*
 * Keeps VideoDown rows in step with Aliyun download callbacks. Each callback finds the rows whose
 * VedioUrl column equals the media vid, then writes the save path, the pause flag and the sizes in
 * megabytes. onPrepared decides which prepared media start downloading, the start, progress, stop
 * and error callbacks record partial state, and onCompletion marks rows done and posts an EventBus
 * event. All reads and writes go through the application's DaoSession, so the application's
 * onCreate must have run first.
 */
package com.bellanix.agentliveapp.config;

import cn.zalnoza.dao.VideoDownDao;
import cn.zalnoza.entity.VideoDown;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.project.model.normal.EventBusDownOverEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局下载监听：不在下载页面时由它接收下载回调，准备好的视频加入下载队列并开始下载，
 * 下载状态写入数据库（大小以M为单位），下载完成后通知下载管理页刷新
 */
public class GlobalAliDownLoadInfoListener implements AliyunDownloadInfoListener {
    private AgentLiveApplication app;

    public GlobalAliDownLoadInfoListener(AgentLiveApplication app) {
        this.app = app;
    }

    private List<VideoDown> getRows(AliyunDownloadMediaInfo info) {
        // Several rows can match one vid, and each caller applies its update to every matching
        // row.
        return app.getDaoSession().getVideoDownDao().queryBuilder().where(VideoDownDao.Properties.VedioUrl.eq(info.getVid())).list();
    }

    /**
     * 保存暂停状态和已下载/总大小
     */
    private void saveState(AliyunDownloadMediaInfo info, boolean isPause) {
        // Sizes are whole megabytes by integer division: 157,286,400 bytes gives 150, and anything
        // under 1 MB gives 0. Progress is read as a percentage, so at 40 the downloaded size is
        // 150 × 0.40 = 60.
        int size = (int) (info.getSize() / 1024 / 1024);
        int downSize = (int) (size * (info.getProgress() / 100f));
        for (VideoDown down : getRows(info)) {
            down.setIsPause(isPause);
            down.setOverDownSize(downSize);
            down.setTotalSize(size);
            app.getDaoSession().getVideoDownDao().update(down);
        }
    }

    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo info : infos) {
            // Media that have already finished skip the queue and go straight to the completion
            // bookkeeping.
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                onCompletion(info);
                continue;
            }
            List<VideoDown> rows = getRows(info);
            //数据库中已删除的不再下载
            if (rows.size() == 0) {
                continue;
            }
            // The save path is stored before the download starts, so a download that is later
            // stopped or fails still has its location recorded.
            for (VideoDown down : rows) {
                down.setLocationurl(info.getSavePath());
                app.getDaoSession().getVideoDownDao().update(down);
            }
            AliyunDownloadManager.getInstance(app).addDownloadMedia(info);
            AliyunDownloadManager.getInstance(app).startDownloadMedia(info);
        }
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
        saveState(info, false);
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        saveState(info, false);
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        saveState(info, true);
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        List<VideoDown> rows = getRows(info);
        // No matching row means the record was deleted from the database, so nothing is updated
        // and no event is posted.
        if (rows.size() == 0) {
            return;
        }
        for (VideoDown down : rows) {
            down.setIsDone(true);
            down.setIsPause(false);
            down.setLocationurl(info.getSavePath());
            down.setTotalSize((int) (info.getSize() / 1024 / 1024));
            // Marks the row as fully downloaded, whatever progress was last reported.
            down.setOverDownSize(down.getTotalSize());
            app.getDaoSession().getVideoDownDao().update(down);
        }
        EventBus.getDefault().post(new EventBusDownOverEntity(0));
    }

    @Override
    public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) {
        // An error is stored exactly like a stop, so the row shows as paused.
        saveState(info, true);
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) {
    }
}
