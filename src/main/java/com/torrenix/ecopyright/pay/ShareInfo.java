/*
 * Data holder for one share request. Gson fills title, content, image and url from the keys title,
 * content, img and url, while platform is set in code and selects the target in ShareHelper.
 */
package com.torrenix.ecopyright.pay;

import com.google.gson.annotations.SerializedName;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享的信息
 */
public class ShareInfo {
    public SHARE_MEDIA platform;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("img")
    public String image;
    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShareInfo{");
        // platform is dereferenced directly, so it must be set before toString is called.
        sb.append("plat='").append(platform.toString()).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", explain='").append(content).append('\'');
        sb.append(", image='").append(image).append('\'');
        sb.append(", targetUrl='").append(url).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
