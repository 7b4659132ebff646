/*
 * Receives the result of a WeChat Pay request. The SDK handle is built with WechatPay's app id,
 * and the launching intent, or a later one delivered to the running activity, goes to
 * handleIntent, which calls back onResp. Only pay responses are posted, with their errCode as the
 * value. Any response, pay or not, finishes the activity.
 */
package com.torrenix.ecopyright.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrenix.ecopyright.event.EventManager;
import com.torrenix.ecopyright.pay.WechatPay;

/**
 * WeChat's answer to a payment: posts its code on "EVENT_1" (0 paid, -2 cancelled, else failed)
 * for RechargeActivity, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatPay.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent. api is already set because
        // onCreate ran on this instance first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing but still close the screen below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            new EventManager().post("EVENT_1", resp.errCode);
        }
        finish();
    }
}
