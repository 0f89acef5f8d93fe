// Stand-in for Kalle (com.yanzhenjie:kalle): GET and POST over HttpURLConnection, cancelled by tag.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

public class Kalle {

    public static SimpleUrlRequest.Api get(String url) {
        return new SimpleUrlRequest.Api("GET", url);
    }

    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url);
    }

    public static void cancel(Object tag) {
        SimpleUrlRequest.cancel(tag);
    }
}
