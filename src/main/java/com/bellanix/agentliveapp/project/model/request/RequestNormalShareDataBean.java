/*
 * Share data request scoped by a single categoryId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestNormalShareDataBean extends BaseRequestBean {
    String method = "GetShareResult";
    int categoryId;

    public RequestNormalShareDataBean(int categoryId) {
        this.categoryId = categoryId;
    }
}
