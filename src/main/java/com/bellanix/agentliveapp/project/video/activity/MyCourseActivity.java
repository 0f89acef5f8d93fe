/*
 * Hosts MyCourseFragment in the framelayout container below a title bar whose left icon closes the
 * screen; toThis starts it with no extras.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.video.fragment.MyCourseFragment;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

/**
 * description：我的课程
 */
public class MyCourseActivity extends BaseActivity {

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        // Adds the fragment only when the container is empty, so after recreation the restored
        // fragment is kept instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new MyCourseFragment()).commit();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_left) {
            finish();
        }
    }

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, MyCourseActivity.class));
    }
}
