/*
 * Sets a student's head picture from a studentHeadPic string and the student id.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestUploadHeadImgBean extends BaseRequestBean {
    String method;
    String studentHeadPic;
    int studentId;

    public RequestUploadHeadImgBean(String studentHeadPic, int studentId) {
        // Unlike the other requests, method has no initializer and gets its value here, so it is
        // null only until this line runs.
        this.method = "SetHeadPicResult";
        this.studentHeadPic = studentHeadPic;
        this.studentId = studentId;
    }
}
