/*
 * Carries an order id for a pay string request, with the method defaulting to GetAlipayOrderInfo.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestPayStringBean extends BaseRequestBean {
    String method = "GetAlipayOrderInfo";
    int orderId;

    public RequestPayStringBean(int orderId) {
        this.orderId = orderId;
    }

    /**
     * The field initializer runs before this body, so this assignment replaces the default method
     * with the caller's string.
     */
    public RequestPayStringBean(String method, int orderId) {
        this.method = method;
        this.orderId = orderId;
    }
}
