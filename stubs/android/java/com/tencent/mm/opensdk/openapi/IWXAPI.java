// Stand-in for the WeChat OpenSDK's IWXAPI: registers the app, sends requests to WeChat, and
// turns the intent WeChat answers with into a response for the handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
