/*
 * Exam-level lookup within one chapter for one student.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestNoteErrorCollectExamBean extends BaseRequestBean {

    String method = "GetStudentExamResult";
    int chapterId;
    int studentId;
    int type; //1.笔记 2.错题 3.收藏

    /**
     * Stores type as given with no range check, so values outside 1 to 3 pass through unchanged.
     */
    public RequestNoteErrorCollectExamBean(int chapterId, int studentId, int type) {
        this.chapterId = chapterId;
        this.studentId = studentId;
        this.type = type;
    }
}
