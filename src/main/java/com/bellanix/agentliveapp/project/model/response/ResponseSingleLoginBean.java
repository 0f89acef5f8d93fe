/*
 * Single-login check response: status code plus a data block with an Android token and a student
 * login count.
 */
package com.bellanix.agentliveapp.project.model.response;

//单点登录验证
public class ResponseSingleLoginBean {

    public int statusCode;

    public DataBean data;

    public static class DataBean {

        public String androidToken;

        public int studentLoginNum;
    }
}
