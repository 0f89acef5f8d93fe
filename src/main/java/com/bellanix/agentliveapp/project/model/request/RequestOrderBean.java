/*
 * Wraps a student id for the order list request named by its fixed method string.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestOrderBean extends BaseRequestBean {
    String method = "GetMyOrderResult";
    int studentId;

    public RequestOrderBean(int studentId) {
        this.studentId = studentId;
    }
}
