/*
 * Shows the app's settings screen: it fills in a title, three playback and download switches, the
 * cache size, the app version and a service phone row, and reacts to taps on them. Switch taps
 * write the new state to the "SP_NAME_APP" preferences under the same keys that initView reads
 * back, so the values persist between visits. Tapping the phone row starts a chain.
 * checkCallPhonePermission either goes straight to showCallPhoneDialog or requests CALL_PHONE.
 * onRequestPermissionsResult then continues to the dial dialog or to goSetting, which can open the
 * system page for this app. Clearing the cache, logging out and viewing the permission protocol
 * each go through a MaterialDialog.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.utils.AllCacheManager;
import com.bellanix.agentliveapp.utils.DevicesUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.tencent.bugly.beta.Beta;

/**
 * 类的用途：设置的Activity
 */

public class SettingActivity extends BaseActivity {

    /**
     * Views injected by SettingActivity_ViewBinding when the layout is bound and nulled again in
     * its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Each of the three switches shows its stored preference when the screen opens, and
     * onViewClicked saves its state whenever it is tapped.
     */
    @BindView(R.id.setting_is_auto_play_next)
    Switch settingIsAutoPlayNext;
    @BindView(R.id.setting_is_allow_4g_play)
    Switch settingIsAllow4gPlay;
    @BindView(R.id.setting_is_allow_4g_down)
    Switch settingIsAllow4gDown;
    /**
     * Holds the size text from AllCacheManager; showClearCacheDialog later compares a fresh
     * reading of the same text against "0KB".
     */
    @BindView(R.id.setting_cache)
    TextView settingCache;
    @BindView(R.id.setting_version)
    TextView settingVersion;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    /**
     * The whole contact row is the tap target for dialing and is hidden when the service number is
     * empty.
     */
    @BindView(R.id.setting_call_phone)
    RelativeLayout settingCallPhone;

    /**
     * Request code sent with every CALL_PHONE request; onRequestPermissionsResult acts only on
     * results carrying this code and passes all others to the superclass.
     */
    public static final int PERMISSION_CALLPHONE_REQUESTCODE = 1002;

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        //设置状态栏背景
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("设置");

        // When the service number is empty, the contact row is hidden and initView returns here,
        // so the switches, cache size and version below are then left unset.
        if(TextUtils.isEmpty("12300000000")){
            settingCallPhone.setVisibility(View.GONE);
            return;
        }
        servicePhone.setText("12300000000");


        //拿到SP中是否自动播放下一节
        boolean autoPlayNext = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_PLAY_NEXT", true);
        // The defaults apply when a key was never written: auto-play next starts on, while both
        // mobile-data options below start off.
        settingIsAutoPlayNext.setChecked(autoPlayNext);

