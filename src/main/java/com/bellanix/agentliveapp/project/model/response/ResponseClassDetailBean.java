/*
 * Class detail response: classInfo carries the class, its camp pricing and time range, and nested
 * resource and teacher lists, while discountList holds coupons as ClassCouponBean. Only
 * ResourseListBean and the coupon type are Serializable, so those elements can be passed on alone
 * but ClassInfoBean cannot.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//班级详情Bean
public class ResponseClassDetailBean {


    public int statusCode;

    public String message;

    public ClassInfoBean classInfo;

    /**
     * Declared as ArrayList rather than List; an ArrayList whose elements are Serializable coupons
     * can itself be serialized.
     */
    public ArrayList<ClassCouponBean> discountList;

    public static class ClassInfoBean {
        public int classId;

        public String className;

        public String campName;

        public String campDesc;

        /**
         * Prices in this class are float, while other beans such as ResponseConfirmOrderBean use
         * double for amounts.
         */
        public float campPrice;

        public String classCourseName;

        public String campBeginTime;

        public String campEndTime;

        public int classBuyNum;

        public String classPic;

        public int totalSectionNum;

        public int classSectionNum;

        public float classPrice;

        public float classDiscountPrice;

        public String classDetailUrl;

        public List<ResourseListBean> resourseList;

        public List<TeacherListBean> teacherList;

        public static class ResourseListBean implements Serializable {
            public int resourseId;

            public String resourseName;

            public float resourseDiscountPrice;

            public float resoursePrice;

            /**
             * A boolean, so it reads false when not set.
             */
            public boolean isBuy;
        }

        public static class TeacherListBean {
            public int teacherId;

            public String teacherName;

            public String teacherPic;

            public String teacherContents;

            public String teacherAwards;

            public String teacherFeature;

            public String teacherDescription;

            public int teacherGoodLevel;

            public int teacherSectionNum;
        }
    }


}
