// Part of the stand-in for the app's server (not available): account paths (login, register,
// forgotten password, third-party login, phone binding, push token, own profile) and the seed
// accounts named in backend.properties.
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class AccountApi implements Backend.Module {

    @Override
    public void register(Backend backend) {
        seed(backend, "association", Store.ASSOCIATION);
        seed(backend, "court", Store.COURT);
        List<Map<String, Object>> channels = new ArrayList<>();
        for (String name : backend.config().getProperty("channels", "").split(","))
            if (!name.isBlank()) channels.add(Map.of("id", channels.size() + 1, "name", name.trim()));

        // {username (login name or mobile), password}
        backend.post("user/login", c -> {
            User u = c.store().byLogin(c.need("username", "用户名"));
            if (u == null || !c.store().checkPassword(u, c.need("password", "密码")))
                throw new ApiError(Backend.BAD_INPUT, "用户名或密码错误");
            c.startSession(u);
            c.msg("登录成功");
            return u;
        });

        // {username (company only), mobile, password, code, type 1 person / 2 company, invite}
        backend.post("user/register", c -> {
            String mobile = CommonApi.mobile(c, "mobile");
            String password = c.need("password", "密码");
            int type = c.num("type", Store.PERSON);
            if (type != Store.PERSON && type != Store.COMPANY) throw new ApiError(Backend.BAD_INPUT, "注册类型错误");
            String username = type == Store.COMPANY ? c.need("username", "用户名") : mobile;
            if (c.store().byMobile(mobile) != null) throw new ApiError(Backend.BAD_INPUT, "该手机号已注册");
            if (c.store().byLogin(username) != null) throw new ApiError(Backend.BAD_INPUT, "该用户名已被使用");
            User inviter = inviter(c);
            c.store().useCode(mobile, "register", c.need("code", "验证码"));
            User u = c.store().addUser(username, mobile, password, type);
            if (inviter != null) u.inviter = inviter.uid;
            c.startSession(u);
            c.msg("注册成功");
            return null;
        });

        // {mobile, password, code}
        backend.post("user/forget", c -> {
            String mobile = CommonApi.mobile(c, "mobile");
            String password = c.need("password", "新密码");
            User u = c.store().byMobile(mobile);
            if (u == null) throw new ApiError(Backend.BAD_INPUT, "该手机号未注册");
            c.store().useCode(mobile, "forget", c.need("code", "验证码"));
            c.store().setPassword(u, password);
            c.msg("密码已重置");
            return null;
        });

        // {openid, type 1 WeChat / 2 QQ / 3 Sina, face, nickname}: finds or creates the account
        backend.post("user/thirdLogin", c -> {
            String openid = c.need("openid", "openid");
            int type = c.num("type", 0);
            if (type < 1 || type > 3) throw new ApiError(Backend.BAD_INPUT, "登录类型错误");
            User u = c.store().byOpenid(type, openid);
            if (u == null) {
                u = c.store().addUser("", null, null, Store.PERSON); // login name: the mobile, once bound
                u.nickname = c.opt("nickname");
                u.face = c.opt("face");
                u.new_bind.add(new Store.Bind(type, openid, c.opt("nickname")));
            }
            c.startSession(u);
            c.msg("登录成功");
            return u;
        });

        // {mobile, password, code, invite}: gives a third-party account its mobile and password
        backend.post("user-main/bind", c -> {
            User u = c.user();
            if (u.hasMobile()) throw new ApiError(Backend.BAD_INPUT, "已绑定手机号");
            String mobile = CommonApi.mobile(c, "mobile");
            String password = c.need("password", "密码");
            if (c.store().byMobile(mobile) != null) throw new ApiError(Backend.BAD_INPUT, "该手机号已注册");
            User inviter = inviter(c);
            c.store().useCode(mobile, "bind", c.need("code", "验证码"));
            u.mobile = mobile;
            if (u.username.isEmpty()) u.username = mobile;
            c.store().setPassword(u, password);
            if (inviter != null && inviter != u) u.inviter = inviter.uid;
            c.msg("绑定成功");
            return null;
        });

        // registration channels, from the setting "channels"
        backend.post("user/reginfo", c -> Map.of("channel", channels));

        // {token}: MainActivity sends the push device token under "token", the name the session
        // uses; then the session must come in the header "token". A field "device_token" also works.
        backend.post("user-main/forpush", c -> {
            User u = c.user();
            String device = c.opt("device_token");
            if (device.isEmpty() && !c.opt("token").equals(c.sessionToken())) device = c.opt("token");
            if (device.isEmpty()) throw new ApiError(Backend.BAD_INPUT, "缺少设备标识");
            u.deviceToken = device;
            return null;
        });

        // the logged-in user (RPUser)
        backend.post("user-main/my", c -> Map.of("user", c.user()));
    }

    /** The user owning the optional invite code; an unknown code answers 400. */
    private static User inviter(Backend.Call c) {
        String invite = c.opt("invite");
        if (invite.isEmpty()) return null;
        User inviter = c.store().byInvite(invite);
        if (inviter == null) throw new ApiError(Backend.BAD_INPUT, "邀请码不存在");
        return inviter;
    }

    /** An account that can't register in the app, from <role>.username / .password / .nickname. */
    private static void seed(Backend backend, String role, int type) {
        Properties config = backend.config();
        String username = config.getProperty(role + ".username", "").trim();
        String password = config.getProperty(role + ".password", "");
        if (username.isEmpty() || password.isEmpty()) return;
        // the app sends HashUtils.hash(plain): lowercase hex MD5
        User u = backend.store().addUser(username, config.getProperty(role + ".mobile", "").trim(),
                Store.digest("MD5", password.getBytes(StandardCharsets.UTF_8)), type);
        u.nickname = config.getProperty(role + ".nickname", username);
        u.is_verify = Store.VERIFY_DONE;
        System.out.println("[backend] " + role + " account: " + username + " / " + password);
    }
}
