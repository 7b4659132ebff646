// Stand-in for the WeChat OpenSDK's WXAPIFactory and its WeChat pay, a billing service. There is
// no WeChat here: sendReq(PayReq) answers like WeChat would, by starting the app's
// "<package>.wxapi.WXPayEntryActivity" with a result that handleIntent() turns into a PayResp.
// By default the payment is not made (errCode -2, cancelled). Only a test's own call to
// setPaidForTests(true) makes it pay: it then POSTs order=<prepayId> to
// <api.base.url>pay/notify and answers errCode 0 (-1 if the backend does not accept it).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "com.tencent.mm.opensdk.stand_in.type";
    private static final String EXTRA_ERR_CODE = "com.tencent.mm.opensdk.stand_in.err_code";
    private static final String EXTRA_ERR_STR = "com.tencent.mm.opensdk.stand_in.err_str";
    private static final String EXTRA_TRANSACTION = "com.tencent.mm.opensdk.stand_in.transaction";
    private static final String EXTRA_PREPAY_ID = "com.tencent.mm.opensdk.stand_in.prepay_id";

    private static volatile boolean paidForTests;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is dropped here, unlike the OpenSDK, which keeps it for registering and sending
        // requests.
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Test hook: true makes later payments go through; false (the default) cancels them. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true, with no check that WeChat is installed or that the app is signed for
            // appId; the OpenSDK returns false when those checks fail.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                // Only a PayReq gets an answer; any other request returns false and nothing is
                // started, where the OpenSDK passes every request type on to WeChat.
                return false;
            }
            final PayReq pay = (PayReq) req;
            final boolean paid = paidForTests;
            final Handler main = new Handler(Looper.getMainLooper());
            if (!paid) {
                main.post(() -> answer(pay, BaseResp.ErrCode.ERR_USER_CANCEL, "cancelled"));
                return true;
            }
            Thread thread = new Thread(() -> {
                boolean confirmed = notifyBackend(pay.prepayId);
                main.post(() -> answer(pay, confirmed ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM,
                        confirmed ? "" : "order not confirmed"));
            }, "wxpay-stand-in");
            thread.setDaemon(true);
            thread.start();
            return true;
        }

        private void answer(PayReq pay, int errCode, String errStr) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXPayEntryActivity"));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            intent.putExtra(EXTRA_ERR_STR, errStr);
            intent.putExtra(EXTRA_TRANSACTION, pay.transaction);
            intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
            context.startActivity(intent);
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }

        /** True when the backend answers the confirmation with HTTP 200. */
        private static boolean notifyBackend(String prepayId) {
            try {
                String base = System.getProperty("api.base.url", "http://127.0.0.1:8090/");
                URL url = new URL(base.endsWith("/") ? base + "pay/notify" : base + "/pay/notify");
                byte[] body = ("order=" + URLEncoder.encode(prepayId == null ? "" : prepayId, "UTF-8"))
                        .getBytes(StandardCharsets.UTF_8);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(30000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    int status = connection.getResponseCode();
                    try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        byte[] drain = new byte[4096];
                        while (in != null && in.read(drain) != -1) {
                            // the reply's body is not needed, only its status
                        }
                    }
                    return status == HttpURLConnection.HTTP_OK;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return false;
            }
        }
    }
}
