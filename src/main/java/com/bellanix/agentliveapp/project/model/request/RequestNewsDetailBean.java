/*
 * Fetches one news item by newsId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestNewsDetailBean extends BaseRequestBean{
    String method = "GetNewsDetailsResult";
    int newsId;

    public RequestNewsDetailBean(int newsId) {
        this.newsId = newsId;
    }
}
