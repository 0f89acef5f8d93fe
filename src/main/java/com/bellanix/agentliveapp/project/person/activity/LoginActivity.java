/*
 * Signs a user in with a name or phone and a password, and links to the registration and
 * password-recovery flows. checkData requires both fields to be non-empty after trimming. login
 * then sends them in one request tagged with cancleTag and disables the login button until the
 * request finishes. A 200 reply with a student record either stores that student's details in the
 * SP_NAME_USER preferences or, for other student types, only records the name on app. Both paths
 * close the screen, and onDestroy cancels the tagged request.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.bellanix.agentliveapp.project.model.request.RequestLoginBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLoginBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;

public class LoginActivity extends BaseActivity {

    /**
     * Tag used by login and onDestroy to cancel an unfinished sign-in request.
     */
    public static final String cancleTag=LoginActivity.class.getSimpleName();
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.goRegister)
    TextView goRegister;
    @BindView(R.id.forgetpwd)
    TextView forgetpwd;

    @Override
    protected void initView() {
        // The window is fullscreen, so the close icon's top margin is set to the status bar height
        // to keep it clear of the bar. The cast requires the icon's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleIvRight.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        titleIvRight.setLayoutParams(layoutParams);
    }

    @Override
    protected int getContentResId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_login;
    }

    @OnClick({R.id.title_iv_right, R.id.login, R.id.goRegister, R.id.forgetpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_right:
                finish();
                break;
            case R.id.login:
                checkData();
                break;
            case R.id.goRegister:
                // Registration and password recovery both open VerifyPhoneActivity and differ only
                // in the integer passed: 1 here, 2 for recovery.
                VerifyPhoneActivity.toThis(mContext,1);
                break;
            case R.id.forgetpwd:
                VerifyPhoneActivity.toThis(mContext,2);
                break;
        }
    }



    /**
     * The account field is checked first, so with both fields empty only its toast shows; login
     * receives the trimmed values.
     */
    private void checkData() {
        String nameOrPhone=username.getText().toString().trim();
        if (TextUtils.isEmpty(nameOrPhone)){
            ToastUtils.ToastShort(mContext,"用户名或手机号不能为空。");
            return;
        }
        String password=pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)){
            ToastUtils.ToastShort(mContext,"密码不能为空");
            return;
        }
        login(nameOrPhone,password);
    }

    private void login(String nameOrPhone, String password) {
        KalleHttpRequest.request(new RequestLoginBean(nameOrPhone, password), cancleTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // Both enabled and clickable are turned off so the button can neither be pressed
                // nor look active during the request; onFinish turns both back on.
                login.setEnabled(false);
                login.setClickable(false);
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseLoginBean responseLoginBean = GsonWrapper.instanceOf().parseJson(result, ResponseLoginBean.class);
                if (responseLoginBean != null) {
                    // Success needs status 200 and a non-null student. Any other reply, including
                    // one that fails to parse, shows the same wrong-credentials toast.
                    if (200 == responseLoginBean.statusCode && responseLoginBean.student != null) {
                        // Comparing from the literal keeps a null studentType from throwing; such
                        // a student takes the else branch.
                        if ("1".equals(responseLoginBean.student.studentType)){
                            // Seven student fields, including the login token, are written to the
                            // same preferences file under separate keys.
                            SPUtils.getInstance("SP_NAME_USER").put("SP_USERID",responseLoginBean.student.id);
                            SPUtils.getInstance("SP_NAME_USER").put("SP_USERNAME",responseLoginBean.student.studentName);
                            SPUtils.getInstance("SP_NAME_USER").put("SP_USERPHONE",responseLoginBean.student.studentPhone);
                            SPUtils.getInstance("SP_NAME_USER").put("SP_USERTYPE",responseLoginBean.student.studentType);
                            SPUtils.getInstance("SP_NAME_USER").put("SP_REALNAME",responseLoginBean.student.realName);
                            SPUtils.getInstance("SP_NAME_USER").put("SP_HEADIMG",responseLoginBean.student.studentPortrait);
                            SPUtils.getInstance("SP_NAME_USER").put("SP_LOGINTOKEN",responseLoginBean.student.token);
                        }else {
                            // Other student types are not saved to preferences; only the name is
                            // handed to app.
                            app.setAudName(responseLoginBean.student.studentName);
                        }
                        // Both branches close the screen after a successful reply.
                        finish();
                    } else {
                        ToastUtils.ToastShort(mContext,"账号或密码错误，请重新输入");
                    }
                } else {
                    ToastUtils.ToastShort(mContext,"账号或密码错误，请重新输入");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext,e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                login.setEnabled(true);
                login.setClickable(true);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI so its callbacks receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the screen with no extras.
     */
    public final static void toThis(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged request, here after the base teardown has run.
        KalleHttpRequest.cancle(cancleTag);
    }
}
