/*
 * Chapter-level query over a student's records, selected by type; it takes courseId where the
 * exam-level bean takes chapterId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestNoteErrorCollectBean extends BaseRequestBean {

    String method = "GetStudentChapterResult";
    int courseId;
    int studentId;
    int type;

    public RequestNoteErrorCollectBean(int courseId, int studentId, int type) {
        this.courseId = courseId;
        this.studentId = studentId;
        this.type = type;
    }
}
