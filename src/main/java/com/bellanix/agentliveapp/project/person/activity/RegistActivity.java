/*
 * Runs the sign-up screen for a phone number passed in by toThis(). Three text watchers set
 * validity flags, and setBtnStatus() reads them to turn the finish button on or off. A tap on
 * finish runs checkData() and then submit(). submit() sends the phone, user code and password
 * through KalleHttpRequest under cancelTag, and onDestroy() cancels that tag. The two eye icons
 * switch each password field between masked and plain text.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.bellanix.agentliveapp.project.model.request.RequestRegistBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;

/**
 * 用户注册
 */

public class RegistActivity extends BaseActivity {
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;
    @BindView(R.id.userCode)
    AutoDeleteEditText userCode;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.see_pwd)
    ImageView seePwd;
    @BindView(R.id.pwd_again)
    EditText pwdAgain;
    @BindView(R.id.see_again_pwd)
    ImageView seeAgainPwd;
    @BindView(R.id.page_finish)
    TextView pageFinish;
    /**
     * Tag for every request this screen starts, so onDestroy() can cancel them as a group.
     */
    public static final String cancelTag = RegistActivity.class.getSimpleName();
    /**
     * One flag per input field; each is written only by that field's text watcher and read by
     * setBtnStatus().
     */
    boolean isUserCodeTrue, isPwdTrue, isPwdAgainTrue;
    /**
     * Phone number from the starting intent; submit() sends it with the form fields.
     */
    String txtPhone;

    /**
     * Both flags start false, so the first tap on an eye icon takes the masking branch and sets
     * the flag. A true flag means the next tap shows the text.
     */
    boolean isHidePwd, isHidePwdAgain;


    @Override
    protected void initView() {
        // A missing or empty extra shows a toast and closes the screen; the return skips the
        // layout change below.
        txtPhone = getIntent().getStringExtra("INTENT_EXTRA_PHONE");
        if (TextUtils.isEmpty(txtPhone)) {
            ToastUtils.ToastShort(mContext, "未知错误");
            finish();
            return;
        }
        // Pushes the right title icon down by the status bar height because the window is
        // fullscreen. The cast only works while the icon's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleIvRight.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        titleIvRight.setLayoutParams(layoutParams);
    }

    @Override
    protected int getContentResId() {
        // Adding the fullscreen flag here is a side effect of supplying the layout id.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_regist;
    }

    @Override
    protected void initListener() {
        userCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is taken before trimming, so "  " counts as filled here even though
                // checkData() trims it to "".
                isUserCodeTrue = s.length() > 0;
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses the untrimmed length, so "abc   " passes here but reaches
                // submit() as "abc".
                isPwdTrue = s.toString().length() >= 6;
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isPwdAgainTrue = s.toString().length() >= 6;
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs after every keystroke in any of the three fields. For example, with user code "a",
     * password "123456" and repeat "12345", the third flag is false and the button stays disabled
     * in grey.
     */
    private void setBtnStatus() {
        if (isUserCodeTrue && isPwdTrue && isPwdAgainTrue) {
            pageFinish.setEnabled(true);
            pageFinish.setTextColor(Color.WHITE);
        } else {
            pageFinish.setEnabled(false);
            pageFinish.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Starts this screen with the phone number under the key that initView() reads; a null or
     * empty phone makes the screen close at once.
     */
    public static final void toThis(Context context, String phone) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra("INTENT_EXTRA_PHONE", phone);
        context.startActivity(intent);
    }


    /**
     * One handler for the four bound views, chosen by the id of the tapped view.
     */
    @OnClick({R.id.see_again_pwd, R.id.page_finish, R.id.see_pwd, R.id.title_iv_right})
    public void onViewClicked(View view) {
        int selectStart;
        switch (view.getId()) {
            case R.id.title_iv_right:
                finish();
                break;
            case R.id.page_finish:
                checkData();
                break;
            case R.id.see_pwd:
                if (isHidePwd) {
                    seePwd.setImageResource(R.drawable.icon_open_pwd);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    pwd.setTransformationMethod(method);
                } else {
                    seePwd.setImageResource(R.drawable.icon_close_pwd);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    pwd.setTransformationMethod(method);
                }
                isHidePwd = !isHidePwd;
                // Moves the cursor back to the end of the text after the transformation method
                // changes.
                selectStart = pwd.getText().toString().length();
                pwd.setSelection(selectStart);
                break;
            case R.id.see_again_pwd:
                if (isHidePwdAgain) {
                    seeAgainPwd.setImageResource(R.drawable.icon_open_pwd);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    pwdAgain.setTransformationMethod(method);
                } else {
                    seeAgainPwd.setImageResource(R.drawable.icon_close_pwd);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    pwdAgain.setTransformationMethod(method);
                }
                isHidePwdAgain = !isHidePwdAgain;
                selectStart = pwdAgain.getText().toString().length();
                pwdAgain.setSelection(selectStart);
                break;
        }

    }

    /**
     * Compares only trimmed values, so "secret1" and "secret1 " count as a match. On a mismatch it
     * shows a toast and sends nothing. The user code is not checked again here.
     */
    private void checkData() {
        String strUserCode = userCode.getText().toString().trim();
        String strPwd = pwd.getText().toString().trim();
        String strPwdAgain = pwdAgain.getText().toString().trim();
        if (!strPwd.equals(strPwdAgain)) {
            ToastUtils.ToastShort(mContext, "两次输入的密码不一致");
            return;
        }
        submit(strUserCode, strPwd);
    }

    /**
     * onStart makes the finish button unclickable while a dialog is shown, and onFinish undoes
     * both, so only one request runs at a time.
     */
    private void submit(String userCode, String Pwd) {
        KalleHttpRequest.request(new RequestRegistBean(txtPhone, userCode, Pwd), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                pageFinish.setClickable(false);
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseCodeAndMsgBean bean = GsonWrapper.instanceOf().parseJson(response, ResponseCodeAndMsgBean.class);
                if (null != bean) {
                    // Only status 200 closes the screen; any other code shows the server's
                    // message, and a response that cannot be parsed shows a generic retry message.
                    if (bean.statusCode == 200) {
                        ToastUtils.ToastShort(mContext, "注册成功");
                        finish();
                    } else {
                        ToastUtils.ToastShort(mContext, bean.message);
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "网络请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                pageFinish.setClickable(true);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels any request still running under cancelTag before the activity is torn down.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }
}
