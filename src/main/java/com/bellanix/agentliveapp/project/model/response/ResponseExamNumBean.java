/*
 * Leaderboard by questions done; studentId and examNum arrive as Strings, so a numeric ranking
 * needs parsing first.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//做题数领先榜bean
public class ResponseExamNumBean {

    public int statusCode;

    public String message;

    public List<DataBean> data;

    public static class DataBean {
        public String studentHeadPic;

        public String studentId;

        public String studentName;

        public String examNum;

    }
}
