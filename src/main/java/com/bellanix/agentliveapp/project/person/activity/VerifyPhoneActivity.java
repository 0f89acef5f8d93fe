/*
 * Drives a phone-verification screen that serves three flows, chosen by the launch extra:
 * registration, forgotten password and changing the phone number. Tapping the code button checks
 * the typed number, starts a 60-second countdown on that button and asks the server for a code,
 * and the code from the response is stored in a field. The text watchers enable the finish button
 * only while the number looks valid and the typed code has at least four characters. On finish,
 * the typed code is compared with the stored one. A match then either opens the registration or
 * password screen with the phone, or sends a phone-change request and saves the new number.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestModifyPhoneBean;
import com.bellanix.agentliveapp.project.model.request.RequestVerficationCodeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseVerficationCodeBean;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;

/**
 * 描述：注册或修改电话号
 */
public class VerifyPhoneActivity extends BaseActivity {
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;
    @BindView(R.id.phone)
    AutoDeleteEditText phone;
    @BindView(R.id.verficationcode)
    AutoDeleteEditText verficationcode;
    @BindView(R.id.getverficationcode)
    TextView getverficationcode;
    @BindView(R.id.page_finish)
    TextView pageFinish;

    /**
     * Flow selector read from the intent: 1 registration, 2 forgotten password, 3 change phone. It
     * defaults to 1 when the extra is absent.
     */
    int fromWhere;
    /**
     * Phone captured when the code was requested, not when finishing. Later steps therefore use
     * the number the code was sent to, even if the field was edited afterwards.
     */
    String txtPhone;
    /**
     * Code taken from the server response. It stays null until a successful response, so checkData
     * reports a mismatch before any code arrives.
     */
    String txtVerficationCode;
    /**
     * Sent with the code request. Flows 1 and 3 both send 1, and it stays 0 when fromWhere is
     * outside 1..3.
     */
    int type;//注册1 修改1 忘记密码2
    CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds. It is multiplied by 1000 for the timer and shown in the
     * button's initial label.
     */
    int cutdown = 60;//重新获取时间

    /**
     * Passed only with the phone-change request; the code request is sent without it.
     */
    public static final String cancelTag = VerifyPhoneActivity.class.getSimpleName();
    //按钮状态
    boolean isPhoneTrue;
    /**
     * Both flags are refreshed by the text watchers and read together by setBtnStatus.
     */
    boolean isVericationTrue;

    @Override
    protected void initView() {
        //获取来自那个界面
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", 1);
        //1.注册 2.忘记密码 3.修改手机号
        if (1 == fromWhere) {
            type = 1;
        } else if (2 == fromWhere) {
            type = 2;
        } else if (3 == fromWhere) {
            type = 1;
            pageFinish.setText("修改手机号");
        }

        // The cast requires the icon's parent to be a LinearLayout. The top margin equal to the
        // status-bar height keeps the icon clear of that area.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleIvRight.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        titleIvRight.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //手机号码是否填写正确
                isPhoneTrue = FormatUtils.isMobileNO(charSequence.toString());
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        verficationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //验证码是否填写，至少4位
                isVericationTrue = charSequence.toString().length() >= 4;
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * Enables the finish button with white text only when both flags hold. For example, a valid
     * number with code "123" leaves it disabled and grey.
     */
    private void setBtnStatus() {
        if (isPhoneTrue && isVericationTrue) {
            pageFinish.setEnabled(true);
            pageFinish.setTextColor(Color.WHITE);
        } else {
            pageFinish.setEnabled(false);
            pageFinish.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    protected int getContentResId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_verify_phone;
    }


    /**
     * Callers pass 1, 2 or 3 to pick the flow handled in initView and checkData.
     */
    public static final void toThis(Context mContext, int fromWhere) {
        Intent intent = new Intent(mContext, VerifyPhoneActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.title_iv_right, R.id.getverficationcode, R.id.page_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_right:
                finish();
                break;
            case R.id.getverficationcode:
                checkPhoneData();
                break;
            case R.id.page_finish:
                checkData();
                break;
        }
    }


    /**
     * 判断输入数据正确性
     */
    private void checkData() {
        // Trims the typed code so that surrounding spaces do not break the exact comparison below.
        String code = verficationcode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.ToastShort(mContext, "验证码不能为空");
            return;
        }
        // The comparison is local, against the code returned by requestVerficationCode. A null
        // stored code never equals the input.
        if (code.equals(txtVerficationCode)) {
            if (1 == fromWhere) { //注册
                RegistActivity.toThis(mContext, txtPhone);
                finish();
            } else if (2 == fromWhere) { //忘记密码
                ForgetPwdActivity.toThis(mContext, txtPhone);
                finish();
            } else if (3 == fromWhere) {//修改手机号
                // Unlike the other branches, this one does not finish here. The screen closes only
                // after a successful response.
                modifyPhone();
            }
        } else {
            ToastUtils.ToastShort(mContext, "验证码输入错误");
        }
    }

    /**
     * 修改手机号
     */
    private void modifyPhone() {
        // The user id comes from the same preference store that the new phone is written to on
        // success.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestModifyPhoneBean(txtPhone, userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // Clicks are blocked and a dialog is shown for the request's duration; onFinish
                // undoes both.
                pageFinish.setClickable(false);
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (bean != null) {
                    // Status 200 counts as success. Saving the phone keeps later reads of the
                    // stored user phone in step with the server.
                    if (bean.statusCode == 200) {
                        ToastUtils.ToastShort(mContext, "修改成功");
                        SPUtils.getInstance("SP_NAME_USER").put("SP_USERPHONE", txtPhone);
                        finish();
                    } else {
                        ToastUtils.ToastShort(mContext, bean.message);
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
                pageFinish.setClickable(true);
                stopMyDialog();
            }
        });
    }

