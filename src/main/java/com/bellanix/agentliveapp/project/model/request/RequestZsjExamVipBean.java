/*
 * Wraps a student id for the QueryStudentExamVip request; the method string is fixed.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestZsjExamVipBean extends BaseRequestBean {
    String method = "QueryStudentExamVip";
    int studentId;

    public RequestZsjExamVipBean(int studentId) {
        this.studentId = studentId;
    }
}
