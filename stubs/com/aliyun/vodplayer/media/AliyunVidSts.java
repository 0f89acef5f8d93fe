// Stand-in for the Aliyun VOD SDK: a video id with temporary access credentials; only the id is used here.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAcId(String acId) {
    }

    public void setAkSceret(String akSceret) {
    }

    public void setSecurityToken(String securityToken) {
    }
}
