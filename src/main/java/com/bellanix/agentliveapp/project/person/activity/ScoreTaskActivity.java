/*
 * Shows the score task screen with a transparent status bar; toThis() starts it with no extras.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

/**
 * 积分任务页面
 */

public class ScoreTaskActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Passing null as the second argument sets the status bar transparent without naming a
        // view.
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_scoretask;
    }
    public static void toThis(Context context) {
        context.startActivity(new Intent(context, ScoreTaskActivity.class));
    }

}
