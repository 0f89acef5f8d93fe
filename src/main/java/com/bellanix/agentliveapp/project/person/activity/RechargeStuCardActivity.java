/*
 * Lets the user redeem a code typed into a text field, for the user id stored in preferences. A
 * tap on the submit view trims the input and, if it is non-empty, sends it along with the user id.
 * The reply's message is shown as a toast, and a status of 200 closes the screen. A reply that
 * cannot be parsed, or a network failure, only shows a toast, which leaves the form open for
 * another try. The request is tagged so onDestroy can cancel it.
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
import com.bellanix.agentliveapp.project.model.request.RequestRechargeStuCardBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;
import com.bellanix.agentliveapp.view.MarqueeTextView;

public class RechargeStuCardActivity extends BaseActivity {

    /**
     * The same tag is used to send the request and to cancel it.
     */
    public static final String cancelTag = "RechargeStuCardActivity";

    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;
    @BindView(R.id.et_code)
    AutoDeleteEditText etCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getContentResId() {
        return R.layout.activity_recharge_stucard;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("学习卡充值");
    }

    /**
     * One handler serves both the back view and the submit view, told apart by id.
     */
    @OnClick({R.id.title_iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.tv_submit:
                checkData();
                break;
        }
    }

    private void checkData() {
        // Input is trimmed, so a value of only spaces such as "  " becomes "" and is rejected with
        // a toast before any request is made.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.ToastShort(mContext, "兑换码不能为空");
            return;
        }
        requestData(code);
    }

    private void requestData(String code) {
        int user_id = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestRechargeStuCardBean requestRechargeStuCardBean = new RequestRechargeStuCardBean(user_id, code);

        // This listener overrides neither onStart nor onFinish, so no loading dialog is started
        // for the redemption.
        KalleHttpRequest.request(requestRechargeStuCardBean, cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseCodeAndMsgBean data = GsonWrapper.instanceOf().parseJson(response, ResponseCodeAndMsgBean.class);
                if (data != null) {
                    // The server's message is shown whatever the status, so a rejected code still
                    // shows the server's reason; only status 200 closes the screen.
                    ToastUtils.ToastShort(mContext, data.message);
                    if (data.statusCode == 200) {
                        finish();
                    }
                } else {
                    // A reply that did not parse gets a generic failure toast.
                    ToastUtils.ToastShort(mContext, "兑换失败");
                }
            }

            @Override
            public void onFailure(Exception error) {
                ToastUtils.ToastShort(mContext, "网络链接错误，请稍后重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending redemption request by tag as the screen is destroyed.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    public static void toThis(Context context) {
        Intent intent = new Intent(context, RechargeStuCardActivity.class);
        context.startActivity(intent);
    }
}