    /**
     * 判断手机号正确性，并获取验证码
     */
    private void checkPhoneData() {
        // The number is stored here, before validation, and becomes the phone used by every later
        // step.
        txtPhone = phone.getText().toString().trim();
        if (!FormatUtils.isMobileNO(txtPhone)) {
            ToastUtils.ToastShort(mContext, "手机号格式不正确");
            return;
        }
        //修改为倒计时
        setCountDownUi();
        //获取验证码
        requestVerficationCode();
    }

    /**
     * 获取验证码
     */
    private void requestVerficationCode() {
        // The request carries the captured phone and the flow type and is sent without a cancel
        // tag.
        KalleHttpRequest.request(new RequestVerficationCodeBean(txtPhone, type), new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                ResponseVerficationCodeBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseVerficationCodeBean.class);
                if (bean != null) {
                    // Success needs both status 200 and a non-empty code. Otherwise the server
                    // message is shown.
                    if (bean.statusCode == 200 && !TextUtils.isEmpty(bean.valiDate)) {
                        txtVerficationCode = bean.valiDate;
                    } else {
                        ToastUtils.ToastShort(mContext, bean.message);
                        // Calling onFinish directly cancels the timer and restores the button, so
                        // the user can ask again at once instead of waiting out the countdown.
                        mCountDownTimer.onFinish();
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "网络请求失败，请稍后重试");
                    mCountDownTimer.onFinish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
                mCountDownTimer.onFinish();
            }
        });

    }

    /**
     * 设置倒计时ui
     */
    private void setCountDownUi() {
        getverficationcode.setEnabled(false);
        getverficationcode.setClickable(false);
        getverficationcode.setText(cutdown + "s重新获取");
        getverficationcode.setTextColor(Color.parseColor("#999999"));

        // The timer runs 60 000 ms with 1 000 ms ticks. Integer division shows whole seconds, for
        // example 59 400 ms gives 59.
        mCountDownTimer = new CountDownTimer(cutdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getverficationcode.setText(millisUntilFinished / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                // Cancelling here matters for the direct calls from the failure paths, where it
                // stops later ticks from overwriting the restored label.
                cancel();
                getverficationcode.setEnabled(true);
                getverficationcode.setClickable(true);
                getverficationcode.setText("发送验证码");
                getverficationcode.setTextColor(getResources().getColor(R.color.main_color));
            }
        };
        mCountDownTimer.start();
    }
}
