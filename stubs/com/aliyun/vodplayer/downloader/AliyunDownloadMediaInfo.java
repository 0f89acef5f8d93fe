// Stand-in for the Aliyun VOD downloader: one video in the download list.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {

    public enum Status {
        Idle, Prepare, Wait, Start, Stop, Complete, Error
    }

    private final String vid;
    private final String savePath;
    private volatile Status status = Status.Idle;
    private volatile int progress;
    private volatile long size;
    volatile boolean stopRequested;

    AliyunDownloadMediaInfo(String vid, String savePath) {
        this.vid = vid;
        this.savePath = savePath;
    }

    public String getVid() {
        return vid;
    }

    public String getSavePath() {
        return savePath;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /** Percent downloaded, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    /** Size of the file in bytes, known once the download has started. */
    public long getSize() {
        return size;
    }

    void setSize(long size) {
        this.size = size;
    }

    // The downloader does not read the media, so the duration is not known.
    public long getDuration() {
        return 0;
    }
}
