/*
 * Order detail response: orderInfo repeats the confirm-order header fields and adds a coupon list,
 * while each sub-order line adds a course name and picture. Its orderProductPrice is float, not
 * double as in the confirm-order line.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//订单详情bean
public class ResponseOrderDetailBean {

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
         * "0".equals(discountNumber).
         */
        public String discountNumber;// 优惠劵 ==0 则未使用

        public int orderStatus;

        public double orderFee;

        public float codeFee;

        public String orderContent;

        public int dealerId;

        public String payMode;

        public String createTime;

        public List<ClassCouponBean> discountList;

        public List<SubOrderListBean> subOrderList;

        public static class SubOrderListBean {
            public int orderProductId;

            public int orderType;

            public String orderProductName;

            public String orderCourseName;

            public float orderProductPrice;

            public int orderProductNum;

            public String orderProductPic;
        }
    }
}
