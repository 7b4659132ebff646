// Stand-in for Umeng Social's SnsPlatform: one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;
}
