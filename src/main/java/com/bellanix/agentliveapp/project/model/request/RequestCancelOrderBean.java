/*
 * Names the order to cancel by both studentId and orderId; the constructor takes them in that
 * order.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestCancelOrderBean extends BaseRequestBean {
    String method = "CancelOrderResult";
    int studentId;
    int orderId;

    public RequestCancelOrderBean(int studentId, int orderId) {
        this.studentId = studentId;
        this.orderId = orderId;
    }
}
