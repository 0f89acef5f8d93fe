/*
 * Parameterless area request carrying only its method string and the base fields.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestCityBean extends BaseRequestBean {
    String method = "GetAreaResult";
}
