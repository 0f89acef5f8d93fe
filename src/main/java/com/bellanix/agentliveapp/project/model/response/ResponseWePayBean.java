/*
 * Payment parameters from the server: status code and a data block holding app id, partner id,
 * prepay id, nonce string, timestamp and sign.
 */
package com.bellanix.agentliveapp.project.model.response;

//微信支付参数
public class ResponseWePayBean {

    public int statusCode;

    public DataBean data;

    public static class DataBean {

        public String appid;

        public String partnerid;

        public String prepayid;

        public String noncestr;

        public String timestamp;

        public String sign;
    }
}
