/*
 * Records one exam result as a fraction and a lengthTime for a chapter and section.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestExamRecordBean extends BaseRequestBean {
    String method = "AddExamRecord";

    int studentId;
    int fraction;
    int lengthTime;
    int chapterId;
    int sectionId;

    /**
     * Five int arguments in a fixed order (studentId, fraction, lengthTime, chapterId, sectionId),
     * so swapping two of them still compiles.
     */
    public RequestExamRecordBean(int studentId, int fraction, int lengthTime, int chapterId ,int sectionId) {
        this.studentId = studentId;
        this.fraction = fraction;
        this.lengthTime = lengthTime;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
    }
}
