/*
 * Gson fills both strings from an upload-token reply; each stays null when its key is absent.
 */
package com.torrenix.ecopyright.model;

/**
 * An upload token and the address prefix under which uploaded keys are served.
 */
public class Qiniu {

    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }
}
