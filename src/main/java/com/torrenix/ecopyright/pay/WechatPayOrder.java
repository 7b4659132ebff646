package com.torrenix.ecopyright.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付订单: the parameters of a WeChat PayReq, under the keys of the server's wxpay string.
 */
public class WechatPayOrder {
    @SerializedName("appid")
    public String appId;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timeStamp;
    @SerializedName("package")
    public String packageValue;
    @SerializedName("sign")
    public String sign;

    @Override
    public String toString() {
        return "WechatPayOrder{appId='" + appId + "', partnerId='" + partnerId + "', prepayId='" + prepayId
                + "', nonceStr='" + nonceStr + "', timeStamp='" + timeStamp + "', packageValue='" + packageValue
                + "', sign='" + sign + "'}";
    }
}
