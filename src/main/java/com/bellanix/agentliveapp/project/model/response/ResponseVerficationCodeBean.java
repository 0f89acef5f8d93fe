/*
 * Carries a status code, message, and the valiDate and type strings from one response.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseVerficationCodeBean {

    public int statusCode;
    public String message;
    public String valiDate;
    public String type;
}
