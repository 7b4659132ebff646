/*
 * Gson reads the state, its shown name, the remark and the submitted data. state_name and the
 * Verify fields keep the reply's snake-case keys as their names.
 */
package com.torrenix.ecopyright.model.usercenter;

/**
 * The state of the user's certification and the data last submitted for it; for a rejection
 * (state 3) remark holds the reason.
 */
public class VerifyInfo {

    private int state;
    private String state_name;
    private String remark;
    /**
     * Null when the reply has no verify key.
     */
    private Verify verify;

    public int getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }

    public String getRemark() {
        return remark;
    }

    public Verify getVerify() {
        return verify;
    }

    /**
     * Personal certification uses card_type to card_side, company certification code_no to
     * license.
     */
    public static class Verify {
        /**
         * Public fields read directly; each int stays 0 and each String null when its key is
         * missing.
         */
        public int card_type;
        public int sex;
        public String birthday;
        public String card_no;
        public String realname;
        public String email;
        public String card_main;
        public String card_side;
        public String code_no;
        public String company_name;
        public String industry;
        public String province;
        public String city;
        public String contact;
        public String license;
    }
}
