/*
 * Home response: mainData groups a calendar entry, an hr URL, scrolling ads, two news-style lists,
 * public-course videos and live units. NewsListBean and HeadListBean declare identical fields yet
 * are separate types, so one cannot be assigned to the other. LiveUnitListBean is the only
 * Serializable type declared here, besides the borrowed video item type.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//首页Bean
public class ResponseHomeDataBean {

    public int statusCode;

    public String message;

    public MainDataBean mainData;

    public static class MainDataBean {

        public CalendarInfoBean calendarInfo;

        public String hrUrl;
        
        public List<ScrollListBean> scrollList;

        public List<NewsListBean> newsList;

        public List<HeadListBean> headList;

        /**
         * Reuses ResponseFreeVideoBean's item type, so changes to that class also change this
         * list's shape.
         */
        public List<ResponseFreeVideoBean.AudInfoDatasBean> audList;

        public List<LiveUnitListBean> liveUnitList;

        public static class NewsListBean {
            public int id;

            public String newsTitle;

            public String newsCourseName;

            public String newsPic;

            public String newsTime;

            public String newsVideoId;

            public String newsDescription;

            public int newsClicks;

            public String newsUrl;
        }

        public static class HeadListBean {
            public int id;

            public String newsTitle;

            public String newsCourseName;

            public String newsPic;

            public String newsTime;

            public String newsVideoId;

            public String newsDescription;

            public int newsClicks;

            public String newsUrl;
        }

        public static class ScrollListBean {
            public String advTitle;

            public String advPic;

            public String advOuturl;
        }

        /**
         * Has every field of ResponseLiveCatalogBean.UnitListBean plus teacher picture, begin and
         * end times and class name.
         */
        public static class LiveUnitListBean implements Serializable{

            public int unitId;

            public String unitName;

            public String unitMediaId;

            public String unitLiveId;

            public String unitUserId;

            public int unitStatus;

            public String unitRoomNumber;

            public String unitTeacherName;

            public String unitTeacherPic;
            
            public String unitBeginTime;

            public String unitEndTime;

            public String unitTime;

            public String unitLiveCommond;

            public String unitOuturl;

            public String unitVideoUrl;

            public String unitShareUrl;

            public String unitClassName;

        }

        public static class CalendarInfoBean {
            /**
             * An int, so it reads 0 when not set.
             */
            public int dayNum;

            public String calendarUrl;
        }
    }

}
