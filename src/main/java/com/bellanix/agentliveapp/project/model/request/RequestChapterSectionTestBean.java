/*
 * Query keyed by courseId, studentId and a categoryName string; the constructor's argument order
 * matches the field order, courseId first.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestChapterSectionTestBean extends BaseRequestBean {
    String method = "GetTmChapterResult";

    int courseId;
    int studentId;
    String categoryName;

    public RequestChapterSectionTestBean(int courseId, int studentId, String categoryName) {
        this.courseId = courseId;
        this.studentId = studentId;
        this.categoryName = categoryName;
    }
}
