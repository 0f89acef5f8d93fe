/*
 * Parameterless request: only the method string and the inherited appType and dealerId.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestAudClassBean extends BaseRequestBean {
    String method = "QueryAudClass";
}
