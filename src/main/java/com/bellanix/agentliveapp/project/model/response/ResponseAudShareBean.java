/*
 * Wraps a share response for one aud item: status code, message, and a DataBean with that item's
 * fields. Several attributes come in pairs, an int id plus a display name, as with category,
 * course, teacher and purpose.
 */
package com.bellanix.agentliveapp.project.model.response;

//分享listBean
public class ResponseAudShareBean {

    public int statusCode;

    public String message;

    public DataBean data;

    public static class DataBean {
        public int id;

        public String audName;

        public String audPic;

        public int audCategory;

        public String audCategoryName;

        public int audCourse;

        public String audCourseName;

        public String audTime;

        public int audTeacher;

        public String audTeacherName;

        public int audPurpose;

        public String audPurposeName;

        public int audDealer;

        public int audRecommond;

        public int audOrder;

        public int audClick;

        public String audShareUrl;

        public String aliVideoId;
    }
}
