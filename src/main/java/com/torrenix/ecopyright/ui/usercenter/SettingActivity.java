/*
 * Runs the settings screen: each row is wired to a handler by the generated binding class, and
 * each handler either opens another screen, logs out, shares, or checks for an update. Sharing
 * happens in three steps. A tap opens a reusable share board, picking a platform fetches share
 * content from the server, and that content goes to a lazily created ShareHelper, which reports
 * back through onShareResult. The update check compares the server's version string with
 * ScsApplication.versionName. If they differ, a confirmation chain runs: confirm, then a second
 * confirmation when not on Wi-Fi, then a storage permission request, and finally ApkUpdater starts
 * the download.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ScsApplication;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.model.RPShare;
import com.torrenix.ecopyright.model.Version;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.pay.ShareHelper;
import com.torrenix.ecopyright.pay.ShareInfo;
import com.torrenix.ecopyright.ui.LoginActivity;
import com.torrenix.ecopyright.utils.ApkUpdater;
import com.torrenix.ecopyright.utils.AppDataManager;
import com.torrenix.ecopyright.utils.NetworkUtils;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.ecopyright.widget.TextViewItem;
import com.torrenix.ecopyright.widget.dialog.ConfirmDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;

public class SettingActivity extends BaseActivity implements ShareHelper.ShareCallback{
    /**
     * Filled in by SettingActivity_ViewBinding, which also makes a tap on this row start
     * checkUpdate.
     */
    @BindView(R.id.item_setting_version)
    TextViewItem versionItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitle("设置");
        // Shows the same versionName string that checkUpdate later compares against the server's
        // version.
        versionItem.setTextView(ScsApplication.versionName);
    }

    @OnClick(R.id.item_setting_pwd)
    void launchPwd() {
        openActivity(PasswordModifyActivity.class);
    }

    @OnClick(R.id.item_setting_cache)
    void launchCache() {
        showToast("清理完成!");
    }

    @OnClick(R.id.item_setting_version)
    void launchVersion() {
        checkUpdate();
    }

    @OnClick(R.id.item_setting_face)
    void launchFace() {
        openActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.item_setting_about)
    void launchAbout() {
        WebViewActivity.start(this,"http://api.service.example/info/about", "关于我们");
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        // Order matters: the user and app data are cleared before LoginActivity opens, and
        // finish() removes this screen so Back cannot return to a logged-out settings page.
        User.getUser().logout();
        AppDataManager.getInstance().clear();
        openActivity(LoginActivity.class);
        finish();
    }

    //分享
    private ShareAction shareAction = null;
    /**
     * Stays null until the first successful share response creates it; it is then kept so
     * onActivityResult can forward results to it.
     */
    private ShareHelper shareHelper = null;

    @OnClick(R.id.item_setting_share)
    void launchShare() {
        // The share board is built once and reused on later taps; choosing a platform calls
        // shareWithPlatform.
        if (shareAction == null) {
            shareAction = new ShareAction(this)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                .setShareboardclickCallback(this::shareWithPlatform);
        }
        // A fresh board config is applied on every open, with item backgrounds, the cancel button
        // and the indicator all hidden.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        shareAction.open(config);
    }

    /**
     * Only the chosen SHARE_MEDIA matters; the SnsPlatform argument is not used.
     */
    void shareWithPlatform(SnsPlatform platform, SHARE_MEDIA target) {
        loadShareInfo(target);
    }

    void loadShareInfo(final SHARE_MEDIA platform) {
        Request request = new Request();
        request.put("type", 1);

        // Each platform choice makes a new server request, so share content is never cached
        // between taps.
        Common.shareGet(request.getRequest()).compose(RxScheduler.io_main(this)).subscribe(new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                // RxSubscriber hands over a plain Object, so the payload is cast to the expected
                // response type here.
                handleShareResponse((Response<RPShare>) o);
            }

            public void handleShareResponse(Response<RPShare> response) {
                if(response.isSuc()) {
                    ShareInfo shareInfo = response.getData().getShare();
                    // If the server succeeds but sends no share info, nothing happens and no
                    // message is shown.
                    if (shareInfo != null) {
                        // The platform chosen on the board is stored on the share info so
                        // ShareHelper knows where to send it.
                        shareInfo.platform = platform;
                        if (shareHelper == null) {
                            shareHelper = new ShareHelper(SettingActivity.this);
                        }
                        shareHelper.share(shareInfo, SettingActivity.this);
                    }
                }else {
                    // On failure, the server's own message is shown as a toast.
                    showToast(response.getMsg());
                }
            }

            @Override
            public void _onError(NetErrorType.ErrorType errorType) {
                showToast(errorType.msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after a share has created the helper; before that, there is
        // nothing to route them to.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onShareResult(String message, Throwable error) {
        // Only the message is shown; the error argument is not looked at.
        showToast(message);
    }

    // 应用更新
    void checkUpdate() {
        Request request = new Request();
        // The update check sends a request with no parameters.
        Common.checkUpdate(request.getRequest()).compose(RxScheduler.io_main(this)).subscribe(new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                handleVersionResponse((Response<Version>) o);
            }

            public void handleVersionResponse(Response<Version> response) {
                if(response.isSuc()) {
                    Version version = response.getData();
                    final String localVersion = ScsApplication.versionName;
                    // An update is offered whenever the server's non-empty version string differs
                    // from versionName in any way. For example, server "1.3" against local "1.2"
                    // opens the dialog. Equal strings, a null Version or an empty version all fall
                    // through to the no-update toast.
                    if(version != null && !TextUtils.isEmpty(version.getVersion()) && !localVersion.equals(version.getVersion())) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(SettingActivity.this);
                        confirmDialog.show();
                        confirmDialog.setTitleText(getString(R.string.vupdate_download_tip1, version.getVersion()));
                        confirmDialog.setContentText(version.getContent());
                        confirmDialog.setConfirmText(getString(R.string.vupdate_download_tip2));
                        confirmDialog.setCancelText(getString(R.string.vupdate_download_tip3));
                        // Confirming moves to onConfirmUpdate; cancelling only closes the dialog.
                        confirmDialog.setOnConfirmClickListener(view -> onConfirmUpdate(confirmDialog, version, view));
                        confirmDialog.setOnCancelClickListener(view -> dismissDialog(confirmDialog, view));
                    }else {
                        showToast("暂无更新!");
                    }
                }else {
                    showToast(response.getMsg());
                }
            }

            // The first dialog is closed before the next step. On Wi-Fi, the flow goes straight to
            // the permission request; otherwise showUpdateDialog asks for a second confirmation
            // first.
            final void onConfirmUpdate(final ConfirmDialog confirmDialog, final Version version, View view) {
                confirmDialog.dismiss();
                if(NetworkUtils.isWifiConnected(SettingActivity.this)) {
                    requestStoragePermission(version);
                }else {
                    showUpdateDialog(version);
                }
            }

            // This member of the anonymous subscriber hides the activity's static dismissDialog
            // inside this class; both only close the dialog.
            void dismissDialog(ConfirmDialog confirmDialog, View view) {
                confirmDialog.dismiss();
            }

            @Override
            public void _onError(NetErrorType.ErrorType errorType) {
                showToast(errorType.msg);
            }
        });
    }

    /**
     * 更新提示
     */
    void showUpdateDialog(final Version version) {
        // This is the second confirmation, shown only when Wi-Fi is not connected; confirming
        // continues to the permission request through onVersionDialogClick.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.show();
        confirmDialog.setTitleText(getString(R.string.tip_title));
        confirmDialog.setContentText(getString(R.string.vupdate_download_tip4));
        confirmDialog.setConfirmText(getString(R.string.tip_comfirm));
        confirmDialog.setCancelText(getString(R.string.tip_cancel));
        confirmDialog.setOnConfirmClickListener(view -> onVersionDialogClick(confirmDialog, version, view));
        confirmDialog.setOnCancelClickListener(view -> dismissDialog(confirmDialog, view));
    }

    void onVersionDialogClick(final ConfirmDialog confirmDialog, final Version version, View view) {
        confirmDialog.dismiss();
        requestStoragePermission(version);
    }

    /**
     * Used by showUpdateDialog's cancel button.
     */
    static void dismissDialog(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismiss();
    }

    /**
     * 更新下载
     */
    void downloadUpdate(Version version) {
        ApkUpdater app = new ApkUpdater();
        // The boolean passed to downloadApk is true only when getIsupdate() returns exactly 1, so
        // any other value gives false.
        app.downloadApk(this, version.getIsupdate() == 1, version.getDonwload(), version.getVersion());
    }

    void requestStoragePermission(final Version version) {
        // The RxPermissions result arrives as a single Boolean for the write-external-storage
        // permission.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> onPermissionResult(version, granted));
    }

    void onPermissionResult(final Version version, Boolean granted) {
        // If permission is refused, the flow simply stops, with no message and no download.
        if(granted) {
            downloadUpdate(version);
        }
    }
}
