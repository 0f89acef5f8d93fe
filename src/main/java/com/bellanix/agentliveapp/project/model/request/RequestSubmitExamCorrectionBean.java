/*
 * Sends a correction note for one exam from one student, with categoryIds held as a single string
 * and content as free text; neither string is checked.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestSubmitExamCorrectionBean extends BaseRequestBean {
    String method = "PublishExamCorrect";
    int studentId;
    int examId;
    String categoryIds;
    String content;

    public RequestSubmitExamCorrectionBean(int studentId, int examId, String categoryIds, String content) {
        this.studentId = studentId;
        this.examId = examId;
        this.categoryIds = categoryIds;
        this.content = content;
    }
}
