/*
 * Shows a fullscreen splash screen, prepares local data, and then forwards either to course-type
 * selection or to the main screen. On the first run a permission request is made, and navigation
 * waits for its result. On later runs onResume schedules navigation after one second. Both routes
 * go through handler message 1000, which calls gotoOther. During setup, init also clears user and
 * app data once for specific build and version pairs, removes expired public-live orders, and
 * initialises the live engine if it has no instance yet.
 */
package com.bellanix.agentliveapp;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.zalnoza.entity.OrderPublicLive;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.common.activity.SelectCourseTypeActivity;
import com.bellanix.agentliveapp.utils.DevicesUtils;
import com.bellanix.agentliveapp.utils.SPUtils;

import java.util.List;

public class SplashActivity extends BaseActivity{
    boolean isFirst;
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    /**
     * Removing pending 1000 messages before navigating means that when several messages were
     * queued, for example by repeated onResume calls, gotoOther runs only once.
     */
    Handler mHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            if (msg.what ==1000) {
                removeMessages(1000);
                gotoOther();
            }
        }
    };

    private void gotoOther() {
        int courseType = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID", -1);
        // A stored course type of -1 means none has been chosen yet, so the user is sent to course
        // selection first.
        if (courseType == -1) {
            SelectCourseTypeActivity.toThis(mContext, 0);
        } else {
            MainActivity.toThis(mContext, 0);
        }
        // The splash screen is finished so that back navigation never returns to it.
        finish();
    }

    @Override
    protected void initView() {
        checkTiMingVersion();
        isFirst = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ISFIRST", true);

        // When isFirst is true, onResume does not schedule navigation, so the permission result
        // callback is what leads out of the splash screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN && isFirst){

            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE","android.permission.CAMERA"}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        }

        deleteOrderPublicLive();
        // The engine is initialised only when getInstance returns null, which avoids a second init
        // on later launches.
        if (DWLiveEngine.getInstance() == null){
            DWLiveEngine.init(app,true);
        }
    }


    //指定代理商的指定版本首次进入时清空本地数据
    private void checkTiMingVersion(){
        boolean isFirstEnterPlatform = SPUtils.getInstance("newPlatform").getBoolean("isFirstEnterPlatform", true);
        // The reset runs only while the newPlatform flag is still true. Setting the flag to false
        // inside each branch makes the reset happen once. Builds that match neither branch never
        // change the flag.
        if(isFirstEnterPlatform&&(1561075 == BuildConfig.dealerId.intValue()&&
                DevicesUtils.getVersionCode(mContext)==5)){
            //第一个为首次进入flag，第二个为代理商id，第三个为版本号
            SPUtils.getInstance("SP_NAME_USER").clear();
            SPUtils.getInstance("SP_NAME_APP").clear();
            SPUtils.getInstance("newPlatform").put("isFirstEnterPlatform", false);
            app.getDaoSession().getPlayTimeVedioDao().deleteAll();
            app.getDaoSession().getDownExamBeanDao().deleteAll();
        }else if(isFirstEnterPlatform&&(1561077 == BuildConfig.dealerId.intValue()&&
                DevicesUtils.getVersionCode(mContext)==4)){
            //第一个为首次进入flag，第二个为代理商id，第三个为版本号
            SPUtils.getInstance("SP_NAME_USER").clear();
            SPUtils.getInstance("SP_NAME_APP").clear();
            SPUtils.getInstance("newPlatform").put("isFirstEnterPlatform", false);
            app.getDaoSession().getPlayTimeVedioDao().deleteAll();
            app.getDaoSession().getDownExamBeanDao().deleteAll();
        }
    }



    private void deleteOrderPublicLive() {
        List<OrderPublicLive> orderPublicLives = ((AgentLiveApplication) getApplication()).getDaoSession().getOrderPublicLiveDao().loadAll();
        // Orders whose end time in epoch milliseconds has passed are deleted one at a time,
        // synchronously on the calling thread.
        for (int i = 0; i < orderPublicLives.size(); i++) {
            OrderPublicLive orderPublicLive = orderPublicLives.get(i);
            if (System.currentTimeMillis() > orderPublicLive.getEndTime()) {
                ((AgentLiveApplication) getApplication()).getDaoSession().getOrderPublicLiveDao().delete(orderPublicLive);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst){
            mHandler.sendEmptyMessageDelayed(1000, 1000);
        }

    }

    @Override
    protected int getContentResId() {
        // The fullscreen flag is added to the window as a side effect whenever the layout id is
        // requested.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Back presses are consumed, so the splash cannot be left by pressing back before
            // navigation happens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // 无论授权结果如何都继续进入应用
                mHandler.sendEmptyMessage(1000);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
