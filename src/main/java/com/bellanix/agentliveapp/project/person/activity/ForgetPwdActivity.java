/*
 * Lets a user enter and confirm a new password for the phone number passed in through toThis.
 * initView closes the screen if that number is missing. Two text watchers keep the finish button
 * enabled only while both fields hold at least six characters. A click on the button runs
 * checkData, which compares the two entries before submit sends the phone and password in one
 * request tagged with cancelTag. Status 200 closes the screen, and onDestroy cancels any request
 * still carrying the tag.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestForgetPwdBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.ToastUtils;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Tag shared by submit and onDestroy, so the pending reset request can be found and cancelled
     * when the screen goes away.
     */
    public static final  String cancelTag=ForgetPwdActivity.class.getSimpleName();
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
     * Phone number read from the intent extra in initView; submit sends it together with the new
     * password.
     */
    String txtPhone;
    /**
     * Toggle states for the two eye icons. Both start false, so the first tap on an icon masks its
     * field and flips the flag to true, and the next tap shows plain text.
     */
    boolean isHidePwd;
    boolean isHidePwdAgain;
    /**
     * Set by the text watchers: true while the matching field holds six or more characters,
     * counted before any trimming. setBtnStatus needs both to be true.
     */
    boolean isPwdTrue = false;
    boolean isPwdAgainTrue = false;

    @Override
    protected void initView() {
        txtPhone = getIntent().getStringExtra(INTENT_EXTRA_PHONE);
        // An absent or empty extra leaves nothing to send as the phone, so the screen shows an
        // error toast and closes.
        if (TextUtils.isEmpty(txtPhone)) {
            ToastUtils.ToastShort(mContext, "未知错误");
            finish();
        }
    }

    @Override
    protected int getContentResId() {
        // The fullscreen flag is set here as a side effect of supplying the layout id.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initListener() {
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: typing the sixth character makes the length 6 and the flag true, and
                // the button updates at once; deleting back to 5 disables it again.
                isPwdTrue = charSequence.toString().length() >= 6;
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        pwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isPwdAgainTrue = charSequence.toString().length() >= 6;
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Enables the finish button with white text only when both flags hold; otherwise it disables
     * the button and greys the text, so checkData is reached only through an enabled button.
     */
    private void setBtnStatus() {
        if (isPwdTrue && isPwdAgainTrue) {
            pageFinish.setEnabled(true);
            pageFinish.setTextColor(Color.WHITE);
        } else {
            pageFinish.setEnabled(false);
            pageFinish.setTextColor(Color.parseColor("#999999"));
        }

    }

    @OnClick({R.id.see_pwd, R.id.see_again_pwd, R.id.page_finish,R.id.title_iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.see_pwd:
                if (isHidePwd) {
                    seePwd.setImageResource(R.drawable.icon_open_pwd);
                    HideReturnsTransformationMethod passwordTransformationMethod = HideReturnsTransformationMethod.getInstance();
                    pwd.setTransformationMethod(passwordTransformationMethod);
                } else {
                    seePwd.setImageResource(R.drawable.icon_close_pwd);
                    PasswordTransformationMethod hideReturnsTransformationMethod = PasswordTransformationMethod.getInstance();
                    pwd.setTransformationMethod(hideReturnsTransformationMethod);
                }
                isHidePwd = !isHidePwd;
                // After the transformation changes, the cursor is placed back at the end of the
                // text.
                int i = pwd.getText().toString().length();
                pwd.setSelection(i);
                break;
            case R.id.see_again_pwd:
                if (isHidePwdAgain) {
                    seeAgainPwd.setImageResource(R.drawable.icon_open_pwd);
                    HideReturnsTransformationMethod passwordTransformationMethod = HideReturnsTransformationMethod.getInstance();
                    pwdAgain.setTransformationMethod(passwordTransformationMethod);
                } else {
                    seeAgainPwd.setImageResource(R.drawable.icon_close_pwd);
                    PasswordTransformationMethod hideReturnsTransformationMethod = PasswordTransformationMethod.getInstance();
                    pwdAgain.setTransformationMethod(hideReturnsTransformationMethod);
                }
                isHidePwdAgain = !isHidePwdAgain;
                int j = pwdAgain.getText().toString().length();
                pwdAgain.setSelection(j);
                break;
            case R.id.page_finish:
                checkData();
                break;
            // The title close icon closes the screen without submitting anything.
            case R.id.title_iv_right:
                finish();
                break;
        }
    }

    /**
     * Both entries are trimmed before comparing, so "abc123 " and "abc123" count as equal; a
     * mismatch shows a toast and sends nothing.
     */
    private void checkData() {
        String password = pwd.getText().toString().trim();
        String againPassword = pwdAgain.getText().toString().trim();
        if (!password.equals(againPassword)) {
            ToastUtils.ToastShort(mContext, "两次输入的密码不一致");
            return;
        }
        submit(password);
    }

    private void submit(String password) {
        // The request body pairs the phone from the intent with the trimmed password.
        KalleHttpRequest.request(new RequestForgetPwdBean(txtPhone,password), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // Blocking clicks while the request runs stops a second submit; onFinish makes the
                // button clickable again.
                pageFinish.setClickable(false);
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                // A null parse result, a non-200 status and a success each get their own toast.
                // Only status 200 closes the screen, and any other code shows the server's
                // message.
                ResponseCodeAndMsgBean responseCodeAndMsgBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (responseCodeAndMsgBean != null) {
                    if (200 == responseCodeAndMsgBean.statusCode) {
                        ToastUtils.ToastShort(mContext,"修改成功");
                        finish();
                    } else {
                        ToastUtils.ToastShort(mContext,responseCodeAndMsgBean.message);
                    }
                } else {
                    ToastUtils.ToastShort(mContext,"请求数据失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures show the exception message as it is.
                ToastUtils.ToastShort(mContext,e.getMessage());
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
        // Cancels any request still carrying cancelTag before teardown, so an unfinished request
        // does not outlive the screen.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    private static final String INTENT_EXTRA_PHONE = "INTENT_EXTRA_PHONE";

    /**
     * Entry point: puts the phone under INTENT_EXTRA_PHONE, the same key initView reads.
     */
    public final static void toThis(Context context, String phone) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra(INTENT_EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

}
