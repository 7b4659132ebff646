/*
 * Drives an Alipay payment from an Activity. pay runs the blocking SDK call on a new thread and
 * posts the raw result string to a Handler, which parses it into PayResult, shows a toast and
 * passes it to the callback. The static partner, seller and key values are shared by all instances
 * and feed order building and signing. Order strings are built as quoted key-value pairs, signed
 * with RsaSigner and tagged with the sign type.
 */
package com.torrenix.ecopyright.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import timber.log.Timber;

/**
 * 支付宝支付
 */
public class AliPay {
    /**
     * 合作身份者id
     */
    public static String partner = "";
    /**
     * 商户收款账号
     */
    public static String sellerId = "";
    /**
     * 商户私钥，pkcs8格式
     */
    public static String privateKey = "";
    public static final String EMPTY = "";

    private Activity activity;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private PayCallback payCallback;

    public interface PayCallback {
        void onResult(PayResult payResult);
    }


    /**
     * Use this factory so that the activity used for toasts and for the SDK is set.
     */
    public static AliPay newInstance(Activity act) {
        AliPay aliPay = new AliPay();
        aliPay.activity = act;
        return aliPay;
    }

    public void init() {

    }

    /**
     * Created with the no-argument constructor, so it dispatches on the looper of the thread that
     * constructs this AliPay; construct it on the main thread so toasts and the callback run
     * there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Timber.d("resultInfo=" + resultInfo + "  resultStatus=" + resultStatus);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status shows the SDK's memo text, which PayResult may leave
                        // null.
                        Toast.makeText(getActivity(), payResult.getMemo(), Toast.LENGTH_SHORT).show();
                    }
                    // The callback receives every result, including failures and the pending 8000
                    // case.
                    payCallback.onResult(payResult);
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void pay(final String info, PayCallback callback) {
        // Only the latest callback is kept, so if two calls overlap, both results go to the second
        // caller.
        this.payCallback = callback;
        Timber.d("payInfo=" + info);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // PayTask.pay blocks until the payment flow finishes, which is why it runs on this
                // worker thread.
                String result = alipay.pay(info, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Passes the result back to the handler's thread before any UI is touched.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public void showVersion() {
        PayTask payTask = new PayTask(getActivity());
        String version = payTask.getVersion();
        Toast.makeText(getActivity(), version, Toast.LENGTH_SHORT).show();
    }

    /**
     * create the order info. 创建订单信息
     */
    private String buildOrderParam(AliProduct aliProduct) {
        // Each value is wrapped in double quotes and inserted as-is, e.g.
        // partner="P"&seller_id="S"&...; the last four pairs are fixed values.
        String orderInfo = "partner=" + "\"" + partner + "\"";

        // 收款支付宝账号
        orderInfo += "&seller_id=" + "\"" + sellerId + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + aliProduct.outTradeNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + aliProduct.subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + aliProduct.body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + aliProduct.price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + aliProduct.notifyUrl + "\"";

        // 接口名称
        orderInfo += "&service=\"" + aliProduct.service + "\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * 生成订单号
     * get the out_trade_no for an order. 生成商户订单号
     */
    public String generateOutTradeNo() {
        // Ten digits of month, day, hour, minute and second, followed by the random int appended
        // as text; substring keeps the first 15 characters, i.e. the timestamp plus the first five
        // characters of the random number.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Signs with the shared static privateKey and returns null when RsaSigner fails.
        return RsaSigner.sign(content, privateKey);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Returned already formatted as a quoted sign_type pair, in the same style as
        // buildOrderParam.
        return "sign_type=\"RSA\"";
    }

    private Activity getActivity() {
        return activity;
    }
}
