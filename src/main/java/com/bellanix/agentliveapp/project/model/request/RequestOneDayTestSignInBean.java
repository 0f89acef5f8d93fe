/*
 * Pairs a course id with a student id for the StudentExamSign request; neither id is checked
 * before it is stored.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestOneDayTestSignInBean extends BaseRequestBean {
    String method = "StudentExamSign";
    int courseId;
    int studentId;

    public RequestOneDayTestSignInBean(int courseId, int studentId) {
        this.courseId = courseId;
        this.studentId = studentId;
    }
}
