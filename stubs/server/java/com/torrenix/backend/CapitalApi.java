// Part of the stand-in for the app's server (not available): the account balance — recharge
// orders and their payment (pay/dopay hands out the order string for the Alipay or WeChat
// stand-in; pay/notify, called for the payment platform, credits a paid order once), recharge
// records, bills, invoices, withdrawals and the fees of paper certificates and evidence reports.
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Records.Order;
import com.torrenix.backend.Store.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CapitalApi implements Backend.Module {
    static final int WECHAT = 1, ALIPAY = 2;
    static final int[] PLANS = {50, 100, 200, 500, 1000};
    private static final String SECRET = Store.randomHex(16); // signs the order strings

    private final Map<String, Order> orders = new LinkedHashMap<>(); // recharge orders by order_sn
    private final Map<String, Double> frozen = new HashMap<>(); // uid -> withdrawals in progress
    private final Map<String, Double> invoiced = new HashMap<>(); // uid -> invoiced amount
    private final List<Map<String, Object>> invoices = new ArrayList<>();

    @Override
    public void register(Backend backend) {
        Records r = backend.store().records;

        backend.post("user-capital/info", c -> {
            User u = c.user();
            return Map.of("total", u.total, "freeze", frozen.getOrDefault(u.uid, 0.0));
        });

        // plans (RechargeData) and platforms (PayPlat: 1 WeChat, 2 Alipay)
        backend.post("user-capital/forRecharge", c -> {
            c.user();
            List<Map<String, Object>> plans = new ArrayList<>();
            for (int m : PLANS) plans.add(Map.of("money", String.valueOf(m), "show", m + "元"));
            return Map.of("list", plans, "pay", List.of(Map.of("payid", WECHAT), Map.of("payid", ALIPAY)));
        });

        // {payid, money}: an unpaid recharge order (Order)
        backend.post("user-capital/recharge", c -> {
            User u = c.user();
            int payid = c.num("payid", 0);
            if (payid != WECHAT && payid != ALIPAY) throw new ApiError(Backend.BAD_INPUT, "请选择支付方式");
            double money = Records.money(c, "money", "充值金额");
            Order o = new Order();
            o.uid = u.uid;
            o.payid = payid;
            o.order_sn = Records.serial("R", r.next("order"));
            o.dateline = Records.now();
            o.amount = money;
            o.remark = "余额充值";
            o.change_num = "+" + Records.yuan(money);
            o.typeid = "1";
            orders.put(o.order_sn, o);
            c.msg("订单已创建");
            return o;
        });

        // {order_sn}: RPPay — Alipay: a signed order string in "pay"; WeChat: "wxpay" as
        // key=value&… (appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign)
        backend.post("pay/dopay", c -> {
            User u = c.user();
            Order o = orders.get(c.need("order_sn", "订单号"));
            if (o == null || !o.uid.equals(u.uid)) throw new ApiError(Backend.NOT_FOUND, "订单不存在");
            if (o.paid) throw new ApiError(Backend.BAD_INPUT, "订单已支付");
            Map<String, Object> data = new HashMap<>();
            if (o.payid == ALIPAY) {
                if (o.payString == null) {
                    // The app_id here is a fixed value, and the sign added below is not made with
                    // Alipay's RSA key, so this order string can only be matched by this server's
                    // pay/notify and would fail Alipay's own checks.
                    String content = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                            + "&timestamp=" + enc(Records.now()) + "&version=1.0&notify_url=" + enc("http://" + c.host() + "/pay/notify")
                            + "&biz_content=" + enc("{\"out_trade_no\":\"" + o.order_sn + "\",\"total_amount\":\"" + Records.yuan(o.amount)
                            + "\",\"subject\":\"余额充值\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
                    // In Alipay, RSA2 means an RSA signature over SHA-256 made with the merchant's
                    // private key. Here the sign is just Base64 of the SHA-256 digest string of
                    // SECRET plus the content, which Alipay could not verify.
                    o.payString = content + "&sign=" + enc(Base64.getEncoder().encodeToString(
                            Store.sha256(SECRET + content).getBytes(StandardCharsets.US_ASCII)));
                }
                data.put("pay", o.payString);
                data.put("wxpay", null);
            } else {
                if (o.prepayId == null) o.prepayId = "wx" + o.order_sn + Store.randomHex(4);
                String nonce = "n" + Store.randomHex(8), time = String.valueOf(System.currentTimeMillis() / 1000);
                String fields = "appId=wxstandin&partnerId=1900000109&prepayId=" + o.prepayId
                        + "&packageValue=Sign_WXPay&nonceStr=" + nonce + "&timeStamp=" + time;
                // WeChat Pay signs these app fields with the merchant key, using MD5, HMAC-SHA256,
                // or RSA in its newer API. Here the sign is "S" plus 31 upper-cased characters of
                // a SHA-256 digest of SECRET plus the fields, and nothing in this server ever
                // checks it.
                data.put("wxpay", fields + "&sign=S" + Store.sha256(SECRET + fields).substring(0, 31).toUpperCase());
                data.put("pay", null);
            }
            return data;
        });

        // {order}: the payment platform reports a paid order (the Alipay order string or the WeChat
        // prepayId); credits it once. No login.
        backend.post("pay/notify", c -> {
            // Alipay and WeChat payment notifications carry a signature that the receiver
            // verifies. This path needs only the order string or the prepayId and checks no
            // signature.
            String order = c.need("order", "订单");
            for (Order o : orders.values()) {
                if (!order.equals(o.payString) && !order.equals(o.prepayId)) continue;
                if (!o.paid) {
                    o.paid = true;
                    User u = r.store.user(o.uid);
                    r.bill(u, o.amount, o.payid, "余额充值（" + (o.payid == WECHAT ? "微信" : "支付宝") + "）", "1");
                    r.message(u, "充值成功，" + Records.yuan(o.amount) + "元已到账");
                }
                c.msg("success");
                return Map.of("order_sn", o.order_sn);
            }
            throw new ApiError(Backend.NOT_FOUND, "订单不存在");
        });

        // {p, ps}: paid recharges
        backend.post("user-capital/reclist", c -> {
            User u = c.user();
            return Records.page(c, new ArrayList<>(orders.values()), o -> o.paid && o.uid.equals(u.uid), o -> o);
        });

        // {p, ps}: every balance change
        backend.post("user-capital/record", c -> {
            User u = c.user();
            return Records.page(c, r.bills, b -> b.uid.equals(u.uid), b -> b);
        });

        // {title, amount, realname, mobile, address}: amount up to what was recharged and not yet invoiced
        backend.post("user-capital/invoice", c -> {
            User u = c.user();
            Map<String, Object> inv = new LinkedHashMap<>();
            inv.put("title", c.need("title", "发票抬头"));
            double amount = Records.money(c, "amount", "发票金额");
            inv.put("realname", c.need("realname", "联系人"));
            inv.put("mobile", CommonApi.mobile(c, "mobile"));
            inv.put("address", c.need("address", "邮寄地址"));
            double paid = 0;
            for (Order o : orders.values()) if (o.paid && o.uid.equals(u.uid)) paid += o.amount;
            double left = Records.cents(paid - invoiced.getOrDefault(u.uid, 0.0));
            if (amount > left + 1e-9) throw new ApiError(Backend.BAD_INPUT, "发票金额不能超过可开票金额" + Records.yuan(left) + "元");
            invoiced.merge(u.uid, amount, Double::sum);
            inv.put("amount", amount);
            inv.put("uid", u.uid);
            inv.put("addtime", Records.now());
            invoices.add(inv);
            c.msg("发票申请已提交");
            return null;
        });

        // {money, account_type 1 WeChat / 2 Alipay, account}: up to the balance; the amount is frozen
        backend.post("user-capital/withdraw", c -> {
            User u = c.user();
            double money = Records.money(c, "money", "提现金额");
            int type = c.num("account_type", 0);
            if (type != WECHAT && type != ALIPAY) throw new ApiError(Backend.BAD_INPUT, "请选择提现方式");
            String account = c.need("account", "提现账号");
            if (money > u.total + 1e-9) throw new ApiError(Backend.BAD_INPUT, "提现金额超过可用余额");
            r.bill(u, -money, 0, "提现至" + (type == WECHAT ? "微信" : "支付宝") + "账号 " + account, "3");
            frozen.merge(u.uid, money, Double::sum);
            r.message(u, "提现申请已提交，" + Records.yuan(money) + "元将转入您的" + (type == WECHAT ? "微信" : "支付宝") + "账号");
            c.msg("提现申请已提交");
            return null;
        });

        // fees (CommonBean): paper certificate; evidence report (3 copies), per further copy, mail
        backend.post("user-capital/forpay", c -> {
            c.user();
            return Map.of("certificate", Records.yuan(Records.CERT_FEE), "evidence", Map.of("amount", Records.REPORT_FEE,
                    "onenum", Records.REPORT_COPY_FEE, "mail", Records.MAIL_FEE));
        });
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
