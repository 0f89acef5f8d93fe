/*
 * Ranking request whose only parameter is an int type chosen by the caller.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestExamNumRankingBean extends BaseRequestBean {

    String method = "FetchExamRank";
    int type;

    public RequestExamNumRankingBean(int type) {
        this.type = type;
    }
}
