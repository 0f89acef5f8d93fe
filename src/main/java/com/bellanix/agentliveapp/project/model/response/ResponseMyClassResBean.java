/*
 * Resource package list: each Serializable ResourseListBean pairs a resource id and name with its
 * course id.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//资料包类别
public class ResponseMyClassResBean  {
    public int statusCode;

    public String message;

    public List<ResourseListBean> resourseList;

    public static class ResourseListBean implements Serializable {

        public int resourseId;

        public int courseId;

        public String resourseName;
    }
}
