/*
 * Each request bean here extends this and so inherits appType "android" and the build-time
 * dealerId.
 */
package com.bellanix.agentliveapp.project.model.request;

import com.bellanix.agentliveapp.BuildConfig;

public class BaseRequestBean {
    public String appType = "android";
    public int dealerId = BuildConfig.dealerId;
}
