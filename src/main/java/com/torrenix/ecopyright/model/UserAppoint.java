/*
 * Gson reads one appointment. app_sn and state_name are renamed to camel case, while the other
 * fields keep their key names, app_date included.
 */
package com.torrenix.ecopyright.model;

import com.google.gson.annotations.SerializedName;

/**
 * One appointment. Its keys are those of WorkList.WorkDate and AppointDetail.Appoint, which read
 * the same user-appoint replies.
 */
public class UserAppoint {

    /**
     * Kept as text, not a number.
     */
    private String appid;
    private String title;
    @SerializedName("app_sn")
    private String appSn;
    private String content;
    private String contact;
    private String mobile;
    private String addtime;
    /**
     * Not annotated, so the field must keep the name app_date to match the key.
     */
    private String app_date;
    @SerializedName("state_name")
    private String stateName;
    /**
     * The number behind stateName; a missing key leaves it 0.
     */
    private int state;

    public String getAppid() {
        return appid;
    }

    public String getTitle() {
        return title;
    }

    public String getAppSn() {
        return appSn;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getApp_date() {
        return app_date;
    }

    public String getStateName() {
        return stateName;
    }

    public int getState() {
        return state;
    }
}
