// Stand-in for Umeng Push's UmengNotificationClickHandler: the app overrides dealWithCustomAction
// to open its own screen when the user taps a push notification with a custom action.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
