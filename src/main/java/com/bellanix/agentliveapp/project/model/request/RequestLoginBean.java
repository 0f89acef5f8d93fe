/*
 * Login request holding a name and password as Strings; the password is stored as given, with no
 * hashing here.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestLoginBean extends BaseRequestBean {

    String method = "GetLoginResult";
    String studentName;
    String studentPassword;

    public RequestLoginBean(String studentName, String studentPassword) {
        this.studentName = studentName;
        this.studentPassword = studentPassword;
    }
}
