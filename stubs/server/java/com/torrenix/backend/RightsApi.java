// Part of the stand-in for the app's server (not available): rights claims — their types, saving
// a claim, the list and the detail.
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RightsApi implements Backend.Module {
    static final String[] TYPES = {"网络侵权", "盗版复制", "抄袭剽窃", "未经许可使用", "其他侵权"}; // id = index + 1

    /** A claim: the JSON of RightsDetail.Right and WorkList.WorkDate. */
    static final class Right {
        public int right_id, typeid, state;
        public String right_sn, title, typename, content, state_name = "待受理", tel, realname, mobile, addtime;
        transient String uid;
    }

    private final Map<Integer, Right> rights = new LinkedHashMap<>();
    private int next = 1;

    @Override
    public void register(Backend backend) {
        String tel = AppointApi.tel(backend);

        // PreRights: service phone and claim types
        backend.post("user-right/foradd", c -> {
            c.user();
            List<Map<String, Object>> types = new ArrayList<>();
            for (int i = 0; i < TYPES.length; i++) types.add(Map.of("id", i + 1, "value", TYPES[i]));
            return Map.of("tel", tel, "type", types);
        });

        // {typeid, title, content, realname, mobile}
        backend.post("user-right/save", c -> {
            User u = c.user();
            Right r = new Right();
            r.typeid = c.num("typeid", 0);
            if (r.typeid < 1 || r.typeid > TYPES.length) throw new ApiError(Backend.BAD_INPUT, "请选择维权类型");
            r.typename = TYPES[r.typeid - 1];
            r.title = c.need("title", "维权标题");
            r.content = c.need("content", "侵权描述");
            r.realname = c.need("realname", "联系人");
            r.mobile = CommonApi.mobile(c, "mobile");
            r.uid = u.uid;
            r.right_id = next++;
            r.right_sn = Records.serial("WQ", r.right_id);
            r.addtime = Records.now();
            r.tel = tel;
            rights.put(r.right_id, r);
            c.msg("提交成功");
            return null;
        });

        backend.post("user-right/list", c -> {
            User u = c.user();
            return Records.page(c, new ArrayList<>(rights.values()), r -> r.uid.equals(u.uid), r -> r);
        });

        // {right_id}
        backend.post("user-right/detail", c -> {
            User u = c.user();
            Right r = rights.get(Records.id(c, "right_id", "维权编号"));
            if (r == null || !r.uid.equals(u.uid)) throw new ApiError(Backend.NOT_FOUND, "维权记录不存在");
            return Map.of("right", r);
        });
    }
}
