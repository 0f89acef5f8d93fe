/*
 * Wraps SharedPreferences files by name. getInstance returns one cached wrapper per name, and
 * every put or get looks the preferences up through the application instance at call time.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellanix.agentliveapp.AgentLiveApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 按文件名缓存的SharedPreferences工具，未存的int默认0，String默认""
 */
public class SPUtils {
    /**
     * Keyed by file name and guarded by getInstance's synchronization; entries are never removed.
     */
    private static final Map<String, SPUtils> sInstances = new HashMap<>();
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        // Fetched on each call instead of stored, so AgentLiveApplication.getInstance() must be
        // available whenever a wrapper is used.
        return AgentLiveApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(String name) {
        SPUtils utils = sInstances.get(name);
        if (utils == null) {
            utils = new SPUtils(name);
            sInstances.put(name, utils);
        }
        return utils;
    }

    public void put(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * There is no one-argument form for booleans, so callers always pass the default.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void clear() {
        // Empties only this wrapper's named file; other names are unaffected.
        sp().edit().clear().apply();
    }
}
