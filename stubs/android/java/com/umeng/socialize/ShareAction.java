// Stand-in for Umeng Social's ShareAction: the content to share and the platform to share it to,
// plus the share board. open() shows the board (a dialog with a button per platform of the
// display list) and hands the pick to the ShareBoardlistener, or shares to it when there is
// none. share() reports through the UMShareListener; no platform client exists on this host, so
// the outcome is an error naming the missing client.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    /**
     * Only the config's cancel-button flag is read in this stub; Umeng's board also applies the
     * config's title, colours and other layout settings.
     */
    public void open(ShareBoardConfig config) {
        final Dialog board = new Dialog(activity);
        board.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (final SHARE_MEDIA media : displayList) {
            final SnsPlatform sns = media.toSnsPlatform();
            // Each platform gets a plain text button here, while Umeng's share board shows each
            // platform's icon with its name.
            Button button = new Button(activity);
            button.setText(sns.mShowWord);
            button.setOnClickListener(v -> {
                board.dismiss();
                if (boardListener != null) {
                    boardListener.onclick(sns, media);
                } else {
                    setPlatform(media).share();
                }
            });
            row.addView(button);
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row);
        if (config.isCancelButtonVisible()) {
            Button cancel = new Button(activity);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> board.dismiss());
            root.addView(cancel);
        }
        board.setContentView(root);
        Window window = board.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        board.show();
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        // With no callback this stub does nothing at all, whereas Umeng's share() still carries
        // out the share and just reports to no one.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            String name = target == null ? "no platform" : target.toSnsPlatform().mShowWord;
            listener.onError(target, new IllegalStateException(name + " client not installed"
                    + (media == null ? "" : ", not shared: " + media.toUrl())));
        });
    }
}
