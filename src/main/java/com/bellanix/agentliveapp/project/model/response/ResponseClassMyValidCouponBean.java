/*
 * Valid-coupon list: each DataBean mirrors ClassCouponBean's fields, but usePrice and fee are
 * float here instead of int, and it is not Serializable.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//我的有效优惠券Bean
public class ResponseClassMyValidCouponBean {

    public int statusCode;

    public String message;

    public List<DataBean> data;

    public static class DataBean {
        public int id;

        public String name;

        public float usePrice;

        public float fee;

        public int num;

        public String description;

        public String beginTime;

        public String endTime;
    }


}
