/*
 * Carries note text for one student and one exam; content is stored as given, including null or
 * empty.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestDealNoteBean extends BaseRequestBean {
    String method = "PublishExamNote";
    int studentId;
    int examId ;
    String content;

    public RequestDealNoteBean(int studentId, int examId, String content) {
        this.studentId = studentId;
        this.examId = examId;
        this.content = content;
    }
}
