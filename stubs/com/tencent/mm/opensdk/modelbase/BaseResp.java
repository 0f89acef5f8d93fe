// Stand-in for the WeChat SDK's BaseResp: a response delivered to IWXAPIEventHandler.onResp.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}
