/*
 * Request body that asks for a student's notification count, carrying a method name and the
 * student id.
 */
package com.bellanix.agentliveapp.project.notify;

import com.bellanix.agentliveapp.project.model.request.BaseRequestBean;

public class RequestNotifyMsgNumEntity extends BaseRequestBean {

    String method = "QueryStudentMsgCount";
    int studentId;


    public RequestNotifyMsgNumEntity(int studentId) {
        this.studentId = studentId;
    }

}
