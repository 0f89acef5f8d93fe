/*
 * Parameterless request; only the method string and the inherited base fields are set.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestCardTypeBean extends BaseRequestBean {
    String method = "QueryCertificType";
}
