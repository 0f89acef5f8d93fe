/*
 * Live unit list response: each UnitListBean gives a unit's ids, status, room, teacher, time and
 * several URLs. The home page's LiveUnitListBean has these same fields plus a few more.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//直播单元列表Bean
public class ResponseLiveCatalogBean {

    public int statusCode;

    public String message;

    public List<UnitListBean> unitList;

    public static class UnitListBean {

        public int unitId;

        public String unitName;

        public String unitMediaId;

        public String unitLiveId;

        public String unitUserId;

        public int unitStatus;

        public String unitRoomNumber;

        public String unitTeacherName;

        public String unitTime;

        public String unitLiveCommond;

        public String unitOuturl;

        public String unitVideoUrl;

        public String unitShareUrl;
    }
}
