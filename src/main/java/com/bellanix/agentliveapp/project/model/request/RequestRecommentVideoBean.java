/*
 * Pairs a student id with a course id for the GetTopClassResult request; both ids are stored
 * unchecked.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestRecommentVideoBean extends BaseRequestBean {
    String method = "GetTopClassResult";
    int studentId;
    int courseId;

    public RequestRecommentVideoBean(int studentId, int courseId) {
        this.studentId = studentId;
        this.courseId = courseId;
    }
}
