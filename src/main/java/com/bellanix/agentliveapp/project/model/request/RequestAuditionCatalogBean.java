/*
 * Requests chapter-and-section data for one classId, alongside the inherited appType and dealerId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestAuditionCatalogBean extends BaseRequestBean {
    String method = "GetChapterAndSectionResult";
    int classId;

    public RequestAuditionCatalogBean(int classId) {
        this.classId = classId;
    }
}
