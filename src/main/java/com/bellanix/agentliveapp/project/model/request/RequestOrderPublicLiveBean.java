/*
 * Builds a PushScheduleResult request from a registration id string and an item id.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestOrderPublicLiveBean extends BaseRequestBean {
    String method = "PushScheduleResult";
    /**
     * No constructor sets type, so it is always 1 for this request.
     */
    int type = 1;
    String registrationId;
    int id;

    public RequestOrderPublicLiveBean(String registrationId, int id) {
        this.registrationId = registrationId;
        this.id = id;
    }
}
