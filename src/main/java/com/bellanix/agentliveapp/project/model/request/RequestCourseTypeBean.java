/*
 * Parameterless request; its method field, unlike most of its siblings', is public.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestCourseTypeBean extends BaseRequestBean {
    public String method = "GetCourseResult";
}
