/*
 * Parameterless ranking request; only the method and base fields are set.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestLoginTimeRankingBean extends BaseRequestBean {

    String method = "FetchLoginRank";
}
