/*
 * Asks for one student's recharge records; the student id is the only value that varies.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestRechargeStuCardRecordBean extends BaseRequestBean {
    String method = "RecordsResult";
    int studentId;

    public RequestRechargeStuCardRecordBean(int studentId) {
        this.studentId = studentId;
    }
}
