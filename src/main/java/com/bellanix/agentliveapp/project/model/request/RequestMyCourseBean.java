/*
 * Resource list request for one student, keyed only by studentId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestMyCourseBean extends BaseRequestBean {
    String method = "GetMyResourseResult";
    int studentId;

    public RequestMyCourseBean(int studentId) {
        this.studentId = studentId;
    }
}
