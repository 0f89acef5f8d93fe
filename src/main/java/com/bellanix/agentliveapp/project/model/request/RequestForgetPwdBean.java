/*
 * Password-reset request keyed by phone; the new password is kept as a String in a package-visible
 * field.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestForgetPwdBean extends BaseRequestBean{

    String method = "ForgetPassResult";
    String studentPhone;
    String studentPassword;

    public RequestForgetPwdBean(String studentPhone, String studentPassword) {
        this.studentPhone = studentPhone;
        this.studentPassword = studentPassword;
    }
}
