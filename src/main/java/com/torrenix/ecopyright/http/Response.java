/*
 * Generic reply envelope that Gson fills by field name; data takes the type T the call declares.
 */
package com.torrenix.ecopyright.http;

/**
 * The server's reply envelope: code 200 is success, any other code comes with a message for the
 * user.
 */
public class Response<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuc() {
        // A missing code stays 0, which counts as failure.
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
