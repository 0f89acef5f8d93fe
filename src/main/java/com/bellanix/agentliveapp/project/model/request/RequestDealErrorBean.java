/*
 * Sends a studentId and examId pair under method ChangeExamError; the only constructor needs both.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestDealErrorBean extends BaseRequestBean {
    String method = "ChangeExamError";
    int studentId;
    int examId;

    public RequestDealErrorBean(int studentId, int examId) {
        this.studentId = studentId;
        this.examId = examId;
    }
}
