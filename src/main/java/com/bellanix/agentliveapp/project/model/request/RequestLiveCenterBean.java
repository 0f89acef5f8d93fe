/*
 * Live-list request where the student is optional.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestLiveCenterBean extends BaseRequestBean {
    String method = "GetLiveResult";
    int courseId;
    int studentId;

    /**
     * Leaves studentId at 0 when no student is given.
     */
    public RequestLiveCenterBean(int courseId) {
        this.courseId = courseId;
    }

    public RequestLiveCenterBean(int courseId, int studentId) {
        this.courseId = courseId;
        this.studentId = studentId;
    }
}
