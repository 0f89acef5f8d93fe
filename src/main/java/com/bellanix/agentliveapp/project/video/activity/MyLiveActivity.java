/*
 * Hosts MyLiveFragment in the frame container under a title bar; the left title icon finishes the
 * activity, and toThis starts it with no extras.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.video.fragment.MyLiveFragment;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

/**
 * description：我的直播
 */
public class MyLiveActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("我的直播");

        // The fragment is added only when the container is empty, so a recreated activity keeps
        // its restored fragment instead of getting a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new MyLiveFragment()).commit();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_mylive;
    }

    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    public static final void toThis(Context context) {
        Intent intent = new Intent(context, MyLiveActivity.class);
        context.startActivity(intent);
    }
}
