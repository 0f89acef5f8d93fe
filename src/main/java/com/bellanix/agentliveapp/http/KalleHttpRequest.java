/*
 * Sends API requests. Every overload ends in the three-argument request, which POSTs the bean as
 * JSON to one fixed endpoint and turns Kalle's callbacks into OnResponseListener calls.
 */
package com.bellanix.agentliveapp.http;

import com.bellanix.agentliveapp.project.model.request.BaseRequestBean;
import com.google.gson.Gson;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 接口请求：请求 Bean 以 Json 形式 POST 到接口地址，服务端按 method 分发
 */
public class KalleHttpRequest {

    private static final String API_URL = "http://api.example/api";

    /**
     * For requests whose result is not needed: a no-op listener is passed so the callbacks never
     * call into null.
     */
    public static void request(BaseRequestBean bean) {
        request(bean, null, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public static void request(BaseRequestBean bean, OnResponseListener listener) {
        // Passes a null tag, so cancle cannot target this request.
        request(bean, null, listener);
    }

    public static void request(BaseRequestBean bean, String tag, final OnResponseListener listener) {
        Kalle.post(API_URL).body(new JsonBody(new Gson().toJson(bean))).tag(tag).perform(new Callback<String, String>() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                // A non-success response becomes an exception whose message carries the HTTP code;
                // for example, code 500 gives "服务器错误(500)".
                if (response.isSucceed()) {
                    listener.onSucess(response.succeed());
                } else {
                    listener.onFailure(new Exception("服务器错误(" + response.code() + ")"));
                }
                // onFinish follows both success and failure, so cleanup such as hiding a progress
                // dialog belongs there.
                listener.onFinish();
            }

            @Override
            public void onException(Exception e) {
                listener.onFailure(e);
                listener.onFinish();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onEnd() {
            }
        });
    }

    /**
     * 取消该 tag 下的所有请求，包括直接用 Kalle 发出的请求
     */
    public static void cancle(String tag) {
        Kalle.cancel(tag);
    }
}
