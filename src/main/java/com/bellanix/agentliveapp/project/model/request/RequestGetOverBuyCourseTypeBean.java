/*
 * Asks for a student's courses; the only input is studentId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestGetOverBuyCourseTypeBean extends BaseRequestBean {
    String method = "GetStudentCourse";
    int studentId;

    public RequestGetOverBuyCourseTypeBean(int studentId) {
        this.studentId = studentId;
    }

}
