/*
 * Changes one student's real name; the constructor takes the name first, then studentId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestModifyRealNameBean extends BaseRequestBean {

    String method = "SetRealNameResult";
    String studentRealName;
    int studentId;

    public RequestModifyRealNameBean(String studentRealName, int studentId) {
        this.studentRealName = studentRealName;
        this.studentId = studentId;
    }
}
