/*
 * Reports learned time for one section and one student; learnTimeNumber is a long, so counts too
 * large for an int still fit.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestSubmitPlayTimeBean extends BaseRequestBean {

    String method = "PublishLearnTimeCount";
    int studentId;
    long learnTimeNumber;
    int sectionId;

    public RequestSubmitPlayTimeBean(int studentId, long learnTimeNumber, int sectionId) {
        this.studentId = studentId;
        this.learnTimeNumber = learnTimeNumber;
        this.sectionId = sectionId;
    }

}
