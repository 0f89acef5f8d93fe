/*
 * My-class list response: a list of Serializable ClassListBean entries with class names, year,
 * teacher, closed flag and study progress. It extends BaseRequestBean, so it also carries whatever
 * that type declares; ResponseAudClassBean reuses ClassListBean.
 */
package com.bellanix.agentliveapp.project.model.response;

import com.bellanix.agentliveapp.project.model.request.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

//我的班级列表BEAN
public class ResponseMyClassBean extends BaseRequestBean{

    public int statusCode;

    public String message;

    public List<ClassListBean> classList;

    public static class ClassListBean implements Serializable {

        public int classId;

        public String className;

        public String classCourseName;

        public String classPic;

        public int classBelongYear;

        public String classTeacherName;

        public int isClosed; // 0：未关闭;1：关闭

        public int classStudyProcess;
    }


}
