/*
 * Share response for one class: status code, message, and the class id, share URL, name, picture
 * and description.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseClassShareBean {


    public int statusCode;

    public String message;

    public DataBean data;

    public static class DataBean {

        public int classId;

        public String shareUrl;

        public String className;

        public String classPic;

        public String classDescription;
    }


}
