// Part of the stand-in for the app's server (not available): electronic evidence — saving an
// uploaded file as evidence, paying its saving period from the balance (which issues its
// certificate PDF), the user's evidence, and evidence report requests.
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Backend.Call;
import com.torrenix.backend.Records.Evidence;
import com.torrenix.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EvidenceApi implements Backend.Module {
    /** Saving periods of evidence: {payid, years, yuan}. */
    static final int[][] PRICES = {{1, 1, 10}, {2, 3, 25}, {3, 5, 40}};

    private final List<Map<String, Object>> applies = new ArrayList<>(); // report requests

    @Override
    public void register(Backend backend) {
        Records r = backend.store().records;

        // {file_type, file_url, title, remark, address, lng, lat}: RPEvid with the period options
        backend.post("user-evidence/save", c -> {
            User u = c.user();
            Evidence e = new Evidence();
            e.file_type = c.num("file_type", 0);
            if (e.file_type < 1 || e.file_type > 5) throw new ApiError(Backend.BAD_INPUT, "文件类型错误");
            e.file_url = c.need("file_url", "文件地址");
            e.size = r.store.file(r.uploaded(c, "file_url")).length;
            e.title = c.need("title", "保全名称");
            e.remark = c.opt("remark");
            e.address = c.opt("address");
            e.lng = c.opt("lng");
            e.lat = c.opt("lat");
            e.uid = u.uid;
            e.ev_id = r.next("evidence");
            e.ev_sn = Records.serial("BQ", e.ev_id);
            e.addtime = Records.now();
            r.evidence.put(e.ev_id, e);
            c.msg("保存成功");
            return Records.prepay(u, PRICES, e.size, "ev_id", e.ev_id);
        });

        backend.post("user-evidence/list", c -> {
            User u = c.user();
            return Records.page(c, new ArrayList<>(r.evidence.values()), e -> e.uid.equals(u.uid), e -> e.view(c));
        });

        backend.post("user-evidence/detail", c -> Map.of("evidence", own(r, c, c.user()).view(c)));

        // {ev_id}: the period options of unpaid own evidence (WorksPrepay)
        backend.post("user-evidence/getpay", c -> {
            User u = c.user();
            Evidence e = unpaid(r, c, u);
            return Records.prepay(u, PRICES, e.size, "ev_id", e.ev_id);
        });

        // {ev_id, payid, score 0/1}: pays from the balance and issues the certificate
        backend.post("user-evidence/pay", c -> {
            User u = c.user();
            Evidence e = unpaid(r, c, u);
            int[] price = Records.price(c, PRICES);
            r.charge(u, price[2], "1".equals(c.opt("score")), "电子数据保全《" + e.title + "》" + price[1] + "年");
            e.is_pay = 1;
            e.state = 1;
            e.apply_state = 1;
            e.years = price[1];
            e.certKey = r.certificate("certificates/evidence-" + e.ev_sn + ".pdf", "电子数据保全证书",
                    "保全名称：" + e.title, "No. " + e.ev_sn, "申请人：" + e.view(c).realname,
                    "保全地点：" + (e.address.isEmpty() ? "未知" : e.address), "Location " + e.lng + ", " + e.lat,
                    "Saved " + e.addtime, "SHA-1 " + WorksApi.fileHash(r, e.file_url), "保存年限：" + e.years + "年");
            c.msg("支付成功");
            return null;
        });

        // {ev_id, realname, mobile, address, nums, is_mail}: an evidence report, paid from the balance
        backend.post("user-evidence/apply", c -> {
            User u = c.user();
            Evidence e = own(r, c, u);
            if (e.is_pay != 1) throw new ApiError(Backend.BAD_INPUT, "请先支付保全费用");
            if (e.apply_state == 2) throw new ApiError(Backend.BAD_INPUT, "已申请过鉴定报告");
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("realname", c.need("realname", "收件人"));
            req.put("mobile", CommonApi.mobile(c, "mobile"));
            req.put("address", c.need("address", "收件地址"));
            int nums = c.num("nums", 3);
            boolean mail = "1".equals(c.opt("is_mail"));
            if (nums < 1 || nums > 100) throw new ApiError(Backend.BAD_INPUT, "报告份数错误");
            double fee = Records.REPORT_FEE + Math.max(0, nums - 3) * Records.REPORT_COPY_FEE + (mail ? Records.MAIL_FEE : 0);
            r.charge(u, fee, false, "保全鉴定报告《" + e.title + "》" + nums + "份");
            e.apply_state = 2;
            req.put("uid", u.uid);
            req.put("ev_id", String.valueOf(e.ev_id));
            req.put("ev_sn", e.ev_sn);
            req.put("title", e.title);
            req.put("remark", nums + "份，" + (mail ? "邮寄" : "自取") + "，费用" + Records.yuan(fee) + "元");
            req.put("addtime", Records.now());
            req.put("state", 0);
            req.put("state_name", "受理中");
            applies.add(req);
            c.msg("申请成功");
            return null;
        });

        // {p, ps}: the user's report requests (rows of EvidList)
        backend.post("user-evidence/applylist", c -> {
            User u = c.user();
            return Records.page(c, applies, a -> u.uid.equals(a.get("uid")), a -> a);
        });
    }

    private static Evidence own(Records r, Call c, User u) {
        Evidence e = r.evidence.get(Records.id(c, "ev_id", "保全编号"));
        if (e == null || !e.uid.equals(u.uid)) throw new ApiError(Backend.NOT_FOUND, "保全记录不存在");
        return e;
    }

    private static Evidence unpaid(Records r, Call c, User u) {
        Evidence e = own(r, c, u);
        if (e.is_pay == 1) throw new ApiError(Backend.BAD_INPUT, "该保全已支付");
        return e;
    }
}