        //是否是允许4G下播放
        boolean allow4gPlay = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false);
        settingIsAllow4gPlay.setChecked(allow4gPlay);

        boolean allow4gDown = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_DOWN", false);
        settingIsAllow4gDown.setChecked(allow4gDown);

        //缓存大小
        String allCacheSize = AllCacheManager.creatInstence(mContext).getAllCacheSize();
        // The size is read once here; after clearing, showClearCacheDialog sets this label itself
        // instead of reading the size again.
        settingCache.setText(allCacheSize);


        //当前版本号
        String versionName = DevicesUtils.getVersionName(mContext);
        settingVersion.setText(versionName);

    }

    /**
     * Shows the permission protocol layout inside a dialog. The three views are hidden after
     * show(), and this still takes effect because protocol is the same instance the dialog
     * displays.
     */
    private void showPermissionProtocol() {
        View protocol = LayoutInflater.from(SettingActivity.this).inflate(R.layout.dialog_permission_protocol, null);
        new MaterialDialog.Builder(SettingActivity.this)
                .customView(protocol, false)
                .show();
        protocol.findViewById(R.id.tvRead).setVisibility(View.GONE);
        protocol.findViewById(R.id.tvAgree).setVisibility(View.GONE);
        protocol.findViewById(R.id.tvExit).setVisibility(View.GONE);
    }

    /**
     * Entry point for other screens; the Intent carries no extras because everything shown here is
     * read from preferences or helpers.
     */
    public static final void toThis(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * A single handler for every bound click, routed by view id. When a Switch's click reaches
     * here it has already toggled, so isChecked() returns the new state, and that is what gets
     * stored.
     */
    @OnClick({R.id.title_iv_left, R.id.setting_is_auto_play_next, R.id.setting_is_allow_4g_play,
            R.id.setting_is_allow_4g_down, R.id.setting_clear_cache, R.id.check_version,
    R.id.setting_logout,
    R.id.setting_call_phone,
    R.id.rlPermissionProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlPermissionProtocol:
                showPermissionProtocol();
                break;
            case R.id.setting_call_phone:
                checkCallPhonePermission();
                break;
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.setting_is_auto_play_next:
                SPUtils.getInstance("SP_NAME_APP").put("SP_IS_AUTO_PLAY_NEXT", ((Switch) view).isChecked());
                break;
            case R.id.setting_is_allow_4g_play:
                SPUtils.getInstance("SP_NAME_APP").put("SP_ALLOW_4G_PLAY", ((Switch) view).isChecked());
                break;
            case R.id.setting_is_allow_4g_down:
                SPUtils.getInstance("SP_NAME_APP").put("SP_ALLOW_4G_DOWN", ((Switch) view).isChecked());
                break;
            case R.id.setting_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.check_version:
                // Hands the check to the Bugly upgrade module; any prompt that follows comes from
                // that library, not from this screen.
                Beta.checkUpgrade();
                break;
            case R.id.setting_logout:
                //拿到保存的userid
                int userid = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
                // -1 is the default returned when no SP_USERID is stored and is taken to mean
                // nobody is logged in; the toast then replaces the confirm dialog.
                if (userid == -1) {
                    ToastUtils.ToastShort(mContext, "您还未登录，请先登录。");
                    return;
                }
                showExitLoginDialog();
                break;
        }
    }

    /**
     * Confirms logout. Confirming clears every "SP_NAME_USER" preference, including SP_USERID, so
     * a later logout tap reaches the not-logged-in toast. It also empties the app's aud name and
     * closes this screen.
     */
    private void showExitLoginDialog() {
        new MaterialDialog.Builder(mContext)
                .title("退出登录")
                .content("您确定退出登录？")
                .positiveText("确认")
                .positiveColorRes(R.color.main_color)
                .negativeText("取消")
                .negativeColorRes(R.color.txt_more_gray)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            SPUtils.getInstance("SP_NAME_USER").clear();
                            if (!TextUtils.isEmpty(app.getAudName())) {
                                app.setAudName("");
                            }
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * 显示清理缓存对话框
     */
    private void showClearCacheDialog() {
        // The size is read before clearing so the dialog can report how much was removed. The
        // check is an exact string match, so only a size reported as exactly "0KB" skips clearing.
        String allCacheSize = AllCacheManager.creatInstence(mContext).getAllCacheSize();
        //如果缓存大小为0则不在进行清理缓存.
        if ("0KB".equals(allCacheSize)) {
            ToastUtils.ToastShort(mContext, "您的手机缓存很干净，请勿重复清理。");
            return;
        }
        //执行清理缓存工作
        AllCacheManager.creatInstence(mContext).clearAppCache();
        // Clearing has already happened by the time this dialog appears; the dialog only reports
        // the size captured above and offers no cancel.
        new MaterialDialog.Builder(mContext)
                .title("清理缓存")
                .content("清除了" + allCacheSize + "缓存")
                .positiveText("确认")
                .positiveColorRes(R.color.main_color)
                .show();
        // The label is set directly to the value the check above treats as empty, so the next
        // tap's toast and this label agree without a new size query.
        settingCache.setText("0KB");
    }

    /**
     * Decides between dialing and asking for CALL_PHONE. If the permission is already granted, or
     * the device is below API 16, the dial dialog shows at once. If it is not granted and the user
     * denied it before (shouldShowRequestPermissionRationale is true), an explanation dialog comes
     * first and only its confirm button asks again. Otherwise the system request is made directly,
     * and the answer arrives in onRequestPermissionsResult.
     */
    private void checkCallPhonePermission() {
        //判断当前的手机版本号大于等于16
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(SettingActivity.this,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                //现在还没有授权
                //先直接申请权限，被拒绝后再引导到设置界面

                if (ActivityCompat.shouldShowRequestPermissionRationale
                        (SettingActivity.this, Manifest.permission.CALL_PHONE)) {
                    //上一次用户拒绝了授权
                    new MaterialDialog.Builder(SettingActivity.this)
                            .title("拨打电话")
                            .content("联系客服拨打电话需要您同意权限")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which == DialogAction.NEGATIVE) {
                                        // 取消，退出
                                        dialog.dismiss();
                                    } else if (which == DialogAction.POSITIVE) {
                                        //再次向用户申请权限
                                        ActivityCompat.requestPermissions(
                                                SettingActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                PERMISSION_CALLPHONE_REQUESTCODE
                                        );
                                    }
                                }
                            })
                            .show();
                } else {
                    ActivityCompat.requestPermissions(SettingActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALLPHONE_REQUESTCODE);
                }
            } else {
                showCallPhoneDialog();
            }
        } else {
            showCallPhoneDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CALLPHONE_REQUESTCODE) {
            // Android delivers an empty grantResults when the request is interrupted; that case
            // counts as a denial here and leads to goSetting.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户授权了，可以拨打电话
                showCallPhoneDialog();
            } else {
                //授权失败，请求重新授权
                goSetting();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shown after any denial. Its confirm button sends the user to this app's system settings,
     * because a repeated request may no longer bring up the system prompt once the user has
     * declined it for good.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("拨打电话需要你同意权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            // 取消，退出
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            //跳转到设置界面
                            startAppSettings();
                        }
                    }
                })
                .show();
    }

    /**
     * 跳转到设置界面
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the details screen open for this app instead of the app list.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void showCallPhoneDialog() {
        // This is the last confirmation before dialing, and the number it shows is the same
        // literal that is passed to call().
        new MaterialDialog.Builder(mContext)
                .title("拨打电话")
                .content("您确定拨打服务电话：12300000000")
                .positiveText("拨打")
                .positiveColorRes(R.color.main_color)
                .negativeText("取消")
                .negativeColorRes(R.color.txt_more_gray)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            //调用系统拨打电话

                            try {
                                call("12300000000");
                            } catch (Exception e){

                            }
                            // The dialog is dismissed whether or not call() throws, because any
                            // exception from it is caught and dropped just above.
                            dialog.dismiss();

                        }
                    }
                })
                .show();
    }

    /**
     * Opens the dialer with the number filled in through ACTION_DIAL. resolveActivity first checks
     * that some installed app handles tel: URIs, so a device without a dialer gets a toast instead
     * of an ActivityNotFoundException.
     */
    private void call(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (callIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(callIntent);
        } else {
            ToastUtils.ToastShort(mContext, "检测到您的设备无法拨打电话");
        }

    }
}
