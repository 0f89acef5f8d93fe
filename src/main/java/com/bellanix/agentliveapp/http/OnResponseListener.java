/*
 * Only onSucess and onFailure must be implemented; onStart and onFinish are optional hooks that do
 * nothing by default.
 */
package com.bellanix.agentliveapp.http;

/**
 * 网络请求回调，全部在主线程执行：onStart 在请求前，onFinish 在成功或失败之后
 */
public abstract class OnResponseListener {

    public void onStart() {
    }

    public abstract void onSucess(String result);

    public abstract void onFailure(Exception e);

    public void onFinish() {
    }
}
