/*
 * Gson fills five string fields by their key names. None is parsed here, so addtime and the
 * addresses stay exactly as the server sends them.
 */
package com.torrenix.ecopyright.model;

/**
 * One news article of the list; url is the page that opens on a tap.
 */
public class NewsInfo {

    private String picture;
    private String title;
    private String intro;
    private String addtime;
    private String url;

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getUrl() {
        return url;
    }
}
