// Part of the stand-in for the app's server (not available): the records that several modules
// share (works, evidence, bills, score history, messages, certification data) and the helpers
// they use (paging, times, money, paying from the balance, generated files). One per Store.
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Backend.Call;
import com.torrenix.backend.Store.User;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

final class Records {
    static final int FORBIDDEN = 403;
    // fees of user-capital/forpay: paper certificate; evidence report (3 copies), each further copy, mail
    static final double CERT_FEE = 50, REPORT_FEE = 30, REPORT_COPY_FEE = 5, MAIL_FEE = 10;
    static final int POINTS_PER_YUAN = 10; // score points that pay one yuan; cash paid earns 1 point a yuan

    /** A filed work; its public fields are the JSON of WorkList.WorkDate and WorksDetail.WorksDetailBean. */
    static final class Work {
        public int works_id, cid, file_type, is_publish, is_open, is_pay, state, cert_state;
        public String works_sn, uid, work_name, catname, file_url, fin_time, publish_time, remark, addtime,
                state_name, reason = "", cert_state_name, certificate, maintain, face, nickname, realname;
        transient String holders = ""; // holder names at filing, "" = the owner
        transient long size;
        transient int years;
        transient String certKey, maintainKey;

        /** Brings the derived fields up to date for this call (owner data, state names, file URLs). */
        Work view(Call c) {
            User o = c.store().user(uid);
            face = o.face;
            nickname = o.nickname;
            realname = holders.isEmpty() ? name(o) : holders;
            state_name = is_pay == 0 ? "待支付" : new String[]{"审核中", "已认证", "已驳回"}[state];
            cert_state_name = new String[]{"未出证", "申请纸质证书", "已申请纸质证书"}[cert_state];
            certificate = certKey == null ? "" : c.fileUrl(certKey);
            maintain = maintainKey == null ? "" : c.fileUrl(maintainKey);
            return this;
        }

        boolean isPublic() {
            return is_pay == 1 && state == 1 && is_open == 1;
        }
    }

    /** A piece of evidence; its public fields are the JSON of EvidDetail.Evidence. */
    static final class Evidence {
        public int ev_id, file_type, is_pay, state, apply_state;
        public String ev_sn, title, remark, address, lng, lat, file_url, addtime, state_name,
                apply_state_name, certificate, realname;
        transient String uid;
        transient long size;
        transient int years;
        transient String certKey;

        Evidence view(Call c) {
            realname = name(c.store().user(uid));
            state_name = is_pay == 0 ? "待支付" : "已保全";
            apply_state_name = new String[]{"支付后可申请鉴定报告", "申请鉴定报告", "已申请鉴定报告"}[apply_state];
            certificate = certKey == null ? "" : c.fileUrl(certKey);
            return this;
        }
    }

    /** A balance change or a recharge order: the JSON of the app's Order. */
    static final class Order {
        public int payid; // recharge platform: 1 WeChat, 2 Alipay; 0 for other bills
        public String order_sn, dateline, remark, change_num, typeid; // typeid 1 recharge, 2 payment, 3 withdrawal
        public double amount;
        transient String uid, payString, prepayId;
        transient boolean paid;
    }

    static final class ScoreEntry {
        public String score_desc, addtime = now();
        public int score;
        transient String uid;
    }

    static final class Message {
        public String content, addtime = now();
        transient String uid;
    }

    /** The data of a certification request: the JSON of VerifyInfo.Verify. */
    static final class Verify {
        public int card_type, sex;
        public String birthday = "", card_no = "", realname = "", email = "", card_main = "", card_side = "",
                code_no = "", company_name = "", industry = "", province = "", city = "", contact = "", license = "";
    }

    final Store store;
    final Map<Integer, Work> works = new LinkedHashMap<>();
    final Map<Integer, Evidence> evidence = new LinkedHashMap<>();
    final List<Order> bills = new ArrayList<>();
    final List<ScoreEntry> scores = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Verify> verifications = new HashMap<>(); // uid -> last request
    private final Map<String, Integer> sequences = new HashMap<>();

    Records(Store store) {
        this.store = store;
    }

    /** The next number of a kind (1, 2, …). */
    int next(String kind) {
        return sequences.merge(kind, 1, Integer::sum);
    }

    /** A record number: prefix, today's date, the id, e.g. ZP2024050100012. */
    static String serial(String prefix, int id) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", id);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The name shown for a user: real name, else nickname, else login name. */
    static String name(User u) {
        return !u.realname.isEmpty() ? u.realname : !u.nickname.isEmpty() ? u.nickname : u.username;
    }

    static User optUser(Call c) {
        try {
            return c.user();
        } catch (ApiError e) {
            return null;
        }
    }

    /** The logged-in user, who must be of one of the types, else 403. */
    static User role(Call c, int... types) {
        User u = c.user();
        for (int t : types) if (u.user_type == t) return u;
        throw new ApiError(FORBIDDEN, "没有权限");
    }

    /** An integer id field (required). */
    static int id(Call c, String name, String what) {
        c.need(name, what);
        return c.num(name, 0);
    }

