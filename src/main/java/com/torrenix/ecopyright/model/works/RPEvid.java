/*
 * Carries one evidence item's file size, money and score as strings, its numeric ev_id, and a list
 * of payment options that reuses WorksPrepay.PrePay.
 */
package com.torrenix.ecopyright.model.works;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RPEvid {

    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("money")
    private String money;
    private int ev_id;
    private List<WorksPrepay.PrePay> pay;

    @SerializedName("score")
    private String score;

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getEv_id() {
        return ev_id;
    }

    public void setEv_id(int ev_id) {
        this.ev_id = ev_id;
    }

    public List<WorksPrepay.PrePay> getPay() {
        return pay;
    }

    public void setPay(List<WorksPrepay.PrePay> pay) {
        this.pay = pay;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
