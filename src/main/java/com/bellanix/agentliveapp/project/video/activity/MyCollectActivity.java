/*
 * Not an Activity: toThis only forwards to NoteErrorCollectActivity.toThis with the argument 1.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;

import com.bellanix.agentliveapp.project.exam.activity.NoteErrorCollectActivity;

/**
 * description：我的收藏，即题库的收藏列表
 */
public class MyCollectActivity {

    public static void toThis(Context context) {
        NoteErrorCollectActivity.toThis(context, 1);
    }
}
