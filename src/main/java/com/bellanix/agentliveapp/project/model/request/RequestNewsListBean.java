/*
 * Paged news request: numPerPage sets the page size and pageNum picks the page; every field is
 * public.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestNewsListBean  extends BaseRequestBean{
    public String method = "GetNewsResult";
    public int courseId;
    public int numPerPage;
    public int pageNum;

    public RequestNewsListBean(int courseId, int numPerPage, int pageNum) {
        this.courseId = courseId;
        this.numPerPage = numPerPage;
        this.pageNum = pageNum;
    }
}
