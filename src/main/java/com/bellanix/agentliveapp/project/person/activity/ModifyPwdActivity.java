/*
 * Screen for changing the user's password. Each of the three text fields has an eye icon that
 * switches masking on and off. Each field also has a TextWatcher that sets a length flag and calls
 * setBtnStatus, so the finish button follows all three fields together. Pressing finish runs
 * checkData, which rejects an unchanged new password or a mismatched repeat before submit posts
 * the old and new passwords with the stored user id. Requests carry cancelTag, which onDestroy
 * hands to KalleHttpRequest.cancle.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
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
import com.bellanix.agentliveapp.project.model.request.RequestModifyPwdBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

public class ModifyPwdActivity extends BaseActivity {


    @BindView(R.id.oldpwd)
    EditText oldpwd;
    @BindView(R.id.see_oldpwd)
    ImageView seeOldpwd;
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
     * Masking toggles for the three fields. All start false, so the first tap on an eye icon
     * applies PasswordTransformationMethod with the closed icon, and the second tap reveals the
     * text.
     */
    boolean isHideOldPwd, isHidePwd, isHidePwdAgain;
    /**
     * Each flag is set while its field holds at least six characters; setBtnStatus needs all three
     * to be true.
     */
    boolean isOldPwdTrue, isPwdTrue, isPwdAgainTrue;
    /**
     * Read from shared preferences in initView; submit reads its own copy again at send time.
     */
    int userId;
    /**
     * Passed with every request and again to KalleHttpRequest.cancle in onDestroy, so both calls
     * must use the same tag.
     */
    public static final String cancelTag = "ModifyPwdActivity";

    @Override
    protected void initView() {
        //用户id
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
    }

    @Override
    protected int getContentResId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示，隐藏状态栏
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initListener() {
        // Every edit recomputes this field's flag and re-evaluates the button, so deleting back
        // down to five characters turns the button off again.
        oldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String oldpwdText = s.toString();
                // Counts raw characters, spaces included, while checkData trims. For example,
                // "12345 " counts as six here but is compared as "12345".
                if (oldpwdText.length() >= 6) {
                    isOldPwdTrue = true;
                } else {
                    isOldPwdTrue = false;
                }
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
                String pwdtext = s.toString();
                if (pwdtext.length() >= 6) {
                    isPwdTrue = true;
                } else {
                    isPwdTrue = false;
                }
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
                String pwdtext = s.toString();
                if (pwdtext.length() >= 6) {
                    isPwdAgainTrue = true;
                } else {
                    isPwdAgainTrue = false;
                }
                setBtnStatus();
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置按钮的状态
     */
    private void setBtnStatus() {
        // Enabled with white text only when all three flags hold. For example, lengths 6, 8 and 5
        // leave the button disabled and grey.
        if (isOldPwdTrue && isPwdTrue && isPwdAgainTrue) {
            this.pageFinish.setEnabled(true);
            this.pageFinish.setTextColor(Color.WHITE);
        } else {
            this.pageFinish.setEnabled(false);
            this.pageFinish.setTextColor(Color.parseColor("#999999"));
        }
    }


    /**
     * One handler for every bound click, dispatched by view id. Each eye case picks a
     * transformation from its current flag, flips the flag, then moves the cursor to the end.
     */
    @OnClick({R.id.see_again_pwd, R.id.see_oldpwd, R.id.see_pwd, R.id.page_finish, R.id.title_iv_right})
    public void onViewClicked(View view) {
        int length;
        switch (view.getId()) {
            case R.id.see_pwd:
                // A true flag means the text is masked right now, so the open icon and
                // HideReturnsTransformationMethod show it as plain text.
                if (isHidePwd) {
                    this.seePwd.setImageResource(R.drawable.icon_open_pwd);
                    HideReturnsTransformationMethod hideMethod = HideReturnsTransformationMethod.getInstance();
                    this.pwd.setTransformationMethod(hideMethod);
                } else {
                    this.seePwd.setImageResource(R.drawable.icon_close_pwd);
                    PasswordTransformationMethod hideMethod = PasswordTransformationMethod.getInstance();
                    this.pwd.setTransformationMethod(hideMethod);
                }
                isHidePwd = !isHidePwd;
                //将光标移到文字最后
                length = this.pwd.getText().toString().length();
                this.pwd.setSelection(length);
                break;
            case R.id.see_again_pwd:
                if (isHidePwdAgain) {
                    this.seeAgainPwd.setImageResource(R.drawable.icon_open_pwd);
                    HideReturnsTransformationMethod hideMethod = HideReturnsTransformationMethod.getInstance();
                    this.pwdAgain.setTransformationMethod(hideMethod);
                } else {
                    this.seeAgainPwd.setImageResource(R.drawable.icon_close_pwd);
                    PasswordTransformationMethod hideMethod = PasswordTransformationMethod.getInstance();
                    this.pwdAgain.setTransformationMethod(hideMethod);
                }
                isHidePwdAgain = !isHidePwdAgain;
                //将光标移到文字最后
                length = this.pwdAgain.getText().toString().length();
                this.pwdAgain.setSelection(length);
                break;
            case R.id.see_oldpwd:
                if (isHideOldPwd) {
                    this.seeOldpwd.setImageResource(R.drawable.icon_open_pwd);
                    HideReturnsTransformationMethod hideMethod = HideReturnsTransformationMethod.getInstance();
                    this.oldpwd.setTransformationMethod(hideMethod);
                } else {
                    this.seeOldpwd.setImageResource(R.drawable.icon_close_pwd);
                    PasswordTransformationMethod hideMethod = PasswordTransformationMethod.getInstance();
                    this.oldpwd.setTransformationMethod(hideMethod);
                }
                isHideOldPwd = !isHideOldPwd;
                //将光标移到文字最后
                length = this.oldpwd.getText().toString().length();
                this.oldpwd.setSelection(length);
                break;
            case R.id.page_finish:
                checkData();
                break;
            // The right title icon closes the screen without validating or sending anything.
            case R.id.title_iv_right:
                finish();
                break;
        }
    }

    /**
     * Both checks compare trimmed text and run in a fixed order. For example, old "abc123" with
     * new "abc123" stops at the first toast; new "abc123" with repeat "abc124" stops at the
     * second. Only when both pass does submit run.
     */
    private void checkData() {
        String old = this.oldpwd.getText().toString().trim();
        String pwd = this.pwd.getText().toString().trim();
        String again = this.pwdAgain.getText().toString().trim();

        if (old.equals(pwd)) {
            ToastUtils.ToastShort(mContext, "新旧密码不能相同,请重新输入");
            return;
        }
        if (!pwd.equals(again)) {
            ToastUtils.ToastShort(mContext, "两次输入的密码不一致，请重新输入");
            return;
        }

        submit(old, pwd);
    }

    private void submit(String old, String pwd) {
        // Reads the id again from the same preference file and key that initView uses.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestModifyPwdBean requestBean = new RequestModifyPwdBean(old, pwd, userId);
        // onStart makes the finish button unclickable and shows the dialog, and onFinish restores
        // both. The result decides which toast appears.
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                //禁用确认按钮
                ModifyPwdActivity.this.pageFinish.setClickable(false);
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                // A null parse result gives the generic error toast. statusCode 200 shows success
                // and closes the screen; any other code shows the server's message.
                if (responseBean != null) {
                    //处理数据
                    if (200 == responseBean.statusCode) {
                        //请求成功--关闭页面
                        ToastUtils.ToastShort(mContext, "修改成功");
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
                //恢复确认按钮
                ModifyPwdActivity.this.pageFinish.setClickable(true);
                stopMyDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then any requests still registered under cancelTag are
        // cancelled.
        KalleHttpRequest.cancle(cancelTag);
    }


    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
     */
    public static final void toThis(Context context) {
        context.startActivity(new Intent(context, ModifyPwdActivity.class));
    }

}
