/*
 * Carries a status code, message and a list of class entries. Each entry has ids, names, a
 * picture, prices and camp data, and implements Serializable so one class can be passed on whole.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseVideoCenterBean {

    public int statusCode;
    public String message;
    public List<ClassDatasBean> classDatas;

    public static class ClassDatasBean implements Serializable {

        public int id;
        public int number;
        public String className;
        public String classTeacherName;
        public String classPic;
        /**
         * Prices are floats, so values such as 0.1 are not exact and displayed amounts need
         * formatting.
         */
        public float classPrice;
        public float classDiscountPrice;
        /**
         * Held as an int, not a date.
         */
        public int classBelongYear;
        public int status;
        public String campName;
        public float campPrice;
        public String campDesc;
    }
}
