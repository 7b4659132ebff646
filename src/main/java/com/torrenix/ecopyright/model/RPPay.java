/*
 * Gson reads both order strings as sent; each is null when its key is absent.
 */
package com.torrenix.ecopyright.model;

/**
 * The order string for a payment: wxpay for WeChat, pay for Alipay.
 */
public class RPPay {

    private String wxpay;
    private String pay;

    public String getWxpay() {
        return wxpay;
    }

    public String getPay() {
        return pay;
    }
}
