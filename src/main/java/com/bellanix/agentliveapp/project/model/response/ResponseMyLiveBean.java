/*
 * My-live response: a list of Serializable LiveResultBean entries shaped like the live-center
 * entry minus its camp fields, with both prices as double here.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//我的直播Bean
public class ResponseMyLiveBean {

    public int statusCode;

    public String message;

    public List<LiveResultBean> liveResult;

    public static class LiveResultBean implements Serializable{

        public int classId;

        public String className;

        public String classPic;

        public double classPrice;

        public double classDiscountPrice;

        public int classCourse;

        public int classStudentNum;

        public String classCourseName;

        public String classTeacherName;

        public String classBeginTime;

        public int classUnitCount;

        public String classProgress;

        /**
         * Counts completed courses next to the classProgress String; neither one is derived from
         * the other in this class.
         */
        public int overCount;

        public int type;
    }
}
