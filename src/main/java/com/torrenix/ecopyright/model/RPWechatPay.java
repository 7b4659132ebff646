/*
 * Gson wrapper that reads the "pay" member of a response into a WechatPayOrder, leaving it null
 * when that key is missing.
 */
package com.torrenix.ecopyright.model;

import com.google.gson.annotations.SerializedName;
import com.torrenix.ecopyright.pay.WechatPayOrder;

public class RPWechatPay {

	@SerializedName("pay")
    private WechatPayOrder pay;

    public WechatPayOrder getPay() {
        return pay;
    }

    public void setPay(WechatPayOrder pay) {
        this.pay = pay;
    }
}
