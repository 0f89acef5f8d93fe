/*
 * Status code, message, and a plain list of Integer values as data.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//我的课程未购买类型bean
public class ResponseGetOverBuyCourseTypeBean {

    public int statusCode;

    public String message;

    public List<Integer> data;
}
