/*
 * Fetches an APK through Common.downloadFile, saves it under the app's download folder and opens
 * it with the system package installer. downloadApk chooses blocking or background mode, runs the
 * fetch and the file write on the io scheduler, and moves back to the main thread, where install
 * builds a content or file URI and starts the installer. On failure the user gets a toast instead.
 */
package com.torrenix.ecopyright.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.ui.LoadingDialog;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads a new version of the app into the download folder and hands it to the installer.
 */
public class ApkUpdater {

    /**
     * A forced update keeps the user on a progress dialog until the file is there; otherwise the
     * download runs in the background.
     */
    public void downloadApk(Context context, boolean force, String url, String version) {
        // A null dialog marks background mode, and both result callbacks test it before
        // dismissing.
        LoadingDialog dialog = force ? new LoadingDialog(context) : null;
        if (dialog != null) {
            dialog.setMessage("正在下载新版本...");
            dialog.show();
        } else {
            ToastUtils.show("开始下载新版本");
        }
        // The chain is cold, so nothing downloads until subscribe; the subscription is not kept,
        // so the caller cannot cancel it.
        Common.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    try {
                        // For version "2.1" the file is ecopyright_2.1.apk. createFile deletes any
                        // older copy first and returns null when it fails, in which case
                        // file.getPath throws and the catch sends the failure to the error
                        // callback.
                        File file = FileUtils.createFile(context, AppConstants.downloadDirName, "ecopyright_" + version + ".apk");
                        // The whole body is read into one byte array before anything is written.
                        FileUtils.writeFile(FileUtils.readBytes(body.byteStream()), file.getPath());
                        return file;
                    } catch (Exception e) {
                        // Wrapping lets the lambda throw; Rx passes the exception to the error
                        // callback below.
                        throw new RuntimeException(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (dialog != null) dialog.dismiss();
                    install(context, file);
                }, e -> {
                    if (dialog != null) dialog.dismiss();
                    ToastUtils.show("下载失败");
                });
    }

    private void install(Context context, File apk) {
        ToastUtils.show("下载完成");
        Uri uri;
        try {
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException when no provider is declared for it or when the path is
            // outside its configured roots, and that leads to the plain file URI.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        } catch (RuntimeException noProvider) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException noInstaller) {
            // When no app handles the intent (ActivityNotFoundException), the user is at least
            // told where the file was saved.
            ToastUtils.show("已保存到 " + apk.getPath());
        }
    }
}
