/*
 * Section exam request for a student; the second constructor argument fills the field named id.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestExamBean extends BaseRequestBean {
    String method = "GetSectionExamResult";
    int studentId;
    int id;

    public RequestExamBean(int studentId, int id) {
        this.studentId = studentId;
        this.id = id;
    }
}
