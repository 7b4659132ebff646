// Part of the stand-in for the app's server (not available): profile paths — the profile with
// its job and hobby choices, editing it, binding third-party accounts, changing the mobile and
// the password, personal and company certification, and the score history.
package com.torrenix.backend;

import com.google.gson.JsonObject;
import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Records.Verify;
import com.torrenix.backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileApi implements Backend.Module {
    static final String[][] JOBS = { // group, jobs…
            {"信息技术", "软件工程师", "产品经理", "设计师", "测试工程师"},
            {"文化传媒", "作家", "编辑", "记者", "摄影师"},
            {"文艺", "画家", "音乐人", "演员", "导演"},
            {"教育科研", "教师", "研究员", "学生"},
            {"其他", "自由职业", "企业职员", "其他"}};
    static final List<String> HOBBIES = List.of("阅读", "写作", "摄影", "绘画", "音乐", "电影", "旅行", "运动", "书法", "舞蹈", "设计", "编程");
    static final List<String> INDUSTRIES = List.of("文化艺术", "新闻出版", "广播影视", "信息技术", "教育培训", "广告设计", "制造业", "其他");
    static final String[] VERIFY_NAMES = {"未认证", "审核中", "已认证", "未通过"};

    private final Map<String, String> checkedCodes = new HashMap<>(); // uid -> old-mobile code checked

    @Override
    public void register(Backend backend) {
        Records r = backend.store().records;

        // RPUser with the choices job_list (JobList) and hobby_list
        backend.post("user-main/info", c -> {
            JsonObject user = Backend.GSON.toJsonTree(c.user()).getAsJsonObject();
            List<Map<String, Object>> jobs = new ArrayList<>();
            for (String[] g : JOBS) jobs.add(Map.of("name", g[0], "list", Arrays.asList(g).subList(1, g.length)));
            user.add("job_list", Backend.GSON.toJsonTree(jobs));
            user.add("hobby_list", Backend.GSON.toJsonTree(HOBBIES));
            return Map.of("user", user);
        });

        // {uid, nickname, face, sex 1/2, email, birthday, job, hobby (comma list, at most 5)}; "null" = none
        backend.post("user-main/update", c -> {
            User u = c.user();
            if (!c.opt("uid").isEmpty() && !c.opt("uid").equals(u.uid)) throw new ApiError(Backend.BAD_INPUT, "用户不匹配");
            String email = value(c, "email", u.email), hobby = value(c, "hobby", u.hobby);
            int sex = c.num("sex", u.sex);
            if (sex < 0 || sex > 2) throw new ApiError(Backend.BAD_INPUT, "性别错误");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(Backend.BAD_INPUT, "邮箱格式不正确");
            if (!hobby.isEmpty() && hobby.split(",").length > 5) throw new ApiError(Backend.BAD_INPUT, "爱好最多选择5个");
            u.nickname = value(c, "nickname", u.nickname);
            u.face = value(c, "face", u.face);
            u.sex = sex;
            u.email = email;
            u.birthday = value(c, "birthday", u.birthday);
            u.job = value(c, "job", u.job);
            u.hobby = hobby;
            c.msg("保存成功");
            return null;
        });

        // {openid, type 1 WeChat / 2 QQ / 3 Sina, nickname}: binds a third-party account
        backend.post("user-main/third", c -> {
            User u = c.user();
            int type = c.num("type", 0);
            if (type < 1 || type > 3) throw new ApiError(Backend.BAD_INPUT, "绑定类型错误");
            String openid = c.need("openid", "openid");
            User other = r.store.byOpenid(type, openid);
            if (other == u) throw new ApiError(Backend.BAD_INPUT, "已绑定该账号");
            if (other != null) throw new ApiError(Backend.BAD_INPUT, "该账号已绑定其他用户");
            u.new_bind.removeIf(b -> b.typeid == type);
            u.new_bind.add(new Store.Bind(type, openid, c.opt("nickname")));
            c.msg("绑定成功");
            return null;
        });

        // {code}: the code sent to the user's own mobile (type "old")
        backend.post("user-main/checkCode", c -> {
            User u = c.user();
            if (!u.hasMobile()) throw new ApiError(Backend.BAD_INPUT, "请先绑定手机号");
            String code = c.need("code", "验证码");
            r.store.useCode(u.mobile, "old", code);
            checkedCodes.put(u.uid, code);
            c.msg("验证成功");
            return null;
        });

        // {nmobile, ncode, code}: code = the one checked by checkCode, ncode sent to nmobile (type "change")
        backend.post("user-main/change", c -> {
            User u = c.user();
            String code = c.need("code", "原手机验证码");
            if (!code.equals(checkedCodes.get(u.uid))) throw new ApiError(Backend.BAD_INPUT, "请先验证原手机号");
            String mobile = CommonApi.mobile(c, "nmobile");
            if (r.store.byMobile(mobile) != null || r.store.byLogin(mobile) != null)
                throw new ApiError(Backend.BAD_INPUT, "该手机号已注册");
            r.store.useCode(mobile, "change", c.need("ncode", "验证码"));
            checkedCodes.remove(u.uid);
            if (u.username.equals(u.mobile)) u.username = mobile;
            u.mobile = mobile;
            c.msg("手机号已更换");
            return null;
        });

        // {opassword, npassword} (as the client hashes them)
        backend.post("user-main/password", c -> {
            User u = c.user();
            String old = c.need("opassword", "原密码"), npw = c.need("npassword", "新密码");
            if (!r.store.checkPassword(u, old)) throw new ApiError(Backend.BAD_INPUT, "原密码错误");
            r.store.setPassword(u, npw);
            c.msg("密码已修改");
            return null;
        });

        // VerifyInfo: state (= is_verify), its name, remark, the data last sent
        backend.post("user-main/verifyInfo", c -> {
            User u = c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("state", u.is_verify);
            data.put("state_name", VERIFY_NAMES[u.is_verify]);
            data.put("remark", "");
            data.put("verify", r.verifications.get(u.uid));
            return data;
        });

        // {card_type 1-5, card_no, realname, sex, email, birthday, card_main, card_side}: personal, pending review
        backend.post("user-main/people", c -> {
            User u = canVerify(c, Store.PERSON, "企业用户请进行企业认证");
            Verify v = new Verify();
            v.card_type = c.num("card_type", 0);
            if (v.card_type < 1 || v.card_type > 5) throw new ApiError(Backend.BAD_INPUT, "请选择证件类型");
            v.card_no = c.need("card_no", "证件号码");
            v.realname = c.need("realname", "真实姓名");
            v.card_main = c.need("card_main", "证件正面照片");
            v.card_side = c.need("card_side", "证件反面照片");
            v.sex = c.num("sex", 0);
            v.email = c.opt("email");
            v.birthday = c.opt("birthday");
            r.verifications.put(u.uid, v);
            u.realname = v.realname;
            if (v.sex == 1 || v.sex == 2) u.sex = v.sex;
            if (!v.email.isEmpty()) u.email = v.email;
            if (!v.birthday.isEmpty()) u.birthday = v.birthday;
            u.is_verify = Store.VERIFY_PENDING;
            c.msg("提交成功，等待审核");
            return null;
        });

        // {code_no, company_name, industry, province, city, contact, email, license}: company, pending review
        backend.post("user-main/company", c -> {
            User u = canVerify(c, Store.COMPANY, "个人用户请进行个人认证");
            Verify v = new Verify();
            v.code_no = c.need("code_no", "统一社会信用代码");
            v.company_name = c.need("company_name", "企业名称");
            v.industry = c.need("industry", "所属行业");
            if (!INDUSTRIES.contains(v.industry)) throw new ApiError(Backend.BAD_INPUT, "所属行业错误");
            v.province = c.need("province", "所在省份");
            v.city = c.need("city", "所在城市");
            v.contact = c.need("contact", "联系人");
            v.license = c.need("license", "营业执照照片");
            v.email = c.opt("email");
            r.verifications.put(u.uid, v);
            u.realname = v.company_name;
            if (!v.email.isEmpty()) u.email = v.email;
            u.is_verify = Store.VERIFY_PENDING;
            c.msg("提交成功，等待审核");
            return null;
        });

        backend.post("user-main/industry", c -> Map.of("list", INDUSTRIES));

        // {p, ps}: the user's score changes
        backend.post("user-main/score", c -> {
            User u = c.user();
            return Records.page(c, r.scores, e -> e.uid.equals(u.uid), e -> e);
        });
    }

    /** A present field ("null" = empty), else the current value. */
    private static String value(Backend.Call c, String name, String current) {
        if (!c.form.containsKey(name)) return current;
        String v = c.opt(name);
        return v.equals("null") ? "" : v;
    }

    private static User canVerify(Backend.Call c, int type, String wrongType) {
        User u = c.user();
        if (u.user_type != type) throw new ApiError(Backend.BAD_INPUT, wrongType);
        if (u.is_verify == Store.VERIFY_PENDING) throw new ApiError(Backend.BAD_INPUT, "认证审核中，请耐心等待");
        if (u.is_verify == Store.VERIFY_DONE) throw new ApiError(Backend.BAD_INPUT, "已通过认证");
        return u;
    }
}
