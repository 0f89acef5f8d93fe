/*
 * Carries a course id for the GetDayExamResult request; the method string is the same for every
 * instance.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestOneDayTestExamBean extends BaseRequestBean {
    String method = "GetDayExamResult";
    int courseId;

    public RequestOneDayTestExamBean(int courseId) {
        this.courseId = courseId;
    }
}
