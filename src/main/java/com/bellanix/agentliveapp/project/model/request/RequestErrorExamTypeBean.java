/*
 * Parameterless request: method string plus the inherited appType and dealerId only.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestErrorExamTypeBean extends BaseRequestBean {
    String method = "GetErrorCategoryResult";
}
