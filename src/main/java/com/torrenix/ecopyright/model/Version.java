/*
 * Gson fills the offered version, its notes, an update flag and a download field.
 */
package com.torrenix.ecopyright.model;

/**
 * The newest app version the server offers.
 */
public class Version {

    private String version;
    private String content;
    private int isupdate;
    /**
     * Named as the reply key is spelled, so renaming it stops Gson filling it.
     */
    private String donwload;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public String getDonwload() {
        return donwload;
    }
}
