/*
 * Holds one balance-change entry that Gson parses from JSON, with annotations that keep each key
 * fixed if a field is renamed. The change_num key is read as a float here, while Order keeps the
 * same key as text, so code that moves values between the two must convert them. Here dateline
 * stays text.
 */
package com.torrenix.ecopyright.model;

import com.google.gson.annotations.SerializedName;

public class RechargeDetail {

    /**
     * change_num : 100
     * dateline : 1497837504
     * remark : 余额充值
     * typeid : 1
     */

    @SerializedName("change_num")
    private float change_num;
    @SerializedName("dateline")
    private String dateline;
    @SerializedName("remark")
    private String remark;
    @SerializedName("typeid")
    private String typeid;

    public float getChange_num() {
        return change_num;
    }

    public void setChange_num(float change_num) {
        this.change_num = change_num;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
