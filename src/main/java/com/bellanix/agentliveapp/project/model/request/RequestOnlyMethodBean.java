/*
 * The only payload is a method string supplied by the caller, which is stored unchecked.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestOnlyMethodBean extends BaseRequestBean {
    String method;

    public RequestOnlyMethodBean(String method) {
        this.method = method;
    }
}
