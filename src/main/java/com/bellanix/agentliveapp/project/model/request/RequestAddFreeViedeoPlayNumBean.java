/*
 * Request with method "ChangeAudClick" for one item id, besides the inherited appType and
 * dealerId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestAddFreeViedeoPlayNumBean extends BaseRequestBean {
    String method = "ChangeAudClick";
    int id;

    public RequestAddFreeViedeoPlayNumBean(int id) {
        this.id = id;
    }
}
