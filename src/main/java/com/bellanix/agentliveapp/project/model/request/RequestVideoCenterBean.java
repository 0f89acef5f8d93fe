/*
 * Asks for the class list of a course for one student, optionally narrowed by a type.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestVideoCenterBean extends BaseRequestBean {
    String method = "GetClassResult";
    int courseId;
    int studentId;
    int type;

    /**
     * type stays at its default 0 when this two-argument form is used.
     */
    public RequestVideoCenterBean(int courseId, int studentId) {
        this.courseId = courseId;
        this.studentId = studentId;
    }

    public RequestVideoCenterBean(int courseId, int studentId, int type) {
        this.courseId = courseId;
        this.studentId = studentId;
        this.type = type;
    }
}
