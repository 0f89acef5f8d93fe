/*
 * Holds process-wide state and is created before any activity. onCreate opens the greenDAO session
 * on agentlive.db, registers for Umeng push and keeps the device token in shared preferences, and
 * sets up the Aliyun downloader only when its key file exists. Other code reaches this object
 * through getInstance, which returns null until onCreate has run. The object also keeps a list of
 * live activities so that all of them of one class can be finished.
 */
package com.bellanix.agentliveapp;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import cn.zalnoza.dao.DaoMaster;
import cn.zalnoza.dao.DaoSession;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.bellanix.agentliveapp.config.GlobalAliDownLoadInfoListener;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AgentLiveApplication extends Application {

    private static AgentLiveApplication instance;
    private DaoSession daoSession;
    /**
     * Activities must call addActivity and removeActivity themselves; an activity that never
     * registers cannot be reached by finishActivity.
     */
    private List<Activity> activityList = new ArrayList<>();
    //游客名字，只存内存
    private String audName;
    //阿里云视频下载目录
    public String aliBaseDownloadPath;

    public static AgentLiveApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "agentlive.db").getWritableDb()).newSession();
        initUMeng();
        // The path must be set before initAliYunDownConfig runs, because that method passes it as
        // the download directory. Without the key file, the downloader stays unconfigured here.
        aliBaseDownloadPath = getExternalFilesDir(null).getAbsolutePath() + "/aliyunDownload/";
        if (isAliEncryptedFileExist()) {
            initAliYunDownConfig();
        }
    }

    private void initUMeng() {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SPUtils.getInstance("SP_NAME_APP").put("SP_UM_DEVICE_TOKEN", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                L.Li("umeng push register failed: " + s + " " + s1);
            }
        });
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Builds a repeatable ID without storing anything. The hash of the joined build fields becomes
     * the high 64 bits, and the fingerprint's hash becomes the low 64 bits. The same device build
     * therefore always gives the same string.
     */
    public static String getUniquePsuedoID() {
        String devId = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(devId.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Compares exact runtime classes with equals, so subclasses of cls are not finished; every
     * registered instance of cls itself is.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : activityList) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public String getAudName() {
        return audName;
    }

    public void setAudName(String audName) {
        this.audName = audName;
    }

    //下载器的密钥文件
    private File getAliEncryptedFile() {
        return new File(getFilesDir(), "encryptedApp.dat");
    }

    public boolean isAliEncryptedFileExist() {
        return getAliEncryptedFile().exists();
    }

    //没有raw密钥资源：下载器(替身)不加密，生成密钥文件即可
    public boolean copyFilesFromRaw() {
        try {
            // createNewFile returns false when the file already exists, so false here does not
            // mean the file is missing.
            return getAliEncryptedFile().createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public void initAliYunDownConfig() {
        AliyunDownloadConfig config = new AliyunDownloadConfig();
        config.setSecretImagePath(getAliEncryptedFile().getAbsolutePath());
        config.setDownloadDir(aliBaseDownloadPath);
        AliyunDownloadManager.getInstance(this).setDownloadConfig(config);
        AliyunDownloadManager.getInstance(this).addDownloadInfoListener(new GlobalAliDownLoadInfoListener(this));
    }
}
