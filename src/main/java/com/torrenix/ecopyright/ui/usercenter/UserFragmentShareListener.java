/*
 * Hands a share-board pick, meaning the platform entry and its SHARE_MEDIA value, to
 * UserFragment.onSharePlatformSelected.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class UserFragmentShareListener implements ShareBoardlistener {
    private final UserFragment fragment;

    private UserFragmentShareListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static ShareBoardlistener create(UserFragment fragment) {
        return build(fragment);
    }

    private static ShareBoardlistener build(UserFragment fragment) {
        return new UserFragmentShareListener(fragment);
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
        fragment.onSharePlatformSelected(snsPlatform, shareMedia);
    }
}
