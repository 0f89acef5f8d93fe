// Stand-in for the Aliyun VOD downloader's settings: where files go and how many download at once.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    private String downloadDir;
    private int maxNums = 2;

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public int getMaxNums() {
        return maxNums;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }

    // Files are stored unencrypted here, so the key file is not read.
    public void setSecretImagePath(String secretImagePath) {
    }
}
