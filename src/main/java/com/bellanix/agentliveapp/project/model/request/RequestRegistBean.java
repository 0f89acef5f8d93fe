/*
 * Bundles phone, name and password strings for the RegisterResult request; all three are stored
 * unchanged, with no null or format checks.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestRegistBean extends BaseRequestBean {

    String method = "RegisterResult";
    String studentPhone;
    String studentName;
    String studentPassword;

    public RequestRegistBean(String studentPhone, String studentName, String studentPassword) {
        this.studentPhone = studentPhone;
        this.studentName = studentName;
        this.studentPassword = studentPassword;
    }
}
