// Part of the stand-in for the app's server (not available): the association's review of paid
// works (approval certifies a work and issues its certificate PDF) and the court searches by
// work and evidence number (association and court accounts).
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Records.Evidence;
import com.torrenix.backend.Records.Work;
import com.torrenix.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AssocCourtApi implements Backend.Module {

    @Override
    public void register(Backend backend) {
        Records r = backend.store().records;

        // {p, ps}: the paid works, those awaiting review last in time order so they come first
        backend.post("assoc-check/list", c -> {
            Records.role(c, Store.ASSOCIATION);
            List<Work> paid = new ArrayList<>(r.works.values());
            paid.removeIf(w -> w.is_pay != 1);
            paid.sort(Comparator.comparing((Work w) -> w.state == 0)); // stable: then by filing
            return Records.page(c, paid, w -> true, w -> w.view(c));
        });

        // {works_id}
        backend.post("assoc-check/detail", c -> {
            Records.role(c, Store.ASSOCIATION);
            return Map.of("works", paidWork(r, Records.id(c, "works_id", "作品编号")).view(c));
        });

        // {works_id, state 1 approve / 2 reject, reason (required to reject)}
        backend.post("assoc-check/handle", c -> {
            Records.role(c, Store.ASSOCIATION);
            Work w = paidWork(r, Records.id(c, "works_id", "作品编号"));
            int state = c.num("state", 0);
            if (state != 1 && state != 2) throw new ApiError(Backend.BAD_INPUT, "审核结果错误");
            if (w.state != 0) throw new ApiError(Backend.BAD_INPUT, "该作品已审核");
            String reason = state == 2 ? c.need("reason", "驳回原因") : c.opt("reason");
            User owner = r.store.user(w.uid);
            w.state = state;
            w.reason = reason;
            if (state == 1) {
                w.cert_state = 1;
                w.certKey = r.certificate("certificates/works-" + w.works_sn + ".pdf", "作品登记证书",
                        "作品名称：" + w.work_name, "No. " + w.works_sn, "著作权人：" + w.view(c).realname,
                        "申请人：" + Records.name(owner), "作品类别：" + w.catname, "创作完成时间：" + w.fin_time, "Registered " + w.addtime,
                        "Certified " + Records.now(), "SHA-1 " + WorksApi.fileHash(r, w.file_url));
                r.message(owner, "您的作品《" + w.work_name + "》已通过审核，登记号 " + w.works_sn + "，可下载登记证书");
            } else {
                r.message(owner, "您的作品《" + w.work_name + "》未通过审核，原因：" + reason);
            }
            c.msg(state == 1 ? "审核通过" : "已驳回");
            return null;
        });

        // {works_sn}: a paid work by its number
        backend.post("court/works", c -> {
            Records.role(c, Store.ASSOCIATION, Store.COURT);
            String sn = c.need("works_sn", "作品登记号");
            for (Work w : r.works.values()) if (w.is_pay == 1 && w.works_sn.equalsIgnoreCase(sn)) return Map.of("works", w.view(c));
            throw new ApiError(Backend.NOT_FOUND, "未找到登记号为" + sn + "的作品");
        });

        // {ev_sn}: paid evidence by its number
        backend.post("court/evidence", c -> {
            Records.role(c, Store.ASSOCIATION, Store.COURT);
            String sn = c.need("ev_sn", "保全编号");
            for (Evidence e : r.evidence.values()) if (e.is_pay == 1 && e.ev_sn.equalsIgnoreCase(sn)) return Map.of("evidence", e.view(c));
            throw new ApiError(Backend.NOT_FOUND, "未找到编号为" + sn + "的保全记录");
        });
    }

    private static Work paidWork(Records r, int id) {
        Work w = r.works.get(id);
        if (w == null || w.is_pay != 1) throw new ApiError(Backend.NOT_FOUND, "作品不存在");
        return w;
    }
}
