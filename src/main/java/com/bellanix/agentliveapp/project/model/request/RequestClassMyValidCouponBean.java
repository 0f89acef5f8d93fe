/*
 * Asks for discounts usable by one student on one product; the constructor takes studentId, then
 * productId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestClassMyValidCouponBean extends BaseRequestBean {
    String method = "QueryUseableDiscount";
    int studentId;
    int productId;

    public RequestClassMyValidCouponBean(int studentId, int productId) {
        this.studentId = studentId;
        this.productId = productId;
    }
}
