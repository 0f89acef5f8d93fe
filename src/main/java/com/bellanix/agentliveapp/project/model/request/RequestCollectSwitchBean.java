/*
 * Carries a studentId and examId pair; the constructor takes studentId first, like the other
 * per-exam request beans.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestCollectSwitchBean extends BaseRequestBean{
    String method = "ChangeExamColl";
    int studentId;
    int examId;

    public RequestCollectSwitchBean(int studentId, int examId) {
        this.studentId = studentId;
        this.examId = examId;
    }
}
