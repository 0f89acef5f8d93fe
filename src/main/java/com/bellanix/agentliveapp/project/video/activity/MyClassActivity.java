/*
 * Hosts MyClassFragment under a title bar. The page is named "试听班级" (trial class) when the
 * application reports a non-empty audName, and "我的班级" (my class) otherwise.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.video.fragment.MyClassFragment;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

public class MyClassActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        if (!TextUtils.isEmpty(app.getAudName())) {
            titleTxt.setText("试听班级");
        } else {
            titleTxt.setText("我的班级");
        }


        // The fragment is added only when none with tag "sdf" exists, so a recreated activity
        // whose fragment manager restored the fragment does not get a second copy.
        if (getSupportFragmentManager().findFragmentByTag("sdf") == null) {
            // commitNow applies the transaction synchronously, so the fragment is attached before
            // initView returns.
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new MyClassFragment(), "sdf").commitNow();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_myclass;
    }

    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, MyClassActivity.class));
    }
}
