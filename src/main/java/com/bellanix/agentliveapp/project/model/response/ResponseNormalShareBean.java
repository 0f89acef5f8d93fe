/*
 * Category share response: status code, message, and a category with id, name, outward URL,
 * picture and note.
 */
package com.bellanix.agentliveapp.project.model.response;

//普通Bean
public class ResponseNormalShareBean {

    public int statusCode;

    public String message;

    public CategoryBean category;

    public static class CategoryBean {

        public int id;

        public String categoryName;

        public String categoryOuturl;

        public String categoryPic;

        public String categoryNote;


    }


}
