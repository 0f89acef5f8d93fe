/*
 * Resource request for one classId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestMyClassResBean extends BaseRequestBean {
    String method = "GetMyClassResource";
    int classId;
    /**
     * Public Integer left null by the constructor, so callers set it afterwards when needed.
     */
    public Integer studentId;

    public RequestMyClassResBean(int classId) {
        this.classId = classId;
    }
}
