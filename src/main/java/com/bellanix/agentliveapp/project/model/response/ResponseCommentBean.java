/*
 * Comment list response: an overall goodLevel, view and total counts, then comments, each with a
 * float star rating and its replies. ReplyListBean repeats the author, time and content fields of
 * a comment without an id or star.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

public class ResponseCommentBean {

    public int statusCode;

    public String message;

    public float goodLevel;

    public int viewNumber;

    public int totalNum;

    public List<CommentListBean> commentList;

    public static class CommentListBean {

        public int commentId;

        public String commentStudentName;

        public String commentStudentPic;

        public String commentTime;

        public String commentContent;

        public float commentStar;

        public List<ReplyListBean> replyList;

        public static class ReplyListBean {
            public String commentStudentName;

            public String commentStudentPic;

            public String commentTime;

            public String commentContent;

        }
    }
}
