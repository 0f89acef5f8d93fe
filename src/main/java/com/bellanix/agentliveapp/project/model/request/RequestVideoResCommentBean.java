/*
 * Fetches comments for an item given by its id and commentType; both values are stored unchecked.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestVideoResCommentBean extends BaseRequestBean {
    String method = "GetCommentResult";
    int id;
    int commentType;

    public RequestVideoResCommentBean(int id, int commentType) {
        this.id = id;
        this.commentType = commentType;
    }
}
