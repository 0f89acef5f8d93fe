/*
 * Wraps a student id for the GetStudentInfo request; the method string never changes.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestUserInfoBean extends BaseRequestBean {
    String method = "GetStudentInfo";
    int studentId;

    public RequestUserInfoBean(int studentId) {
        this.studentId = studentId;
    }
}
