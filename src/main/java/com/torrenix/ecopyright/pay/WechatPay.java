/*
 * create binds one Activity, and pay then copies a WechatPayOrder field by field into a PayReq and
 * sends it through the WeChat SDK. The app id is kept in a static field for the screen that gets
 * the answer.
 */
package com.torrenix.ecopyright.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends an order to WeChat. WeChat answers through wxapi.WXPayEntryActivity, which posts
 * the result code on "EVENT_1".
 */
public class WechatPay {
    /**
     * The app id of the last payment, which WXPayEntryActivity registers with.
     */
    public static String appId;

    private Activity activity;

    public static WechatPay create(Activity activity) {
        WechatPay wechatPay = new WechatPay();
        wechatPay.activity = activity;
        return wechatPay;
    }

    public void pay(WechatPayOrder order) {
        // Stored before sending, so the answering screen finds the id even when this object is
        // gone.
        appId = order.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appId);
        // Registration on the same api object comes before sendReq.
        api.registerApp(order.appId);
        PayReq request = new PayReq();
        request.appId = order.appId;
        request.partnerId = order.partnerId;
        request.prepayId = order.prepayId;
        request.nonceStr = order.nonceStr;
        request.timeStamp = order.timeStamp;
        request.packageValue = order.packageValue;
        request.sign = order.sign;
        api.sendReq(request);
    }
}
