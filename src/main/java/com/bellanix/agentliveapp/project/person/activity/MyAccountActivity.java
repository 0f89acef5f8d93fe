/*
 * Account screen showing the student card balance. Every onResume fetches the user's info for the
 * stored user id and writes data.studentCardFee into the balance text. Because the fetch repeats
 * on each resume, coming back from the recharge screens reloads the figure. Taps open the recharge
 * or recharge-record screens or close this one. Requests carry cancelTag and are cancelled in
 * onDestroy.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestUserInfoBean;
import com.bellanix.agentliveapp.project.model.response.ResponseUserInfoBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

public class MyAccountActivity extends BaseActivity {


    @BindView(R.id.tv_stucard_amount)
    TextView tvStucardAmount;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    public static final String cancelTag = "MyAccountActivity";

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The cast requires llTitle's parent to be a RelativeLayout. The title's top margin
        // becomes the status bar height, so with a 24px bar topMargin is 24 and the title sits
        // below the status bar area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        llTitle.setLayoutParams(layoutParams);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first show and on every return to this screen, each time opening and closing the
        // progress dialog.
        requestUserData();
    }

    private void requestUserData() {
        //获取本地用户id
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        //构建请求数据
        RequestUserInfoBean requestBean = new RequestUserInfoBean(userId);
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseUserInfoBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseUserInfoBean.class);
                if (responseBean != null) {
                    //更新view
                    boolean canNext = (responseBean.statusCode == 200 & responseBean.data != null);
                    if (canNext) {
                        //更新学员卡余额
                        MyAccountActivity.this.tvStucardAmount.setText(String.valueOf(responseBean.data.studentCardFee));
                    }
                }

            }

            @Override
            public void onFailure(Exception e) {
                // Prefixing with "" turns a null message into the text "null" rather than passing
                // null to the toast.
                ToastUtils.ToastShort(mContext, "" + e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @OnClick({R.id.title_iv_left, R.id.ll_recharge_stucard, R.id.ll_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.ll_recharge_stucard:
                //学员卡充值
                RechargeStuCardActivity.toThis(mContext);
                break;
            case R.id.ll_recharge_record:
                //充值记录
                RechargeStuCardRecordActivity.toThis(mContext);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Pending requests under cancelTag are cancelled before super.onDestroy runs.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
     */
    public static void toThis(Context context) {
        context.startActivity(new Intent(context, MyAccountActivity.class));
    }

}
