/*
 * Paged news list response: totalNum, pageNum, numPerPage and totalPage describe the paging, and
 * newsResult holds the current page's Serializable items.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseNewsListBean {

    public int statusCode;
    
    public String message;
    
    public int totalNum;
    
    public int pageNum;
    
    public int numPerPage;
    
    public int totalPage;
    
    public List<NewsResultBean> newsResult;

    public static class NewsResultBean implements Serializable{

        public int id;

        public String newsTitle;

        public String newsCreateTime;

        public String newsPic;

        public String newsDescription;

        public int newsClicks;

        public String newsCourseName;

        /**
         * contentUrl appears only in list items; the detail bean carries newsContent instead.
         */
        public String contentUrl;

        public String newsVideoId;
    }
}
