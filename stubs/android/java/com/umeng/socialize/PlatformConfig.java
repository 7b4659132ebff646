// Stand-in for Umeng Social's PlatformConfig: the app keys of the WeChat, QQ and Sina platforms.
// Kept only; no platform is contacted from this host.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<SHARE_MEDIA, String[]> keys = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        keys.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }
}
