/*
 * Live-class list request for one student, keyed by studentId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestMyLiveBean extends BaseRequestBean {

    String method = "GetMyLiveResult";
    int studentId;

    public RequestMyLiveBean(int studentId) {
        this.studentId = studentId;
    }
}
