/*
 * Gson fills the text and the time of a message from content and addtime, both kept as strings.
 */
package com.torrenix.ecopyright.model;

public class Message {

    private String content;
    private String addtime;

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }
}
