/*
 * Carries a status code, message and a single int in data.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseZsjExamVipBean {

    public int statusCode;
    public String message;
    public int data;
}
