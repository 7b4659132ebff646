/*
 * Public fields with no checks, read one by one in WechatPay.pay; any field left null goes into
 * the PayReq as null.
 */
package com.torrenix.ecopyright.pay;

/**
 * 微信支付订单: the parameters of a WeChat PayReq, under the names the server's wxpay string uses.
 */
public class WechatPayOrder {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public String toString() {
        return "WechatPayOrder{appId='" + appId + "', partnerId='" + partnerId + "', prepayId='" + prepayId
                + "', nonceStr='" + nonceStr + "', timeStamp='" + timeStamp + "', packageValue='" + packageValue
                + "', sign='" + sign + "'}";
    }
}
