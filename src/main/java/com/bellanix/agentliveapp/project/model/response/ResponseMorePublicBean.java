/*
 * More public-live response: each PublicLiveBean lists one unit's ids, status, room, teacher name
 * and picture, times and URLs. It matches the home page's LiveUnitListBean minus the begin time
 * and class name, and is not Serializable.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//更多公开课Bean
public class ResponseMorePublicBean {

    public int statusCode;

    public String message;

    public List<PublicLiveBean> data;

    public static class PublicLiveBean {

        public int unitId;

        public String unitName;

        public String unitMediaId;

        public String unitLiveId;

        public String unitUserId;

        public int unitStatus;

        public String unitRoomNumber;

        public String unitTeacherName;

        public String unitTeacherPic;

        public String unitTime;

        public String unitEndTime;

        public String unitLiveCommond;

        public String unitOuturl;

        public String unitVideoUrl;

        public String unitShareUrl;
    }

}
