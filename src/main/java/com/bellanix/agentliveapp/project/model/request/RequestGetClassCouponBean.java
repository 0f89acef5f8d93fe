/*
 * Claims one discount for one student; the arguments are studentId, then discountId, both plain
 * ints.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestGetClassCouponBean extends BaseRequestBean {
    String method = "FetchHxDiscount";
    int studentId;
    int discountId;

    public RequestGetClassCouponBean(int studentId, int discountId) {
        this.studentId = studentId;
        this.discountId = discountId;
    }
}
