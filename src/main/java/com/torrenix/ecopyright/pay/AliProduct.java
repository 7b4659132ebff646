/*
 * Plain data holder for one payment order. Gson fills it from JSON whose keys match the field
 * names exactly, and AliPay reads it when building the order string. Fields are public and also
 * have getters and setters, so both access paths read the same value. toString lists every field.
 */
package com.torrenix.ecopyright.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 阿里支付产品参数类
 */
public class AliProduct {
    /**
     * Concatenated straight into total_fee, so float text such as 9.9f becomes "9.9".
     */
    @SerializedName("price")
    public float price;
    /**
     * Sent together with body as the order's subject and body parameters, quoted but not escaped.
     */
    @SerializedName("subject")
    public String subject;
    @SerializedName("body")
    public String body;
    @SerializedName("orderId")
    public String orderId;
    /**
     * Sent as the service parameter of the order string.
     */
    @SerializedName("service")
    public String service;

    /**
     * AliPay.buildOrderParam uses its own static partner and sellerId, not this field or sellerId
     * below.
     */
    @SerializedName("partner")
    public String partner;

    /**
     * Not read by AliPay, which always reports RSA through getSignType.
     */
    @SerializedName("signType")
    public String signType;
    @SerializedName("sign")
    public String sign;
    @SerializedName("appId")
    public String appId;
    /**
     * Sent as out_trade_no; AliPay.generateOutTradeNo can supply a 15-character value.
     */
    @SerializedName("outTradeNo")
    public String outTradeNo;
    /**
     * Sent as notify_url, wrapped in quotes but not encoded.
     */
    @SerializedName("notifyUrl")
    public String notifyUrl;
    @SerializedName("sellerId")
    public String sellerId;
    @SerializedName("secureKey")
    public String secureKey;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public void setSecureKey(String secureKey) {
        this.secureKey = secureKey;
    }

    @Override
    public String toString() {
        // String fields are quoted but price is not; null fields print as the text null.
        final StringBuilder sb = new StringBuilder("AliProduct{");
        sb.append("price=").append(price);
        sb.append(", subject='").append(subject).append('\'');
        sb.append(", body='").append(body).append('\'');
        sb.append(", orderId='").append(orderId).append('\'');
        sb.append(", service='").append(service).append('\'');
        sb.append(", partner='").append(partner).append('\'');
        sb.append(", signType='").append(signType).append('\'');
        sb.append(", sign='").append(sign).append('\'');
        sb.append(", appId='").append(appId).append('\'');
        sb.append(", outTradeNo='").append(outTradeNo).append('\'');
        sb.append(", notifyUrl='").append(notifyUrl).append('\'');
        sb.append(", sellerId='").append(sellerId).append('\'');
        sb.append(", secureKey='").append(secureKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
