/*
 * Public audition list request narrowed by one courseId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestMorePublicLiveBean extends BaseRequestBean {
    String method = "GetPublicAudResult";

    int courseId;

    public RequestMorePublicLiveBean(int courseId) {
        this.courseId = courseId;
    }
}
