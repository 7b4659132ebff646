/*
 * Gson reads only payid; a missing key leaves it 0, which matches no platform.
 */
package com.torrenix.ecopyright.model;

/**
 * A payment platform the server offers: payid 1 is WeChat, 2 is Alipay.
 */
public class PayPlat {

    private int payid;

    public int getPayid() {
        return payid;
    }
}
