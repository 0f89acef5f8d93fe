/*
 * Leaderboard by login time; studentId and loginNum arrive as Strings, so a numeric ranking needs
 * parsing first.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//登录时长领先榜bean
public class ResponseLoginTimeBean {

    public int statusCode;

    public String message;

    public List<DataBean> data;

    public static class DataBean {
        public String studentHeadPic;

        public String studentId;

        public String studentName;

        public String loginNum;

    }
}
