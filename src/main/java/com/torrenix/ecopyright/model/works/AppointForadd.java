/*
 * Gson fills four strings and an array of type names.
 */
package com.torrenix.ecopyright.model.works;

/**
 * What an appointment form is prefilled with: the user's name and mobile, the service phone, a
 * tip and the appointment types to choose from.
 */
public class AppointForadd {

    private String msg;
    private String realname;
    private String mobile;
    private String tel;
    /**
     * An array rather than a List. It is null when the key is absent; otherwise its length is the
     * number of types offered.
     */
    private String[] title;

    public String getMsg() {
        return msg;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTel() {
        return tel;
    }

    public String[] getTitle() {
        return title;
    }
}
