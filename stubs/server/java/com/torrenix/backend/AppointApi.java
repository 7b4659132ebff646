// Part of the stand-in for the app's server (not available): appointments — booking an evidence
// collection (typeid 1) and anti-fake requests (typeid 2) — their lists and details.
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppointApi implements Backend.Module {
    static final String[] BOOKING_TYPES = {"现场取证", "网页取证", "手机取证", "电子邮件取证"};

    /** An appointment: the JSON of UserAppoint, WorkList.WorkDate and AppointDetail.Appoint. */
    static final class Appoint {
        public int appid, typeid, state;
        public String app_sn, title, content, contact, mobile, addtime, app_date, state_name = "待处理", tel;
        transient String uid;
    }

    private final Map<Integer, Appoint> appoints = new LinkedHashMap<>();
    private int next = 1;

    @Override
    public void register(Backend backend) {
        String tel = tel(backend);

        // prefill: the user's name and mobile, service phone, tip and the booking types
        backend.post("user-appoint/foradd", c -> {
            User u = c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("msg", "提交后工作人员将在1个工作日内与您联系，请保持电话畅通");
            data.put("realname", u.realname.isEmpty() ? u.nickname : u.realname);
            data.put("mobile", u.mobile);
            data.put("tel", tel);
            data.put("title", BOOKING_TYPES);
            return data;
        });

        // {typeid 1 booking / 2 anti-fake, title, content, realname, mobile, app_date (booking)}
        backend.post("user-appoint/save", c -> {
            User u = c.user();
            Appoint a = new Appoint();
            a.typeid = c.num("typeid", 0);
            if (a.typeid != 1 && a.typeid != 2) throw new ApiError(Backend.BAD_INPUT, "预约类型错误");
            a.title = c.need("title", a.typeid == 1 ? "预约类型" : "标题");
            a.app_date = a.typeid == 1 ? c.need("app_date", "预约时间") : "";
            a.content = c.need("content", "内容");
            a.contact = c.need("realname", "联系人");
            a.mobile = CommonApi.mobile(c, "mobile");
            a.uid = u.uid;
            a.appid = next++;
            a.app_sn = Records.serial(a.typeid == 1 ? "YY" : "FJ", a.appid);
            a.addtime = Records.now();
            a.tel = tel;
            appoints.put(a.appid, a);
            c.msg("提交成功");
            return null;
        });

        // {typeid, p, ps}
        backend.post("user-appoint/list", c -> {
            User u = c.user();
            int typeid = c.num("typeid", 0);
            List<Appoint> all = new ArrayList<>(appoints.values());
            return Records.page(c, all, a -> a.uid.equals(u.uid) && (typeid == 0 || a.typeid == typeid), a -> a);
        });

        // {appid}: RPAppoint / AppointDetail
        backend.post("user-appoint/detail", c -> {
            User u = c.user();
            Appoint a = appoints.get(Records.id(c, "appid", "预约编号"));
            if (a == null || !a.uid.equals(u.uid)) throw new ApiError(Backend.NOT_FOUND, "预约不存在");
            return Map.of("appoint", a);
        });
    }

    /** The service phone (setting service.tel). */
    static String tel(Backend backend) {
        return backend.config().getProperty("service.tel", "").trim();
    }
}
