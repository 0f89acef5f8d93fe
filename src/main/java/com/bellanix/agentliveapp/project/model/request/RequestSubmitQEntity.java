/*
 * Submits a question on a section, built from the student id, section id and content text.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestSubmitQEntity extends BaseRequestBean {
    String method = "AddSectionQuestion";
    /**
     * No constructor sets title, so every question carries this same value.
     */
    String title = "placeholderStr";
    int studentId;
    int sectionId;
    String content;

    public RequestSubmitQEntity(int studentId, int sectionId, String content) {
        this.studentId = studentId;
        this.sectionId = sectionId;
        this.content = content;
    }
}
