/*
 * Minimal response holding only the int status code and message.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseCodeAndMsgBean {

    public int statusCode;

    public String message;
}
