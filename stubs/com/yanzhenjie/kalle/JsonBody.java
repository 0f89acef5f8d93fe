// Stand-in for Kalle's JsonBody: a UTF-8 JSON request body.
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class JsonBody {

    private final String json;

    public JsonBody(String json) {
        this.json = json;
    }

    public String contentType() {
        return "application/json; charset=utf-8";
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(json.getBytes(StandardCharsets.UTF_8));
    }
}
