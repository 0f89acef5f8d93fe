/*
 * Share request for one audInfoId; type is fixed at 3, and no constructor changes it.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestAudShareBean extends BaseRequestBean {
    String method = "UserShareClass";
    int audInfoId;
    int type = 3;

    public RequestAudShareBean(int audInfoId) {
        this.audInfoId = audInfoId;
    }
}
