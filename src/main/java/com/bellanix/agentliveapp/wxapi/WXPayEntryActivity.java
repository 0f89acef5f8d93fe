/*
 * Receives the WeChat payment response: onCreate passes the launching intent to the WeChat SDK
 * with this activity as the handler and then finishes, and onResp posts the response's errCode on
 * the default EventBus as an EventBusWxPayEntity for whichever screen subscribes.
 */
package com.bellanix.agentliveapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bellanix.agentliveapp.project.model.eventbus.EventBusWxPayEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：把支付结果交给确认订单页后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new EventBusWxPayEntity(resp.errCode));
    }
}
