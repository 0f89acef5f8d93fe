/*
 * Public-course video list response: each Serializable AudInfoDatasBean gives one video's id,
 * name, clicks, picture and several video sources. ResponseHomeDataBean reuses this item type for
 * its audList.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//公开课audBean
public class ResponseFreeVideoBean {

    public int statusCode;

    public String message;

    public List<AudInfoDatasBean> audInfoDatas;

    public static class AudInfoDatasBean implements Serializable{

        public int id;

        public String audName;

        public int audClick;

        public String audPic;

        public String aliVideoId;

        public int audNumber;

        public String audDescribe;
        
        public String standbyVideoUrl;

        public String qiNiuVideoUrl;
    }
}
