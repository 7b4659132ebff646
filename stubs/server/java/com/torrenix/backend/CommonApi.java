// Part of the stand-in for the app's server (not available): Common paths (SMS verify codes).
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;

import java.util.Set;

final class CommonApi implements Backend.Module {
    static final Set<String> CODE_TYPES = Set.of("register", "forget", "bind", "old", "change");

    @Override
    public void register(Backend backend) {
        // {mobile, type}: "sends" a fresh code by printing it to the console
        backend.post("common/getverifycode", c -> {
            String mobile = mobile(c, "mobile");
            String type = c.need("type", "验证码类型");
            if (!CODE_TYPES.contains(type)) throw new ApiError(Backend.BAD_INPUT, "验证码类型错误");
            boolean known = c.store().byMobile(mobile) != null;
            if (known && (type.equals("register") || type.equals("bind") || type.equals("change")))
                throw new ApiError(Backend.BAD_INPUT, "该手机号已注册");
            if (!known && (type.equals("forget") || type.equals("old")))
                throw new ApiError(Backend.BAD_INPUT, "该手机号未注册");
            System.out.println("[sms] " + mobile + " " + type + " " + c.store().issueCode(mobile, type));
            c.msg("验证码已发送");
            return null;
        });
    }

    /** A required mobile field: 11 digits starting with 1, else 400. */
    static String mobile(Backend.Call c, String field) {
        String mobile = c.need(field, "手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(Backend.BAD_INPUT, "手机号格式不正确");
        return mobile;
    }
}
