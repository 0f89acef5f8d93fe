/*
 * Status code, message, and sign-in records as a plain list of Strings.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//日历考试按 日期签到bean
public class ResponseOneDayTestSignInRecordBean {

    public int statusCode;

    public String message;

    public List<String> data;
}
