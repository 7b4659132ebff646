/*
 * Forwards a share-board choice to a SettingActivity: when the board reports a click, the selected
 * platform entry and its SHARE_MEDIA value go straight to shareWithPlatform.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class SettingShareListener implements ShareBoardlistener {
    private final SettingActivity activity;

    private SettingShareListener(SettingActivity activity) {
        this.activity = activity;
    }

    public static ShareBoardlistener create(SettingActivity activity) {
        return build(activity);
    }

    private static ShareBoardlistener build(SettingActivity activity) {
        return new SettingShareListener(activity);
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
        activity.shareWithPlatform(snsPlatform, shareMedia);
    }
}
