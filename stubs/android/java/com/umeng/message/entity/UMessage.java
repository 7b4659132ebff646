// Stand-in for Umeng Push's UMessage: one push message (title, text and custom payload), read
// from the JSON the push service delivers.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        JSONObject source = body != null ? body : json;
        title = source.optString("title");
        text = source.optString("text");
        custom = source.optString("custom");
    }
}
