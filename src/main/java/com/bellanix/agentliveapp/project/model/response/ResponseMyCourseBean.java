/*
 * My-course response: each DataBean ties a resource to its course, year and name, plus an int
 * visibility flag.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//我的课程Bean
public class ResponseMyCourseBean {

    public int statusCode;

    public String message;

    public List<DataBean> data;

    public static class DataBean {
        public int resourseId;

        public int courseId;

        public String courseName;

        public int resourseYear;

        public String resourseName;

        public int resourseIsVisible;

    }
}
