/*
 * Builds a comment to publish, keyed by a target id and commentType, with the text and a float
 * star rating.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestSubmitCommentBean extends BaseRequestBean {
    String method = "PublishComment";
    int id;
    int commentType;
    int studentId;
    int commentId;
    String commentContent;
    float commentStar;

    public RequestSubmitCommentBean(int id, int commentType, int studentId, int commentId, String commentContent, float commentStar) {
        this.id = id;
        this.commentType = commentType;
        this.studentId = studentId;
        this.commentId = commentId;
        this.commentContent = commentContent;
        this.commentStar = commentStar;
    }

    /**
     * Leaves commentId at its default 0, for callers with no comment id to pass; the other five
     * fields are set just as in the six-argument form.
     */
    public RequestSubmitCommentBean(int id, int commentType, int studentId, String commentContent, float commentStar) {
        this.id = id;
        this.commentType = commentType;
        this.studentId = studentId;
        this.commentContent = commentContent;
        this.commentStar = commentStar;
    }
}
