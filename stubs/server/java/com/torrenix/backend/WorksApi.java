// Part of the stand-in for the app's server (not available): works paths — the works index and
// its fixed catalogue of categories, public lists and details, filing a work with its copyright
// holders, paying for it from the balance, the owner's works and paper certificate requests.
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Backend.Call;
import com.torrenix.backend.Records.Work;
import com.torrenix.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WorksApi implements Backend.Module {
    /** Saving periods of a filing: {payid, years, yuan}. */
    static final int[][] PRICES = {{1, 1, 30}, {2, 3, 80}, {3, 5, 120}, {4, 10, 200}};
    static final String[] FILE_TYPES = {"", "图片", "视频", "音频", "文件", "文字"};
    /** The categories: name, the file types (1 image … 5 text) it takes, description. cid = row + 1. */
    static final String[][] CATEGORIES = {
            {"文字作品", "45", "小说、诗词、散文、论文等以文字形式表现的作品"},
            {"音乐作品", "3", "歌曲、乐曲等能够演唱或者演奏的作品"},
            {"美术作品", "1", "绘画、书法、雕塑等以线条、色彩构成的作品"},
            {"摄影作品", "1", "借助器械在感光材料或者其他介质上记录客观物体形象的作品"},
            {"视听作品", "2", "电影、电视剧、短视频等由一系列画面组成的作品"},
            {"图形作品", "14", "工程设计图、产品设计图、地图、示意图等"},
            {"曲艺作品", "23", "相声、小品、评书等以说唱为主要形式表演的作品"},
            {"戏剧作品", "235", "话剧、歌剧、地方戏等供舞台演出的作品"},
            {"舞蹈作品", "2", "通过连续的动作、姿势、表情等表现思想情感的作品"},
            {"建筑作品", "14", "以建筑物或者构筑物形式表现的有审美意义的作品"},
            {"模型作品", "14", "为展示、试验或者观测等用途制作的立体作品"},
            {"计算机软件", "45", "计算机程序及其有关文档"},
            {"其他作品", "12345", "符合作品特征的其他智力成果"}};
    static final int GRID = 8; // categories in the works tab's grid; the rest are its tags

    /** A copyright holder the user keeps for filings: the JSON of WorksAuthor (and its id). */
    static final class Holder {
        public int id;
        public String typeid, card_type, card_no, people_name, country, province, city, situation;
        transient String uid;
    }

    private final Map<Integer, Holder> holders = new LinkedHashMap<>();
    private final List<Map<String, Object>> certRequests = new ArrayList<>(); // paper certificates

    @Override
    public void register(Backend backend) {
        Records r = backend.store().records;
        for (int i = 0; i < CATEGORIES.length; i++) r.art("art/category-" + (i + 1) + ".png", i);

        // the works tab: banner (the news articles), the category grid and the other categories as tags
        backend.post("works", c -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (int i = 0; i < Math.min(3, NewsApi.ARTICLES.length); i++)
                ads.add(Map.of("ad_name", NewsApi.ARTICLES[i][0], "ad_url", NewsApi.pageUrl(c, "article/" + (i + 1)),
                        "picture", c.fileUrl(NewsApi.picture(r, i))));
            List<Map<String, Object>> all = categories(c, 0);
            return Map.of("ad", ads, "category", all.subList(0, GRID), "more", all.subList(GRID, all.size()));
        });

        // {cid}: WorksHeader
        backend.post("works/category", c -> Map.of("category", category(c, id(c))));

        // {cid, p, ps}: the approved, open works of a category
        backend.post("works/list", c -> {
            int cid = id(c);
            category(c, cid);
            return Records.page(c, new ArrayList<>(r.works.values()), w -> w.cid == cid && w.isPublic(), w -> w.view(c));
        });

        // {works_id}: an approved, open work (or the caller's own)
        backend.post("works/detail", c -> {
            User u = Records.optUser(c);
            Work w = r.works.get(Records.id(c, "works_id", "作品编号"));
            if (w == null || !w.isPublic() && (u == null || !u.uid.equals(w.uid)))
                throw new ApiError(Backend.NOT_FOUND, "作品不存在或未公开");
            return Map.of("works", w.view(c));
        });

        // {file_type}: the categories that take the file type, and the user's certification data
        backend.post("works/foradd", c -> {
            User u = c.user();
            int type = fileType(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_verify", String.valueOf(u.is_verify));
            data.put("category", categories(c, type));
            data.put("verify", verifyData(r, u));
            return data;
        });

        // {file_type, file_url, cid, work_name, fin_time, is_publish, publish_time, is_open, people (holder ids), remark}
        backend.post("works/save", c -> {
            User u = c.user();
            if (u.is_verify == Store.VERIFY_NONE || u.is_verify == Store.VERIFY_REJECTED)
                throw new ApiError(Backend.VERIFY_REQUIRED, "请先完成实名认证");
            Work w = new Work();
            w.file_type = fileType(c);
            if (w.file_type == 0) throw new ApiError(Backend.BAD_INPUT, "文件类型错误");
            w.file_url = c.need("file_url", "文件地址");
            w.size = r.store.file(r.uploaded(c, "file_url")).length;
            w.work_name = c.need("work_name", "作品名称");
            if (w.work_name.length() > 100) throw new ApiError(Backend.BAD_INPUT, "作品名称过长");
            w.cid = c.num("cid", 0);
            if (w.cid < 1 || w.cid > CATEGORIES.length) throw new ApiError(Backend.BAD_INPUT, "请选择作品分类");
            if (!CATEGORIES[w.cid - 1][1].contains(String.valueOf(w.file_type)))
                throw new ApiError(Backend.BAD_INPUT, CATEGORIES[w.cid - 1][0] + "不能登记" + FILE_TYPES[w.file_type] + "文件");
            w.catname = CATEGORIES[w.cid - 1][0];
            w.fin_time = c.opt("fin_time");
            w.is_publish = "1".equals(c.opt("is_publish")) ? 1 : 0;
            w.publish_time = w.is_publish == 1 ? c.need("publish_time", "发表时间") : "";
            w.is_open = "1".equals(c.opt("is_open")) ? 1 : 0;
            w.remark = c.opt("remark");
            List<String> names = new ArrayList<>();
            for (String token : c.opt("people").split(",")) {
                if (token.isBlank()) continue;
                Holder h = holderByIdOrName(u, token.trim());
                if (h == null) throw new ApiError(Backend.BAD_INPUT, "著作权人不存在：" + token.trim());
                if (!names.contains(h.people_name)) names.add(h.people_name);
            }
            w.holders = String.join("、", names);
            w.uid = u.uid;
            w.works_id = r.next("work");
            w.works_sn = Records.serial("ZP", w.works_id);
            w.addtime = Records.now();
            r.works.put(w.works_id, w);
            c.msg("登记成功");
            return Records.prepay(u, PRICES, w.size, "works_id", String.valueOf(w.works_id));
        });

        // {works_id}: the saving-period options of an unpaid own work
        backend.post("works/getpay", c -> {
            User u = c.user();
            Work w = unpaid(r, c, u);
            return Records.prepay(u, PRICES, w.size, "works_id", String.valueOf(w.works_id));
        });

        // {works_id, payid, score 0/1}: pays from the balance; the work goes to review
        backend.post("works/pay", c -> {
            User u = c.user();
            Work w = unpaid(r, c, u);
            int[] price = Records.price(c, PRICES);
            r.charge(u, price[2], "1".equals(c.opt("score")), "作品登记《" + w.work_name + "》" + price[1] + "年");
            w.is_pay = 1;
            w.years = price[1];
            w.maintainKey = r.certificate("certificates/maintain-" + w.works_sn + ".pdf", "作品存证证明",
                    "作品名称：" + w.work_name, "No. " + w.works_sn, "著作权人：" + w.view(c).realname,
                    "SHA-1 " + fileHash(r, w.file_url),
                    "保存年限：" + w.years + "年", "Date " + Records.now());
            r.message(u, "作品《" + w.work_name + "》已支付，等待版权协会审核");
            c.msg("支付成功");
            return null;
        });

        // {id (when editing), typeid, card_type, card_no, people_name, country, province, city, situation}
        backend.post("works/people", c -> {
            User u = c.user();
            Holder h = c.opt("id").isEmpty() ? new Holder() : holder(c, u);
            String typeid = c.need("typeid", "著作权人类型"), cardType = c.need("card_type", "证件类型");
            if (!typeid.matches("[12]")) throw new ApiError(Backend.BAD_INPUT, "著作权人类型错误");
            if (!cardType.matches("[1-6]")) throw new ApiError(Backend.BAD_INPUT, "证件类型错误");
            String name = c.need("people_name", "著作权人名称"), cardNo = c.need("card_no", "证件号码");
            for (Holder o : holders.values())
                if (o != h && o.uid.equals(u.uid) && o.people_name.equals(name))
                    throw new ApiError(Backend.BAD_INPUT, "已有同名著作权人");
            h.typeid = typeid;
            h.card_type = cardType;
            h.people_name = name;
            h.card_no = cardNo;
            h.country = c.need("country", "国籍");
            h.province = c.opt("province");
            h.city = c.opt("city");
            h.situation = "1".equals(c.opt("situation")) ? "1" : "0";
            if (h.uid == null) {
                h.uid = u.uid;
                h.id = r.next("holder");
                holders.put(h.id, h);
            }
            c.msg("保存成功");
            return Map.of("id", String.valueOf(h.id));
        });

        // {id}: an own holder (WorksAuthor)
        backend.post("works/peopleInfo", c -> holder(c, c.user()));

        // {p, ps}: the user's works, newest first
        backend.post("user-works/list", c -> {
            User u = c.user();
            return Records.page(c, new ArrayList<>(r.works.values()), w -> w.uid.equals(u.uid), w -> w.view(c));
        });

        backend.post("user-works/detail", c -> Map.of("works", own(r, c, c.user()).view(c)));

        // {works_id}: an unpaid or rejected own work
        backend.post("user-works/delete", c -> {
            Work w = own(r, c, c.user());
            if (w.is_pay == 1 && w.state != 2) throw new ApiError(Backend.BAD_INPUT, "该作品不能删除");
            r.works.remove(w.works_id);
            c.msg("删除成功");
            return null;
        });

        // {works_id, realname, mobile, address}: a paper certificate of a certified work, paid from the balance
        backend.post("user-works/certificate", c -> {
            User u = c.user();
            Work w = own(r, c, u);
            if (w.is_pay != 1 || w.state != 1) throw new ApiError(Backend.BAD_INPUT, "作品尚未通过审核");
            if (w.cert_state == 2) throw new ApiError(Backend.BAD_INPUT, "已申请过纸质证书");
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("realname", c.need("realname", "收件人"));
            req.put("mobile", CommonApi.mobile(c, "mobile"));
            req.put("address", c.need("address", "收件地址"));
            r.charge(u, Records.CERT_FEE, false, "纸质证书《" + w.work_name + "》");
            w.cert_state = 2;
            req.put("uid", u.uid);
            req.put("works_id", String.valueOf(w.works_id));
            req.put("works_sn", w.works_sn);
            req.put("work_name", w.work_name);
            req.put("catname", w.catname);
            req.put("addtime", Records.now());
            req.put("state", 0);
            req.put("state_name", "待寄送");
            certRequests.add(req);
            c.msg("申请成功");
            return null;
        });

        // {p, ps}: the user's paper certificate requests
        backend.post("user-works/certlist", c -> {
            User u = c.user();
            return Records.page(c, certRequests, q -> u.uid.equals(q.get("uid")), q -> q);
        });
    }

    private static int id(Call c) {
        return Records.id(c, "cid", "分类");
    }

    /** file_type 1 image … 5 text; 0 when absent. */
    private static int fileType(Call c) {
        int t = c.num("file_type", 0);
        if (t < 0 || t >= FILE_TYPES.length) throw new ApiError(Backend.BAD_INPUT, "文件类型错误");
        return t;
    }

    /** The categories that take the file type (all for 0), as WorksIndex.CategoryBean. */
    private static List<Map<String, Object>> categories(Call c, int fileType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++)
            if (fileType == 0 || CATEGORIES[i][1].contains(String.valueOf(fileType))) list.add(category(c, i + 1));
        return list;
    }

    /** A category as WorksIndex.CategoryBean and WorksHeader.WorksCategoryDetail read it; unknown: 404. */
    private static Map<String, Object> category(Call c, int cid) {
        if (cid < 1 || cid > CATEGORIES.length) throw new ApiError(Backend.NOT_FOUND, "分类不存在");
        String picture = c.fileUrl("art/category-" + cid + ".png");
        return Map.of("cid", cid, "catname", CATEGORIES[cid - 1][0], "thumb", picture, "picture", picture,
                "catdesc", CATEGORIES[cid - 1][2]);
    }

    /** The user's certification data (WorksType.VerifyData) for prefilling a holder; null if never sent. */
    static Map<String, Object> verifyData(Records r, User u) {
        Records.Verify v = r.verifications.get(u.uid);
        if (v == null || u.is_verify != Store.VERIFY_PENDING && u.is_verify != Store.VERIFY_DONE) return null;
        boolean company = u.user_type == Store.COMPANY;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_type", company ? 2 : 1);
        data.put("card_type", company ? 6 : v.card_type);
        data.put("country", "中国");
        data.put("province", v.province);
        data.put("city", v.city);
        data.put("people_name", company ? v.company_name : v.realname);
        data.put("card_no", company ? v.code_no : v.card_no);
        return data;
    }

    private Holder holder(Call c, User u) {
        Holder h = holders.get(Records.id(c, "id", "著作权人"));
        if (h == null || !h.uid.equals(u.uid)) throw new ApiError(Backend.NOT_FOUND, "著作权人不存在");
        return h;
    }

    /** The user's holder with this id, or else with this name. */
    private Holder holderByIdOrName(User u, String token) {
        for (Holder h : holders.values()) if (h.uid.equals(u.uid) && String.valueOf(h.id).equals(token)) return h;
        for (Holder h : holders.values()) if (h.uid.equals(u.uid) && h.people_name.equals(token)) return h;
        return null;
    }

    /** SHA-1 of the stored file the URL names ("" if it is gone). */
    static String fileHash(Records r, String url) {
        String key = r.fileKey(url);
        return key == null ? "" : Store.digest("SHA-1", r.store.file(key));
    }

    static Work own(Records r, Call c, User u) {
        Work w = r.works.get(Records.id(c, "works_id", "作品编号"));
        if (w == null || !w.uid.equals(u.uid)) throw new ApiError(Backend.NOT_FOUND, "作品不存在");
        return w;
    }

    private static Work unpaid(Records r, Call c, User u) {
        Work w = own(r, c, u);
        if (w.is_pay == 1) throw new ApiError(Backend.BAD_INPUT, "该作品已支付");
        return w;
    }
}
