/*
 * Hosts the app's four bottom tabs and runs the startup checks that follow the splash screen. A
 * FragmentNavigator shows the fragments supplied by the inner adapter in the container view, and
 * BottomNavigatorView clicks are routed back through setCurrentTab. Every tab switch also runs a
 * single-login check against the server. If the token stored locally differs from the token
 * returned by the server, the stored user data is cleared, an EventBus event is posted and a
 * re-login dialog is shown. On creation the activity also prunes old play records on a background
 * thread and shows a permission protocol dialog until the user agrees.
 */
package com.bellanix.agentliveapp;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import cn.zalnoza.entity.PlayTimeVedio;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.HomeFragment;
import com.bellanix.agentliveapp.project.MineFragment;
import com.bellanix.agentliveapp.project.NewsFragment;
import com.bellanix.agentliveapp.project.QuestionBankFragment;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSingleLoginBean;
import com.bellanix.agentliveapp.project.model.request.RequestSingleLoginBean;
import com.bellanix.agentliveapp.project.model.response.ResponseSingleLoginBean;
import com.bellanix.agentliveapp.project.person.activity.LoginActivity;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.bottom.BottomNavigatorView;
import com.bellanix.agentliveapp.view.bottom.FragmentNavigator;
import com.bellanix.agentliveapp.view.bottom.FragmentNavigatorAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity implements BottomNavigatorView.OnBottomNavigatorViewItemClickListener {
    private BottomNavigatorView bottomNavigatorView;
    private FragmentNavigator mNavigator;
    private int bottomCurrentPosition = 0;
    /**
     * The fragments are created once per activity instance, and their list order fixes the tab
     * positions: 0 home, 1 question bank, 2 news, 3 mine.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public MainActivity() {
        fragments.add(new HomeFragment());
        fragments.add(new QuestionBankFragment());
        fragments.add(new NewsFragment());
        fragments.add(new MineFragment());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ((AgentLiveApplication) getApplication()).addActivity(this);
        //启动消息推送服务
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        // The default position is set before the saved bundle reaches the navigator's onCreate.
        // The tab shown next is read back from getCurrentPosition rather than from
        // bottomCurrentPosition, so a position restored by the navigator takes precedence.
        mNavigator = new FragmentNavigator(getSupportFragmentManager(), new FragmentAdapter(), R.id.container);
        mNavigator.setDefaultPosition(bottomCurrentPosition);
        mNavigator.onCreate(savedInstanceState);
        bottomNavigatorView = findViewById(R.id.bottomNavigatorView);
        // Only the listener registration is guarded here; setCurrentTab and the delayed post below
        // still dereference bottomNavigatorView.
        if (bottomNavigatorView != null)
            bottomNavigatorView.setOnBottomNavigatorViewItemClickListener(this);
        setCurrentTab(mNavigator.getCurrentPosition());

        // The result for request code 10010 is deliberately ignored in onRequestPermissionsResult,
        // so startup continues whether or not the permission is granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 申请读取存储权限
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 10010);
        }
        // 清理七天前的播放记录
        clearPlayTrack();
        //显示权限协议
        String permission_protocol = SPUtils.getInstance("SP_NAME_APP").getString("SP_PERMISSION_PROTOCOL", "");
        // The preference stays empty until the user taps agree in the protocol dialog, so the
        // dialog appears on every launch until then. The one-second delay is posted on the bottom
        // navigator's view queue.
        if (TextUtils.isEmpty(permission_protocol)) {
            bottomNavigatorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPermissionProtocol();
                }
            }, 1000);
        }

    }

    private void showPermissionProtocol() {
        View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_permission_protocol, null);
        // The dialog is not cancelable, so only the three buttons wired below can close it.
        final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                .customView(v, false)
                .cancelable(false)
                .show();
        View tvRead = v.findViewById(R.id.tvRead);
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading only dismisses the dialog without storing anything, so the dialog is
                // shown again on the next creation.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        View tvAgree = v.findViewById(R.id.tvAgree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing any non-empty value is enough to suppress the dialog in onCreate from
                // then on.
                SPUtils.getInstance("SP_NAME_APP").put("SP_PERMISSION_PROTOCOL", "agree");
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        View tvExit = v.findViewById(R.id.tvExit);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                // Exiting dismisses the dialog first and then finishes this activity.
                finish();
            }
        });
    }


    /**
     * The stored play records are loaded and deleted through the DAO on a new thread, so the
     * database work stays off the UI thread. Each record's join time is parsed from its string
     * form as epoch milliseconds.
     */
    private void clearPlayTrack() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long l = System.currentTimeMillis();
                List<PlayTimeVedio> playTimeVedioList = ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().loadAll();
                if (playTimeVedioList != null && playTimeVedioList.size() > 0) {

                    for (PlayTimeVedio timeVedio : playTimeVedioList) {

                        long longtime = Long.valueOf(timeVedio.getJoinTime());

                        // The limit is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which still fits
                        // in an int. For example, a record joined 8 days ago has a difference of
                        // about 691,200,000 ms and is deleted.
                        if (l - longtime > 7 * 24 * 60 * 60 * 1000) {//大于7天则清除
                            ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().delete(timeVedio);
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with the onPause call below so the analytics SDK can track the page session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // No action is taken here; other request codes are passed to the superclass.
            case 10010:
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 设置当前显示的Fragment
     *
     * @param position 第position个Fragment
     */
    public void setCurrentTab(int position) {
        mNavigator.showFragment(position);
        bottomNavigatorView.select(position);
        // Because the check runs on every tab switch, including the initial one from onCreate, a
        // login made on another device is detected the next time the user changes tabs.
        requestSingleLogin();
    }

    /**
     * 单点登录验证
     */
    private void requestSingleLogin() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
        // A userId of -1 means no user is stored, so no request is made.
        if (userId == -1) return;
        RequestSingleLoginBean requestSingleLoginBean = new RequestSingleLoginBean(userId);
        KalleHttpRequest.request(requestSingleLoginBean, new OnResponseListener() {
            @Override
            public void onSucess(String json) {
                L.Li(json);
                ResponseSingleLoginBean responseSingleLoginBean = GsonWrapper.instanceOf().parseJson(json, ResponseSingleLoginBean.class);
                if (responseSingleLoginBean != null && responseSingleLoginBean.statusCode == 200) {
                    if (responseSingleLoginBean.data != null) {
                        // A mismatch, including an empty stored token, is treated as a login on
                        // another device. Responses with a status other than 200, or with null
                        // data, leave the stored state unchanged.
                        if (!SPUtils.getInstance("SP_NAME_USER").getString("SP_LOGINTOKEN", "").equals(responseSingleLoginBean.data.androidToken)) {

                            // The whole user preference file is cleared before the event is
                            // posted, so subscribers already see the logged-out state.
                            SPUtils.getInstance("SP_NAME_USER").clear();

                            EventBusSingleLoginBean eventBusSingleLoginBean = new EventBusSingleLoginBean(responseSingleLoginBean.data.studentLoginNum);
                            EventBus.getDefault().post(eventBusSingleLoginBean);
                            showConfirmDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                L.Li(e.getMessage());
            }
        });
    }

    private void showConfirmDialog() {
        // The network response can arrive after the activity is closing, and building a dialog on
        // a finishing or destroyed activity is avoided by this check.
        if (!isDestroyed() && !isFinishing()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("下线通知");
            builder.content("您的账户在另一台设备上面登录。如非本人操作，则可能密码可能已泄漏，请尽快修改密码。");
            builder.positiveText("重新登录").positiveColorRes(R.color.main_color);
            builder.negativeText("取消").negativeColorRes(R.color.txt_more_gray);
            builder.onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Negative only dismisses the dialog; positive opens the login screen and then
                    // dismisses it.
                    if (which == DialogAction.NEGATIVE) {
                        dialog.dismiss();
                    } else if (which == DialogAction.POSITIVE) {
                        LoginActivity.toThis(MainActivity.this);
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        L.Li("================onSaveInstanceState===========main==============");
        // The navigator saves its own state into the bundle it later reads back in onCreate.
        mNavigator.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        ((AgentLiveApplication) getApplication()).removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK so share or third-party login flows started
        // from fragments get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBottomNavigatorViewItemClick(int position, View itemView) {
        setCurrentTab(position);
    }

    /**
     * The adapter hands out the prebuilt instances by index instead of creating new fragments, so
     * getCount and the positions always match the list.
     */
    class FragmentAdapter implements FragmentNavigatorAdapter {
        @Override
        public Fragment onCreateFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public String getTag(int position) {
            // Tags run from "agentapp_0" to "agentapp_3", one per tab position.
            return "agentapp_" + position;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    /**
     * Holds the time of the last back press that showed the hint; it starts at 0, so the first
     * press always shows the hint.
     */
    long time;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long t = System.currentTimeMillis();
            // A second back press within 2000 ms finishes the activity. For example, presses at
            // t=10,000 and t=11,500 differ by 1,500 ms, so the second one exits; if the second
            // press comes at t=12,500 instead, the hint is shown again and the timer restarts.
            if (t - time > 2000) {
                ToastUtils.ToastShort(MainActivity.this, "再点一次退出");
                time = t;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 启动这个Activity的Intent
     *
     * @param context   上下文
     * @param fromWhere 来源标识
     */
    public static void toThis(Context context, int fromWhere) {
        // The caller's source id is stored as the "INTENT_EXTRA_FROMWHERE" extra.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        context.startActivity(intent);
    }

}
