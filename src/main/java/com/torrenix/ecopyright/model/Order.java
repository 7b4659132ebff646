/*
 * Holds one payment record that Gson reads from JSON. Each field takes its value from the JSON key
 * named in its @SerializedName annotation, so Java fields can be renamed but the keys must stay as
 * they are. The getters and setters only read and write fields, with no checks or conversions.
 */
package com.torrenix.ecopyright.model;

import com.google.gson.annotations.SerializedName;

public class Order {

    /**
     * payid : 33
     * order_sn : P2017051561406450
     * dateline : 1494816446
     * amount : 100.0000
     * remark : 余额充值
     * change_num : 100
     * typeid : 1
     */

    @SerializedName("payid")
    private int payid;
    @SerializedName("order_sn")
    private String order_sn;
    @SerializedName("dateline")
    private String dateline;
    /**
     * Stored as a float, so an amount sent as 100.0000 is read as 100.0, and large sums are
     * subject to float precision.
     */
    @SerializedName("amount")
    private float amount;
    @SerializedName("remark")
    private String remark;
    /**
     * The snake_case key change_num is stored in changeNum, and the annotation is what links them;
     * this class keeps the value as text.
     */
    @SerializedName("change_num")
    private String changeNum;
    @SerializedName("typeid")
    private String typeid;

    public int getPayid() {
        return payid;
    }

    public void setPayid(int payid) {
        this.payid = payid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
