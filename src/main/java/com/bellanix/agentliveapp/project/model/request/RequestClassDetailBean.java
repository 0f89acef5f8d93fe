/*
 * Class-detail request with two constructors that differ in their second argument.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestClassDetailBean extends BaseRequestBean {
    String method = "GetClassDetailResult";
    int studentId;
    int classId;

    /**
     * Replaces the default method string with the caller's and leaves studentId at 0.
     */
    public RequestClassDetailBean(int classId, String method) {
        this.classId = classId;
        this.method = method;
    }
    /**
     * Keeps the default method and sets studentId instead.
     */
    public RequestClassDetailBean(int classId, int studentId) {
        this.classId = classId;
        this.studentId = studentId;
    }
}
