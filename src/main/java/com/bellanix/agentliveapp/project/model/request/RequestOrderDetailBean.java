/*
 * Wraps one order id for the order detail request; the method string never changes.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestOrderDetailBean extends BaseRequestBean {
    String method = "GetOrderDetail";
    int orderId;

    public RequestOrderDetailBean(int orderId) {
        this.orderId = orderId;
    }
}
