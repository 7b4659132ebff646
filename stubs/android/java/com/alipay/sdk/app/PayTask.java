// Stand-in for the Alipay SDK's PayTask, a billing service. By default a payment is not made:
// pay() answers as if the user cancelled (resultStatus 6001). Only a test's own call to
// setPaidForTests(true) makes it pay: it then confirms the order to the backend replacement by
// POSTing order=<order string> to <api.base.url>pay/notify and answers resultStatus 9000 (4000,
// failed, if the backend does not accept it). pay() blocks: call it off the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PayTask {
    private static volatile boolean paidForTests;

    /**
     * The activity is ignored in this stub; Alipay's PayTask uses it to show its payment screens.
     */
    public PayTask(Activity activity) {
    }

    /** Test hook: true makes later payments go through; false (the default) cancels them. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public String getVersion() {
        // A fixed string here, unlike the SDK, which reports its own version.
        return "15.0.0-stand-in";
    }

    /**
     * isShowPayLoading is ignored in this stub, so no loading view ever appears.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (!paidForTests) {
            return result("6001", "用户中途取消");
        }
        try {
            int status = notifyBackend(orderInfo);
            return status == HttpURLConnection.HTTP_OK ? result("9000", "") : result("4000", "订单支付失败");
        } catch (IOException e) {
            return result("4000", "订单支付失败");
        }
    }

    private static String result(String status, String memo) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }

    private static int notifyBackend(String orderInfo) throws IOException {
        String base = System.getProperty("api.base.url", "http://127.0.0.1:8090/");
        URL url = new URL(base.endsWith("/") ? base + "pay/notify" : base + "/pay/notify");
        byte[] body = ("order=" + URLEncoder.encode(orderInfo == null ? "" : orderInfo, "UTF-8"))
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
            return status;
        } finally {
            connection.disconnect();
        }
    }
}
