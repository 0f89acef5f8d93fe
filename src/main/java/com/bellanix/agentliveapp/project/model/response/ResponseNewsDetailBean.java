/*
 * News detail response: status code, message, and newsData with title, time, picture, description,
 * full content, clicks and course name.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseNewsDetailBean {

    public int statusCode;

    public String message;

    public NewsDataBean newsData;

    public static class NewsDataBean {
        public int id;

        public String newsTitle;

        public String newsCreateTime;

        public String newsPic;

        public String newsDescription;

        public String newsContent;

        public int newsClicks;

        public String newsCourseName;
    }
}
