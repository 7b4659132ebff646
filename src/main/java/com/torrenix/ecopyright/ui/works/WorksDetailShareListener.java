/*
 * Adapts the Umeng share board callback to WorksDetailActivity. When a platform is picked on the
 * board, onclick hands the SnsPlatform and SHARE_MEDIA values straight to onSharePlatformSelected.
 */
package com.torrenix.ecopyright.ui.works;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class WorksDetailShareListener implements ShareBoardlistener {
  private final WorksDetailActivity activity;

  private WorksDetailShareListener(WorksDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
    activity.onSharePlatformSelected(snsPlatform, share_media);
  }

  /**
   * The constructor is private, so callers get the listener only through this factory, typed as
   * the library interface.
   */
  public static ShareBoardlistener newInstance(WorksDetailActivity activity) {
    return new WorksDetailShareListener(activity);
  }
}
