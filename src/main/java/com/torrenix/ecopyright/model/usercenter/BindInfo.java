/*
 * Gson reads a bound account's type number and nickname. A missing typeid stays 0, which is none
 * of the listed types.
 */
package com.torrenix.ecopyright.model.usercenter;

/**
 * A third-party account bound to the user: typeid 1 is WeChat, 2 QQ, 3 Sina.
 */
public class BindInfo {

    private int typeid;
    private String nickname;

    public int getTypeid() {
        return typeid;
    }

    public String getNickname() {
        return nickname;
    }
}
