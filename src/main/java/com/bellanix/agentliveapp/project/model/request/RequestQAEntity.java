/*
 * Asks for one page of a student's section questions, identified by the student id and
 * pageNumpageNum.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestQAEntity extends BaseRequestBean {

    String method = "QueryMySectionQuestion";
    int studentId;
    int pageNumpageNum;

    public RequestQAEntity(int studentId, int pageNumpageNum) {
        this.studentId = studentId;
        this.pageNumpageNum = pageNumpageNum;
    }
}
