/*
 * Handout request for a single sectionId with the inherited base fields.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestHandoutBean extends BaseRequestBean {
    String method = "GetSectionHandoutResult";
    int sectionId;

    public RequestHandoutBean(int sectionId) {
        this.sectionId = sectionId;
    }
}
