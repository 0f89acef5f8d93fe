/*
 * Carries a student id and a caller-chosen type for the QueryLearnRank request; type is passed
 * through without validation.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestStudyTimeRankingBean extends BaseRequestBean {
    String method = "QueryLearnRank";
    int studentId;
    int type;

    public RequestStudyTimeRankingBean(int studentId, int type) {
        this.studentId = studentId;
        this.type = type;
    }
}
