/*
 * Free-video request for one courseId; both fields are public, so callers may change them after
 * construction.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestFreeVideoBean extends BaseRequestBean {
    public String method = "GetAudInfoResult";
    public int courseId;

    public RequestFreeVideoBean(int courseId) {
        this.courseId = courseId;
    }
}
