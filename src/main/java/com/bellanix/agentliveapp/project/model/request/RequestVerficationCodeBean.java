/*
 * Requests a verification code for a phone number, optionally with a type; the method string is
 * the same for both constructors.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestVerficationCodeBean extends BaseRequestBean {
    String method = "GetValidateResult";
    String studentPhone;
    int type;

    /**
     * Leaves type at its default 0, since only the phone number is given.
     */
    public RequestVerficationCodeBean(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public RequestVerficationCodeBean(String studentPhone, int type) {
        this.studentPhone = studentPhone;
        this.type = type;
    }
}
