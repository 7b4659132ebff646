/*
 * Sets up process-wide services when the app starts. onCreate stores the singleton, installs a
 * silent Timber tree and LeakCanary, configures social-share keys and the video cache directory,
 * registers for Umeng push, initialises LitePal, and finally reads the version name. The static
 * fields deviceToken and versionName publish results of that startup to other code, and each stays
 * an empty string until its step succeeds. attachBaseContext runs before onCreate and loads
 * MultiDex first.
 */
package com.torrenix.ecopyright;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.torrenix.ecopyright.ui.usercenter.MessageActivity;
import com.torrenix.ecopyright.video.DeviceUtils;
import com.torrenix.ecopyright.video.VideoCamera;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

import org.litepal.LitePal;

import timber.log.Timber;

public class ScsApplication extends Application {

    /**
     * Set at the start of onCreate, so getInstance returns null for any caller that runs before
     * that point.
     */
    private static ScsApplication instance;

    /**
     * Written only by the push registration success callback, and stays "" while registration is
     * pending or if it fails.
     */
    public static String deviceToken = "";
    public static String versionName = "";

    public static ScsApplication getInstance() {
        return instance;
    }

    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // NoOpLogger's output method is empty, so log calls made through Timber are dropped. This is
        // installed before initPush, which logs from its callbacks.
        Timber.plant(new NoOpLogger());
        // The returned watcher is kept so that getRefWatcher can hand it out later.
        refWatcher = LeakCanary.install(this);
        initPlatforms();
        initStorage();
        initPush();
        LitePal.initialize(this);
        // Runs last in startup and leaves "" when the package lookup fails.
        versionName = getVersionName();
    }

    /**
     * 友盟消息推送初始化操作
     */
    void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Timber.d("deviceToken->%s", deviceToken);
                ScsApplication.deviceToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                Timber.d("s->%s， s1->%s", s, s1);
            }
        });
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                /**
                 * 以下是自定义通知处理
                 * */
                Intent intent = new Intent(context, MessageActivity.class);
                // The start comes from the application context rather than an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK in that case. The message payload is not
                // read, so every custom-action notification opens MessageActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ScsApplication.this.startActivity(intent);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Casts the application context, so a context whose application is not ScsApplication
        // throws ClassCastException.
        return ((ScsApplication) context.getApplicationContext()).refWatcher;
    }

    private static class NoOpLogger extends Timber.Tree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
        }
    }

    private void initPlatforms() {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "https://api.weibo.com/oauth2/default.html");
        // Copies the build flag into the share SDK's debug switch. With DEBUG false in this build,
        // the switch ends up false.
        if (BuildConfig.DEBUG) {
            Config.DEBUG = true;
        }else {
            Config.DEBUG = false;
        }
    }

    public void initStorage() {
        //设置App程序常用数据放置目录
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // When DeviceUtils reports an external sdcard and the DCIM folder is missing, its
        // sdcard-ext twin is used instead; for example "/sdcard/DCIM" becomes
        // "/sdcard-ext/DCIM/Camera/ecopyright/". A path that does not contain "/sdcard/" passes
        // through replace unchanged.
        if (DeviceUtils.usesExtSdcard()) {
            //DCIM目录不存在时改用sdcard-ext下的路径
            if (file.exists()) {
                VideoCamera.setCachePath(file + "/Camera/ecopyright/");
            } else {
                VideoCamera.setCachePath(file.getPath().replace("/sdcard/", "/sdcard-ext/") + "/Camera/ecopyright/");
            }
        } else {
            VideoCamera.setCachePath(file + "/Camera/ecopyright/");
        }

        // Called only after one of the three branches has set the cache path.
        VideoCamera.initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed in attachBaseContext so secondary dex files are loaded before onCreate touches
        // classes inside them.
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * Reads versionName from this package's own PackageInfo. On NameNotFoundException it prints
     * the stack trace and returns the initial "".
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        String version = "";
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return version;
    }


}
