/*
 * Sets a new phone for one student; the constructor takes the phone String before the studentId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestModifyPhoneBean extends BaseRequestBean {

    String method = "SetPhoneResult";
    String studentPhone;
    int studentId;

    public RequestModifyPhoneBean(String studentPhone, int studentId) {
        this.studentPhone = studentPhone;
        this.studentId = studentId;
    }
}
