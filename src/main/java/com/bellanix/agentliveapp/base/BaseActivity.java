/*
 * Base for the app's activities: onCreate sets the subclass layout, binds views, registers the
 * activity with the application and then calls initView, initData and initListener in that order.
 * It also owns one lazily created loading dialog shared by startMyDialog and stopMyDialog, reports
 * resume and pause to the analytics agent, and toggles an optional rl_net_error panel that shows a
 * message and icon for empty or failed loads. Taps on that panel reach onClick, which subclasses
 * override.
 */
package com.bellanix.agentliveapp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.LoadingView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener  {
    private LoadingView myloading;
    protected Activity mContext;

    protected AgentLiveApplication app;
    protected RelativeLayout rl_net_error;
    protected ViewGroup root_viewGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls, which read
        // views from it.
        setContentView(getContentResId());
        ButterKnife.bind(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        mContext = this;
        rl_net_error = findViewById(R.id.rl_net_error);
        // The panel is optional; when the layout lacks it, every show and hide method below does
        // nothing.
        if (rl_net_error != null) {
            rl_net_error.setOnClickListener(this);
        }
        app = (AgentLiveApplication) getApplication();
        // Paired with removeActivity in onDestroy.
        app.addActivity(this);
        root_viewGroup = findViewById(R.id.rl_net_error);
        if (root_viewGroup != null) {
            root_viewGroup.setOnClickListener(this);
        }

        // Runs after the content view, bindings and app field are ready, so subclasses can use
        // them in initView.
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected void initData() {

    }

    protected void initListener() {

    }

    protected abstract int getContentResId() ;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismiss can throw if the dialog's window is already gone; the exception is ignored so
        // teardown still reaches removeActivity and super.onDestroy.
        if(myloading !=null){
            try {
                myloading.dismiss();
            }catch (Exception e){

            }

        }
        app.removeActivity(this);
        super.onDestroy();
    }

    public void startMyDialog() {
        if(mContext==null){
            return;
        }
        // Showing a dialog for a destroyed or finishing activity can fail, so the call is skipped
        // then.
        if (isDestroyed()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused until stopMyDialog clears it.
        if (myloading == null) {
            myloading = LoadingView.createLoadingDialog(mContext);
        }
        myloading.show();
    }

    public void stopMyDialog() {
        if( myloading!=null){
            try{
                myloading.dismiss();
            }catch (Exception e){

            }

            // Dropping the reference makes the next startMyDialog build a new dialog.
            myloading = null;
        }
    }

    @Override
    public void onBackPressed() {
        // When the loading dialog is still showing, the activity is finished, and the default back
        // handling runs as well.
        if( myloading!=null && myloading.isShowing()){
            finish();
        }
        super.onBackPressed();
    }


    /**
     * 自定义提示语展示
     * @param text
     */
    protected void showNotData(String text) {
        // Shows the panel with the given text and the empty-data icon; a missing text or image
        // child is skipped.
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
            if (tv_warning != null) {
                tv_warning.setText(text);
            }
            ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
            if (iv_empty != null) {
                iv_empty.setImageResource(R.drawable.icon_warning_empty);
            }
        }
    }

    protected void showNotData() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
            if (tv_warning != null) {
                tv_warning.setText("没有数据");
            }
            ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
            if (iv_empty != null) {
                iv_empty.setImageResource(R.drawable.icon_warning_empty);
            }
        }
    }
    /**
     * 展示加载失败，点击可以重新加载
     * @param text 展示的信息
     */
    protected void showNetError(String text) {
        // Same as showNotData but with the network-error icon; taps on the panel reach onClick,
        // which subclasses override.
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
            if (tv_warning != null) {
                tv_warning.setText(text);
            }
            ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
            if (iv_empty != null) {
                iv_empty.setImageResource(R.drawable.icon_net_error);
            }
        }
    }

    protected void showNetError() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
            if (tv_warning != null) {
                tv_warning.setText("网络连接失败，点击重新加载");
            }
            ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
            if (iv_empty != null) {
                iv_empty.setImageResource(R.drawable.icon_net_error);
            }
        }
    }


    /**
     * General form of the above: any message with any drawable resource.
     */
    protected void showWarningWithMsgAndImgRes(String msg, int resId) {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
            if (tv_warning != null) {
                tv_warning.setText(msg);
            }
            ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
            if (iv_empty != null) {
                iv_empty.setImageResource(resId);
            }
        }
    }

    protected void hideNetError() {
        if (rl_net_error != null) {
            // GONE rather than INVISIBLE, so the panel takes no layout space.
            rl_net_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
