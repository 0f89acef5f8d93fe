/*
 * One shared instance holds a single Gson object. Callers must check for null, because parseJson
 * also returns null for null or empty input.
 */
package com.bellanix.agentliveapp.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 解析，格式错误时返回 null
 */
public class GsonWrapper {

    private static final GsonWrapper INSTANCE = new GsonWrapper();
    private final Gson gson = new Gson();

    public static GsonWrapper instanceOf() {
        return INSTANCE;
    }

    public <T> T parseJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
