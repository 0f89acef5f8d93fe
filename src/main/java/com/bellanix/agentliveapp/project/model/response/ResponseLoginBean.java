/*
 * Login response: status code, message, and a StudentBean with the token, id, names, phone,
 * portrait and type.
 */
package com.bellanix.agentliveapp.project.model.response;

//登录Bean
public class ResponseLoginBean {


    public int statusCode;

    public String message;

    public StudentBean student;

    public static class StudentBean {

        public String token;

        public int id;

        public String studentName;

        public String realName;

        public String studentPhone;

        public String studentPortrait;

        public String studentType;
    }


}
