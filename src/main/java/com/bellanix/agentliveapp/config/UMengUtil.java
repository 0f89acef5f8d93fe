/*
 * Stores the tag in shared preferences under one key, so each call replaces the previous tag.
 */
package com.bellanix.agentliveapp.config;

import android.content.Context;

import com.bellanix.agentliveapp.utils.SPUtils;

/**
 * 推送标签：只保留一个标签（当前所选课程类型）
 */
public class UMengUtil {

    public static void addSingleTag(String tag, Context context) {
        SPUtils.getInstance("SP_NAME_APP").put("SP_UM_TAG", tag);
    }
}
