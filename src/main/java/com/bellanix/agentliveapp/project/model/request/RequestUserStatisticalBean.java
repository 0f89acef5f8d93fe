/*
 * Asks for one student's statistics through the FetchUserAssay request, keyed only by the student
 * id.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestUserStatisticalBean extends BaseRequestBean {
    String method = "FetchUserAssay";
    int studentId;

    public RequestUserStatisticalBean(int studentId) {
        this.studentId = studentId;
    }
}
