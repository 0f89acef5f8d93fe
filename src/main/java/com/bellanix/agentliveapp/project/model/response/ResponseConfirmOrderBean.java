/*
 * Confirm-order response: orderInfo holds the order header, fees, coupon reference and one
 * sub-order line for each product.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//确认订单bean
public class ResponseConfirmOrderBean {


    public int statusCode;

    public String message;

    public OrderInfoBean orderInfo;

    public static class OrderInfoBean {
        public int orderId;

        public String tradeOrder;

        public int studentId;

        public String studentName;

        /**
         * A String, so the 0 case in the note is a text comparison such as
         * "0".equals(discountNumber), not an int test.
         */
        public String discountNumber;// 优惠劵id，==0 则未使用

        public int orderStatus;

        public double orderFee;

        /**
         * float while orderFee is double; mixing them in arithmetic promotes codeFee to double.
         */
        public float codeFee; //优惠券减免费用

        public String orderContent;

        public int dealerId;

        public String payMode;

        public String createTime;

        public List<SubOrderListBean> subOrderList;

        public static class SubOrderListBean {
            public int orderProductId;

            public int orderType;

            public String orderProductName;

            public double orderProductPrice;

            public int orderProductNum;

        }
    }
}
