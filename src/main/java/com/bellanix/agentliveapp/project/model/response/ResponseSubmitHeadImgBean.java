/*
 * Carries a status code, message and a nested student object whose only field is studentPortrait.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseSubmitHeadImgBean {

    public int statusCode;
    public String message;
    public StudentBean student;

    public static class StudentBean {

        public String studentPortrait;
    }
}
