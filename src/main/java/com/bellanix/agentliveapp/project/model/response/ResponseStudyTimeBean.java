/*
 * Carries a status code, message, a num count and a list of per-student entries with id, name,
 * head picture and totalNum.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

public class ResponseStudyTimeBean {

    public int statusCode;
    public String message;
    public int num;
    public List<DataBean> data;

    public static class DataBean {

        public int studentId;
        public String studentName;
        public String studentHeadPic;
        public int totalNum;
    }
}
