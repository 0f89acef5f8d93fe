/*
 * Detail request for one resourceId; it has no student field.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestMyClassCatalogBean extends BaseRequestBean {
    String method = "GetResourceDetail";
    int resourceId;

    public RequestMyClassCatalogBean(int resourceId) {
        this.resourceId = resourceId;
    }
}
