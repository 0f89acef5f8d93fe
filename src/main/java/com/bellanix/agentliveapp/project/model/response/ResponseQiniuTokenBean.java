/*
 * Carries a response's status code, message and upToken string as public fields.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseQiniuTokenBean {

    public int statusCode;
    public String message;
    public String upToken;
}
