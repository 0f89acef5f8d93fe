/*
 * Order list response: each Serializable OrderListBean has an id, status, fee, trade number, time,
 * product lines and applied coupons. Product lines carry both productPrice and price as double;
 * coupons reuse ClassCouponBean.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//我的订单bean
public class ResponseOrderBean {

    public int statusCode;

    public String message;

    public List<OrderListBean> orderList;

    public static class OrderListBean implements Serializable{
        public int id;

        public int orderStatus;

        public double orderFee;

        public String tradeOrder;

        public String time;

        public List<ListBean> list;

        public List<ClassCouponBean> discountList;

        public static class ListBean implements Serializable{
            public String pic;

            public String productName;

            public String courseName;

            public double productPrice;

            public double price;

        }
    }


}
