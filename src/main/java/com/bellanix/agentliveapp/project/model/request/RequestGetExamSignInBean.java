/*
 * Sign-in query; the constructor takes courseId before studentId, the reverse of some sibling
 * beans.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestGetExamSignInBean extends BaseRequestBean {
    String method = "GetExamSignResult";
    int courseId;
    int studentId;

    public RequestGetExamSignInBean(int courseId, int studentId) {
        this.courseId = courseId;
        this.studentId = studentId;
    }
}
