// Stand-in for Kalle's simple.SimpleBodyRequest: a POST carrying a body.
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.JsonBody;

public class SimpleBodyRequest {

    public static class Api extends SimpleUrlRequest.Api {

        public Api(String url) {
            super("POST", url);
        }

        public Api body(JsonBody body) {
            this.body = body;
            return this;
        }
    }
}
