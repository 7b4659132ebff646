/*
 * Wraps Umeng's UMShareAPI for social sign-in from one activity and forwards each SDK callback to
 * a LoginListener. The caller first calls a login method, which runs OAuth and reports back with
 * the authorise action. It then calls the matching user-info method, which reports again with the
 * profile action. The activity must pass its onActivityResult on so the SDK receives the
 * platform's reply, and it calls release when done.
 */
package com.torrenix.ecopyright.utils;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Sign-in with WeChat, QQ or Sina through Umeng social. A login first authorises (action 0), then
 * the caller asks for the user's profile, which arrives with "uid", "screen_name" and "iconurl".
 */
public class ThirdPartyLogin implements UMAuthListener {

    /**
     * The outcome of one step; action is UMAuthListener.ACTION_AUTHORIZE (0) for the authorisation
     * and ACTION_GET_PROFILE for the profile.
     */
    public interface LoginListener {
        void onAuthComplete(int action, Map<String, String> values);

        void onAuthError(int action, Throwable t);

        void onAuthCancel(int action);
    }

    private final Activity activity;
    private final LoginListener listener;
    private final UMShareAPI api;

    public ThirdPartyLogin(Activity activity, LoginListener listener) {
        this.activity = activity;
        this.listener = listener;
        // One UMShareAPI is fetched for this activity and reused by every call below.
        this.api = UMShareAPI.get(activity);
    }

    public boolean isWechatInstalled() {
        return api.isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public boolean isQqInstalled() {
        return api.isInstall(activity, SHARE_MEDIA.QQ);
    }

    public boolean isSinaInstalled() {
        return api.isInstall(activity, SHARE_MEDIA.SINA);
    }

    public void loginWechat() {
        // This object is the callback, so the outcome arrives at onComplete, onError or onCancel
        // below.
        api.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, this);
    }

    public void loginQq() {
        api.doOauthVerify(activity, SHARE_MEDIA.QQ, this);
    }

    public void loginSina() {
        api.doOauthVerify(activity, SHARE_MEDIA.SINA, this);
    }

    public void getWechatUserInfo() {
        api.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
    }

    public void getQqUserInfo() {
        api.getPlatformInfo(activity, SHARE_MEDIA.QQ, this);
    }

    public void getSinaUserInfo() {
        api.getPlatformInfo(activity, SHARE_MEDIA.SINA, this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this call from the activity's own onActivityResult, the platform's reply never
        // reaches the listener.
        api.onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        api.release();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The platform is dropped here, so the listener can tell which step finished only from
        // action.
        listener.onAuthComplete(action, data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        listener.onAuthError(action, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        listener.onAuthCancel(action);
    }
}
