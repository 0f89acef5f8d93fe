/*
 * Request body that fetches one student's notification list, carrying a method name and the
 * student id.
 */
package com.bellanix.agentliveapp.project.notify;

import com.bellanix.agentliveapp.project.model.request.BaseRequestBean;

public class RequestNotifyListEntity extends BaseRequestBean {

    String method = "QueryStudentMsg";
    int studentId;


    public RequestNotifyListEntity(int studentId) {
        this.studentId = studentId;
    }
}