    /** A required amount of money: positive, at most two decimals. */
    static double money(Call c, String name, String what) {
        try {
            BigDecimal m = new BigDecimal(c.need(name, what));
            if (m.signum() <= 0) throw new ApiError(Backend.BAD_INPUT, what + "必须大于0");
            if (m.scale() > 2 || m.compareTo(BigDecimal.valueOf(1_000_000)) > 0)
                throw new ApiError(Backend.BAD_INPUT, what + "格式不正确");
            return m.doubleValue();
        } catch (NumberFormatException e) {
            throw new ApiError(Backend.BAD_INPUT, what + "格式不正确");
        }
    }

    static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String yuan(double v) {
        return String.format("%.2f", v);
    }

    /** One page of rows, newest first: {"list": […], "count": total}; p is 1-based, ps the page size. */
    static <T> Map<String, Object> page(Call c, List<T> oldestFirst, Predicate<T> filter, Function<T, ?> view) {
        List<Object> rows = new ArrayList<>();
        for (T t : oldestFirst) if (filter.test(t)) rows.add(view.apply(t));
        Collections.reverse(rows);
        int ps = Math.min(Math.max(c.num("ps", 10), 1), 100), p = Math.max(c.num("p", 1), 1);
        int from = (int) Math.min((long) (p - 1) * ps, rows.size());
        return Map.of("list", new ArrayList<>(rows.subList(from, Math.min(from + ps, rows.size()))), "count", rows.size());
    }

    /** The key of a file stored here that the URL (…/files/<key>) names, or null. */
    String fileKey(String url) {
        try {
            String path = URI.create(url).getPath();
            if (path == null || !path.startsWith(FileApi.FILES)) return null;
            String key = path.substring(FileApi.FILES.length());
            return store.file(key) != null ? key : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A required URL of a file uploaded here; its key. */
    String uploaded(Call c, String name) {
        String key = fileKey(c.need(name, "文件地址"));
        if (key == null) throw new ApiError(Backend.BAD_INPUT, "文件不存在，请重新上传");
        return key;
    }

    /** The price options of a saving period, {id, years, yuan} each, as WorksPrepay/RPEvid read them. */
    static Map<String, Object> prepay(User u, int[][] prices, long size, String idName, Object id) {
        List<Map<String, String>> pay = new ArrayList<>();
        for (int[] p : prices)
            pay.add(Map.of("id", String.valueOf(p[0]), "year", String.valueOf(p[1]), "amount", yuan(p[2])));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(idName, id);
        data.put("file_size", String.valueOf((size + 1023) / 1024)); // KB
        data.put("score", String.valueOf((int) u.score));
        data.put("money", yuan((int) u.score / (double) POINTS_PER_YUAN)); // what the points can pay
        data.put("pay", pay);
        return data;
    }

    /** The option of the payid field among the prices, else 400. */
    static int[] price(Call c, int[][] prices) {
        String payid = c.need("payid", "保存年限");
        for (int[] p : prices) if (String.valueOf(p[0]).equals(payid)) return p;
        throw new ApiError(Backend.BAD_INPUT, "请选择保存年限");
    }

    /**
     * Pays an amount from the balance, first with score points when useScore (10 points a yuan);
     * the rest in cash earns a point a yuan. Not enough balance: 2048, nothing changes.
     */
    double charge(User u, double amount, boolean useScore, String what) {
        int points = useScore ? (int) Math.min(u.score, Math.floor(amount * POINTS_PER_YUAN)) : 0;
        double cash = cents(amount - points / (double) POINTS_PER_YUAN);
        if (cash > u.total + 1e-9) throw new ApiError(Backend.LOW_BALANCE, "余额不足");
        if (cash > 0) bill(u, -cash, 0, what, "2");
        if (points > 0) score(u, -points, "抵扣" + what);
        if ((int) cash > 0) score(u, (int) cash, "消费奖励：" + what);
        return cash;
    }

    /** Changes the balance and writes the bill. */
    Order bill(User u, double change, int payid, String remark, String typeid) {
        u.total = cents(u.total + change);
        Order b = new Order();
        b.uid = u.uid;
        b.payid = payid;
        b.order_sn = serial("B", next("bill"));
        b.dateline = now();
        b.amount = Math.abs(change);
        b.remark = remark;
        b.change_num = (change > 0 ? "+" : "-") + yuan(Math.abs(change));
        b.typeid = typeid;
        bills.add(b);
        return b;
    }

    void score(User u, int delta, String desc) {
        u.score += delta;
        ScoreEntry e = new ScoreEntry();
        e.uid = u.uid;
        e.score = delta;
        e.score_desc = desc;
        scores.add(e);
    }

    /** A message to the user (user-main/msg), counted as unread. */
    void message(User u, String content) {
        Message m = new Message();
        m.uid = u.uid;
        m.content = content;
        messages.add(m);
        u.msg_num++;
    }

    /** Stores a one-page PDF certificate under the key and returns the key. */
    String certificate(String key, String title, String... lines) {
        store.putFile(key, Pdf.page(title, Arrays.asList(lines)));
        return key;
    }

    /** A plain solid-colour PNG (a placeholder picture) stored under the key once. */
    String art(String key, int index) {
        if (store.file(key) == null) {
            BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((index * 0.13f) % 1, 0.45f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            store.putFile(key, out.toByteArray());
        }
        return key;
    }
}
