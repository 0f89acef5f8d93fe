// Stand-in for Kalle's simple.SimpleResponse: the HTTP code and the body as text.
package com.yanzhenjie.kalle.simple;

public class SimpleResponse<S, F> {

    private final int code;
    private final String body;

    SimpleResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public boolean isSucceed() {
        return code >= 200 && code < 300;
    }

    @SuppressWarnings("unchecked")
    public S succeed() {
        return isSucceed() ? (S) body : null;
    }
}
