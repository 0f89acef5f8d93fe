/*
 * Main-page data request scoped by a single courseId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestHomeDataBean extends BaseRequestBean {
    String method = "GetAppMainResult";
    int courseId;

    public RequestHomeDataBean(int courseId) {
        this.courseId = courseId;
    }
}
