/*
 * Sends a student id and a rechangeNumber string for a card recharge; the string is stored exactly
 * as given.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestRechargeStuCardBean extends BaseRequestBean {
    String method = "RechangeResult";
    int studentId;
    String rechangeNumber;

    public RequestRechargeStuCardBean(int studentId, String rechangeNumber) {
        this.studentId = studentId;
        this.rechangeNumber = rechangeNumber;
    }
}
