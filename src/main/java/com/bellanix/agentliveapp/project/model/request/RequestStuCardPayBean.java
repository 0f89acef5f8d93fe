/*
 * Wraps an order id for the PayByCardFee request; the method string never changes.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestStuCardPayBean extends BaseRequestBean {
    String method = "PayByCardFee";
    int orderId;

    public RequestStuCardPayBean(int orderId) {
        this.orderId = orderId;
    }
}
