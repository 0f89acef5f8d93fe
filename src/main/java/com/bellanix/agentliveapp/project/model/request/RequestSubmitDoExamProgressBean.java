/*
 * Reports exam progress for one student and one exam; type is stored as given, with no range
 * check.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestSubmitDoExamProgressBean extends BaseRequestBean {
    String method = "AssayExamAnswer";
    int examId;
    int type;
    int studentId;

    public RequestSubmitDoExamProgressBean(int examId, int type, int studentId) {
        this.examId = examId;
        this.type = type;
        this.studentId = studentId;
    }

}
