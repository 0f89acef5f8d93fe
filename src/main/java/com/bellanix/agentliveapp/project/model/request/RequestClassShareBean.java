/*
 * Share request for a class; unlike the audition share bean, the caller supplies type here.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestClassShareBean extends BaseRequestBean {
    String method = "UserShareClass";
    int classId;
    int type;

    public RequestClassShareBean(int classId, int type) {
        this.classId = classId;
        this.type = type;
    }
}
