/*
 * One coupon as plain public fields; Serializable, and each field is an int or String, so
 * instances serialize whole.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;

//优惠券bean
public class ClassCouponBean implements Serializable {

    public int id;

    public String name;

    // 适用金额，如：满一定金额，则可使用，若金额为0或为负数，则直接适用所有
    public int usePrice;

    public int fee;//减免金额

    public int num;

    public String description;

    public String beginTime;

    public String endTime;
}
