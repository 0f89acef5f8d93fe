/*
 * Wraps a class-list response: an int status code and message, then a DataBean with a list of
 * years and a list of classes. classList holds ResponseMyClassBean.ClassListBean items; the
 * ClassListBean nested here is a separate, wider type with course and list fields.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//课程章节bean
public class ResponseAudClassBean {

    public int statusCode;

    public String message;

    public DataBean data;

    public static class DataBean {
        public List<Integer> yearList;

        public List<ResponseMyClassBean.ClassListBean> classList;

        public static class ClassListBean {
            public int classId;

            public int classCourse;

            public String classCourseName;

            public String classPic;

            public String className;

            public int classBelongYear;

            public String classTeacherName;

            /**
             * These four wildcard lists give no element type, so their items read out as Object.
             */
            public List<?> classTeacherList;

            public List<?> courseCategoryList;

            public List<?> tmChapterList;
            
            public List<?> list;

        }
    }

}
