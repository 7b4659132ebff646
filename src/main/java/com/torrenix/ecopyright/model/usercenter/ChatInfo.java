/*
 * Gson fills four strings of one chat message.
 */
package com.torrenix.ecopyright.model.usercenter;

/**
 * One message of the service chat; ismy "1" marks the user's own.
 */
public class ChatInfo {

    private String content;
    private String addtime;
    /**
     * A string, not a boolean, so compare it with "1". Any other value, null included, is not the
     * user's own.
     */
    private String ismy;
    private String face;

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getIsmy() {
        return ismy;
    }

    public String getFace() {
        return face;
    }
}
