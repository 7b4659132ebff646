/*
 * Sorts a Throwable by its class into one of five kinds, each carrying the text shown for it. of
 * tests the classes in a fixed order and falls back to UNKNOWN, which also covers null.
 */
package com.torrenix.ecopyright.http;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Sorts a failed call into what the user is told.
 */
public class NetErrorType {

    public enum ErrorType {
        TIMEOUT("网络连接超时，请稍后重试"),
        NETWORK("网络连接失败，请检查网络"),
        SERVER("服务器错误，请稍后重试"),
        PARSE("数据解析错误"),
        UNKNOWN("未知错误");

        public final String msg;

        ErrorType(String msg) {
            this.msg = msg;
        }
    }

    public static ErrorType of(Throwable e) {
        // SocketTimeoutException is an IOException, so it is tested before the IOException branch.
        // Otherwise timeouts would come out as NETWORK.
        if (e instanceof SocketTimeoutException) {
            return ErrorType.TIMEOUT;
        } else if (e instanceof HttpException) {
            return ErrorType.SERVER;
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return ErrorType.PARSE;
        } else if (e instanceof IOException) {
            return ErrorType.NETWORK;
        }
        return ErrorType.UNKNOWN;
    }
}
