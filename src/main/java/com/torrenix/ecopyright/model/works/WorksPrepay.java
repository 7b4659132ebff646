/*
 * Holds a prepayment quote for a work: money, score, file size and works id as strings, plus a
 * list of PrePay options, each with an id, year and amount. RPEvid reuses PrePay for its own
 * option list.
 */
package com.torrenix.ecopyright.model.works;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorksPrepay {

    private String money;
    private String score;
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("works_id")
    private String worksId;
    @SerializedName("pay")
    private List<PrePay> pay;


    public String getMoney() {
        return money;
    }

    public String getScore() {
        return score;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public void setPay(List<PrePay> pay) {
        this.pay = pay;
    }

    public String getWorksId() {
        return worksId;
    }

    public List<PrePay> getPay() {
        return pay;
    }

    /**
     * PrePay is static, so RPEvid and other classes can create and hold instances without a
     * WorksPrepay.
     */
    public static class PrePay {
        public boolean ischeck = false;
        @SerializedName("id")
        private String id;
        @SerializedName("year")
        private String year;
        @SerializedName("amount")
        private String amount;

        public void setId(String id) {
            this.id = id;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getId() {
            return id;
        }

        public String getYear() {
            return year;
        }

        public String getAmount() {
            return amount;
        }
    }
}
