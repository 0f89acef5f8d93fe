/*
 * Wraps a student id for the GetStudentToken request; the method string is fixed.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestSingleLoginBean extends BaseRequestBean {
    String method = "GetStudentToken";
    int studentId;

    public RequestSingleLoginBean(int studentId) {
        this.studentId = studentId;
    }
}
