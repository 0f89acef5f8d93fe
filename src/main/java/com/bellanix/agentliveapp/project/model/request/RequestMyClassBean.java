/*
 * Fetches a student's class info given only studentId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestMyClassBean extends BaseRequestBean {
    String method = "GetMyClassInfoResult";
    int studentId;

    public RequestMyClassBean(int studentId) {
        this.studentId = studentId;
    }
}
