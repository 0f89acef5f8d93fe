/*
 * Screen for editing the user's real name. initView fills the field with the name stored under
 * SP_REALNAME and labels the title bar, and the right title button runs checkData. A name that
 * passes is sent to the server by submit. On a 200 reply the new name is written back to the same
 * preference key before the screen closes. The save button is disabled in onStart and re-enabled
 * in onFinish.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestModifyRealNameBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;

public class ModifyUserRealNameActivity extends BaseActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.username)
    AutoDeleteEditText username;

    public static final String cancelTag = "ModifyUserRealNameActivity";

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("修改姓名");
        titleTvRight.setText("保存");
        // Save starts enabled, with no input-driven gating; all validation happens in checkData
        // when it is tapped.
        titleTvRight.setEnabled(true);
        titleTvRight.setClickable(true);

        //显示真实姓名
        String realName = SPUtils.getInstance("SP_NAME_USER").getString("SP_REALNAME");
        this.username.setText(realName);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_modify_realname;
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_tv_right:
                checkData();
                break;
        }
    }

    /**
     * 检查数据
     */
    private void checkData() {
        // Trimmed before both checks. For example, "   " becomes empty and gets the first toast,
        // "a" is one character and gets the second, and "ab" goes on to submit.
        String txtRealName = this.username.getText().toString().trim();
        if (TextUtils.isEmpty(txtRealName)) {
            ToastUtils.ToastShort(mContext, "真实姓名不能为空");
            return;
        }
        if (txtRealName.length() < 2) {
            ToastUtils.ToastShort(mContext, "请输入正确的真实姓名");
            return;
        }

        submit(txtRealName);
    }

    /**
     * 提交修改
     *
     */
    private void submit(final String txtRealName) {

        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        //构建请求bean
        RequestModifyRealNameBean requestBean = new RequestModifyRealNameBean(txtRealName, userId);
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // Save is disabled as well as unclickable while the request runs, so a second tap
                // cannot send the name twice.
                titleTvRight.setEnabled(false);
                titleTvRight.setClickable(false);
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                // A null parse result gives the generic toast; any status other than 200 shows the
                // server's message and leaves the stored name unchanged.
                if (responseBean != null) {
                    //提交成功--保存本地数据
                    if (200 == responseBean.statusCode) {
                        ToastUtils.ToastShort(mContext, "保存成功");
                        //保存本地用户信息
                        SPUtils.getInstance("SP_NAME_USER").put("SP_REALNAME", txtRealName);
                        finish();
                    } else {
                        ToastUtils.ToastShort(mContext, responseBean.message);
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "未知错误， 请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                // Restores the save button that onStart disabled, then closes the dialog.
                titleTvRight.setEnabled(true);
                titleTvRight.setClickable(true);
                stopMyDialog();
            }
        });

    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
     */
    public static final void toThis(Context context) {
        context.startActivity(new Intent(context, ModifyUserRealNameActivity.class));
    }

}
