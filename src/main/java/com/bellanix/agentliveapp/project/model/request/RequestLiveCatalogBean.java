/*
 * Catalog request for one classId plus an int flag passed through unchanged.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestLiveCatalogBean extends BaseRequestBean {

    String method = "GetLbUnitResult";
    int classId;
    int flag;

    public RequestLiveCatalogBean(int classId, int flag) {
        this.classId = classId;
        this.flag = flag;
    }
}
