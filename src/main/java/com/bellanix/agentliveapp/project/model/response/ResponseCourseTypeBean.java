/*
 * Replay course-type tree, three levels deep: CourseListBean holds CourseDatasBean, which holds
 * SubTypeBean, and each level has an id, name, alias and a courseDatas child list. Every level
 * implements Serializable, so the tree serializes as long as the runtime lists do too.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//回放课程类型
public class ResponseCourseTypeBean implements Serializable{

    public int statusCode;

    public String message;

    public List<CourseListBean> courseList;

    public static class CourseListBean implements Serializable {
        public int id;

        public String courseName;

        public String courseAlias;

        public List<CourseDatasBean> courseDatas;

        public static class CourseDatasBean implements Serializable {

            public int id;

            public String courseName;

            public String courseAlias;

            public List<SubTypeBean> courseDatas;

            public static class SubTypeBean implements Serializable{

                public int id;

                public String courseName;

                public String courseAlias;

                /**
                 * The leaf level's children are untyped and read out as Object.
                 */
                public List<?> courseDatas;
            }
        }
    }
}
