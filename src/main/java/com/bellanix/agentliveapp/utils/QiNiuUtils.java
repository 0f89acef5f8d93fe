/*
 * Lazily creates one shared holder for a Qiniu UploadManager configured for chunked HTTPS uploads.
 * initConfig must run before getUploadManager, which otherwise returns null.
 */
package com.bellanix.agentliveapp.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiNiuUtils {
    UploadManager uploadManager;

    private QiNiuUtils() {
    }

    private static QiNiuUtils instance;

    public static QiNiuUtils getInstance() {
        if (instance == null) {
            instance = new QiNiuUtils();
        }
        return instance;
    }

    /**
     * Each call builds a fresh UploadManager and replaces the previous one. Files above 1 MiB are
     * uploaded in 512 KiB chunks, with a 10-second connect timeout and a 60-second response
     * timeout.
     */
    public QiNiuUtils initConfig() {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)    //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  //启用分片上传阀值
                .connectTimeout(10)           //链接超时（秒）
                .useHttps(true)               //是否使用https上传域名
                .responseTimeout(60)          //服务器响应超时（秒）
                .zone(FixedZone.zone1)        //设置区域
                .build();
        uploadManager = new UploadManager(config);

        return this;
    }

    /**
     * Returns null until initConfig has been called on this instance.
     */
    public UploadManager getUploadManager() {
        return uploadManager;
    }
}
