/*
 * Changes the pay mode of one order; payMode is passed through with no range check.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestUpdatePayModeBean extends BaseRequestBean {
    String method = "UpdatePayMode";
    int orderId;
    int payMode;

    public RequestUpdatePayModeBean(int orderId, int payMode) {
        this.orderId = orderId;
        this.payMode = payMode;
    }
}
