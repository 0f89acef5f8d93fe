/*
 * Password change that carries both the old password, studentUsedPassword, and the new one; the
 * first two String arguments are old, then new, and swapping them still compiles.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestModifyPwdBean extends BaseRequestBean {

    String method = "SetPassResult";
    String studentUsedPassword;
    String studentPassword;
    int studentId;

    public RequestModifyPwdBean(String studentUsedPassword, String studentPassword, int studentId) {
        this.studentUsedPassword = studentUsedPassword;
        this.studentPassword = studentPassword;
        this.studentId = studentId;
    }
}
