/*
 * Carries a status code, message, one ClassInfoBean with a class's details and teacher list, and a
 * discount list. ClassInfoBean nests TeacherListBean, so the teacher data is read through
 * classInfo.teacherList.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.ArrayList;
import java.util.List;

public class ResposenLiveDetailBean {

    public int statusCode;
    public String message;
    public ClassInfoBean classInfo;
    /**
     * Declared as the concrete ArrayList rather than List, unlike the teacher list.
     */
    public ArrayList<ClassCouponBean> discountList;

    public static class ClassInfoBean {

        public int classId;
        public String className;
        public String classPic;
        public String classDetailUrl;
        /**
         * classPrice, classDiscountPrice and campPrice are floats, so they carry binary rounding
         * and should be formatted before display.
         */
        public float classPrice;
        public float classDiscountPrice;
        public String campName;
        public float campPrice;
        public String campDesc;
        public int classBuyNum;
        public int classUnitNum;
        public String classCourseName;
        /**
         * campBeginTime and campEndTime are plain strings, so any date logic has to parse them
         * first.
         */
        public String campBeginTime;
        public String campEndTime;
        /**
         * Stays null when no teacher list is assigned, so callers iterating it need a null check.
         */
        public List<TeacherListBean> teacherList;

        public static class TeacherListBean {

            public int teacherId;
            public String teacherName;
            public String teacherPic;
            public String teacherContents;
            public String teacherDescription;
            public String teacherFeature;
            public String teacherAwards;
            /**
             * teacherGoodLevel and teacherSectionNum are ints and default to 0 when unset.
             */
            public int teacherGoodLevel;
            public int teacherSectionNum;
        }
    }
}
