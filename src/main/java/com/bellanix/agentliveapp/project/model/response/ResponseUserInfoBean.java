/*
 * Carries a status code, message and one nested DataBean of student profile fields. Counters,
 * flags and codes are ints, while names, tokens and times are strings. Any field the parser does
 * not assign keeps the Java default: 0 for ints and null for strings.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseUserInfoBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int id;
        public String studentAndroidToken;
        public String studentIosToken;
        public String studentCertificNo;
        public String studentRealName;
        public String studentName;
        public String studentPhone;
        public String studentHeadPic;
        /**
         * Kept as raw text, not a date type, so any comparison or formatting has to parse it
         * first.
         */
        public String studentRegTime;
        public String studentToken;
        public int studentStatus;
        public int studentCardFee;
        public int isAudition;
        public String studentJobPosition;
        public String studentOffice;
        public String studentUnit;
        /**
         * Stored as an int code rather than a name.
         */
        public int studentCity;
        public int studentPoints;
        public int studentExamNotePoints;
        public int studentTotalLearn;
        public int studentCertificType;
    }
}
