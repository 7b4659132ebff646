/*
 * Shares a web link card to QZONE, QQ, WEIXIN, WEIXIN_CIRCLE or SINA through UMShareAPI. The
 * activity is held only weakly, and the API instance is fetched once in the constructor. The host
 * must forward onActivityResult here and call release when done. share maps the platform, and if
 * the matching client is missing it stops with a toast. Otherwise it builds a link with title,
 * description and thumbnail and reports success, failure or cancel through ShareCallback as a text
 * plus any error.
 */
package com.torrenix.ecopyright.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ShareHelper {
    /**
     * Weak so that this helper alone does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private UMShareAPI shareApi = null;

    public interface ShareCallback {
        void onShareResult(String result, Throwable throwable);
    }

    public ShareHelper(Activity act) {
        activityRef = new WeakReference<>(act);
        //获取UMShareAPI
        shareApi = UMShareAPI.get(activityRef.get());
    }

    public void release() {
        if (shareApi != null) {
            shareApi.release();
        }
    }

    /**
     * The host activity should forward its onActivityResult here so the share API sees the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    public void share(final ShareInfo shareInfo, final ShareCallback callback) {
        Timber.d("shareTo=" + shareInfo.toString());
        SHARE_MEDIA platform = null;
        // Each case checks the client that handles it; QZONE is gated on QQ being installed and
        // WEIXIN_CIRCLE on WEIXIN.
        switch (shareInfo.platform) {
            case QZONE:
                platform = SHARE_MEDIA.QZONE;
                if (!isQqInstalled()) {
                    Toast.makeText(activityRef.get(), "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                    // Returning here means the callback is never invoked when a client is missing.
                    return;
                }
                break;
            case QQ:
                platform = SHARE_MEDIA.QQ;
                if (!isQqInstalled()) {
                    Toast.makeText(activityRef.get(), "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case WEIXIN_CIRCLE:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (!isWeixinInstalled()) {
                    Toast.makeText(activityRef.get(), "请安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case WEIXIN:
                platform = SHARE_MEDIA.WEIXIN;
                if (!isWeixinInstalled()) {
                    Toast.makeText(activityRef.get(), "请安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case SINA:
                platform = SHARE_MEDIA.SINA;
                if (!isSinaInstalled()) {
                    Toast.makeText(activityRef.get(), "请安装微博客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }

        // Platforms without a case leave platform null, so nothing is shared and the callback is
        // not called.
        if (platform != null) {
            // shareInfo.image is passed as the thumbnail source and shareInfo.url as the link
            // target.
            UMImage sharedImg = new UMImage(activityRef.get(), shareInfo.image);
            UMWeb web = new UMWeb(shareInfo.url);
            web.setTitle(shareInfo.title);//标题
            web.setDescription(shareInfo.content);//描述
            web.setThumb(sharedImg);  //缩略图

            ShareAction action = new ShareAction(activityRef.get())
                    .setPlatform(platform).withMedia(web);
            shareApi.doShare(activityRef.get(), action, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Timber.i("shareTo_onComplete");
                    if (callback != null) {
                        // The callback gets a fixed Chinese text for success, failure or cancel;
                        // only onError supplies a throwable.
                        callback.onShareResult("分享成功", null);
                    }

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Timber.e("shareTo_onError" + (throwable == null ? "" : throwable.toString()));
                    if (callback != null) {
                        callback.onShareResult("分享失败", throwable);
                    }

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Timber.e("onCancel");
                    if (callback != null) {
                        callback.onShareResult("分享取消", null);
                    }
                }
            });
        }
    }

    public boolean isWeixinInstalled() {
        // isInstall asks the share API whether the given platform's client is on the device.
        return shareApi.isInstall(activityRef.get(), SHARE_MEDIA.WEIXIN);
    }

    public boolean isQqInstalled() {
        return shareApi.isInstall(activityRef.get(), SHARE_MEDIA.QQ);
    }

    public boolean isSinaInstalled() {
        return shareApi.isInstall(activityRef.get(), SHARE_MEDIA.SINA);
    }
}
