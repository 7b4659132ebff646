// Part of the stand-in for the app's server (not available): its own fixed catalogue of news
// articles, share contents, the version check with a downloadable update package, and the simple
// web pages these link to (/pages/article/<n>, /pages/works/<id>, /pages/app).
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Backend.Call;
import com.torrenix.backend.Records.Work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class NewsApi implements Backend.Module {
    /** title, intro, body, date. */
    static final String[][] ARTICLES = {
            {"作品登记流程指南", "上传作品、填写登记信息、支付保存年限，审核通过后即可下载登记证书。",
                    "第一步：在首页点击“作品登记”，选择作品类型并上传文件。第二步：填写作品名称、分类、创作完成时间和著作权人。第三步：选择保存年限并支付。第四步：版权协会审核通过后，在“我的作品”中下载登记证书。",
                    "2024-03-01"},
            {"什么是电子数据保全", "对网页、图片、音视频等电子数据进行固定，形成可核验的保全记录。",
                    "电子数据保全是在数据产生后及时计算其摘要并记录时间、地点等信息，形成保全证书。保全后的数据可以申请鉴定报告，用于维权时作为证据材料。",
                    "2024-03-08"},
            {"发现侵权怎么办", "通过实时维权提交侵权线索，工作人员会与您联系。",
                    "发现作品被侵权时，请在“其他服务—实时维权”中选择侵权类型并描述侵权情况，留下联系方式。维权前建议先对侵权页面进行电子数据保全。",
                    "2024-03-15"},
            {"实名认证说明", "个人用户提交身份证件，企业用户提交营业执照，审核期间可以登记作品。",
                    "为保证登记信息真实有效，登记作品前需完成实名认证。个人用户请上传证件正反面照片，企业用户请上传营业执照照片并填写统一社会信用代码。",
                    "2024-03-22"}};

    private String version, notes, updateKey;

    @Override
    public void register(Backend backend) {
        Records r = backend.store().records;
        for (int i = 0; i < ARTICLES.length; i++) picture(r, i);
        version = backend.config().getProperty("update.version", "1.5.0").trim();
        notes = backend.config().getProperty("update.content", "").trim();
        // The key ends in .apk, but updatePackage builds a zip holding only README.txt, which
        // Android's package installer cannot install.
        updateKey = "apk/ecopyright-" + version + ".apk";
        r.store.putFile(updateKey, updatePackage(version, notes));

        // {p, ps}: the articles, newest first
        backend.post("article/list", c -> {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < ARTICLES.length; i++) ids.add(i);
            return Records.page(c, ids, i -> true, i -> Map.of("title", ARTICLES[i][0], "intro", ARTICLES[i][1],
                    "addtime", ARTICLES[i][3], "picture", c.fileUrl(picture(r, i)), "url", pageUrl(c, "article/" + (i + 1))));
        });

        // {type 1 the app / 2 a work, id}: what to share (RPShare)
        backend.post("common/share", c -> {
            int type = c.num("type", 0);
            if (type == 1)
                return Map.of("share", Map.of("title", "版权登记", "content", "作品登记、电子数据保全、在线维权，一站完成。",
                        "img", "", "url", pageUrl(c, "app")));
            if (type != 2) throw new ApiError(Backend.BAD_INPUT, "分享类型错误");
            Work w = r.works.get(Records.id(c, "id", "作品编号"));
            if (w == null || w.is_pay != 1 || w.state != 1) throw new ApiError(Backend.NOT_FOUND, "作品不存在或未通过审核");
            return Map.of("share", Map.of("title", w.work_name, "content", w.remark.isEmpty() ? w.catname : w.remark,
                    "img", w.file_type == 1 ? w.file_url : "", "url", pageUrl(c, "works/" + w.works_id)));
        });

        // the newest version (setting update.version) and its package
        backend.post("common/checkupdate", c -> Map.of("version", version, "content", notes, "isupdate", 0,
                "donwload", c.fileUrl(updateKey)));

        backend.raw("/pages/", ex -> {
            String[] path = ex.getRequestURI().getPath().substring("/pages/".length()).split("/");
            String html;
            synchronized (backend.store()) {
                html = page(r, path);
            }
            byte[] body = (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8);
            Backend.send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", body);
        });
    }

    /** The placeholder picture of article i. */
    static String picture(Records r, int i) {
        return r.art("art/article-" + (i + 1) + ".png", i + 5);
    }

    static String pageUrl(Call c, String path) {
        return "http://" + c.host() + "/pages/" + path;
    }

    private static String page(Records r, String[] path) {
        try {
            if (path[0].equals("app"))
                return html("版权登记", "作品登记、电子数据保全、预约取证、在线维权。");
            int n = Integer.parseInt(path[1]);
            if (path[0].equals("article") && n >= 1 && n <= ARTICLES.length)
                return html(ARTICLES[n - 1][0], ARTICLES[n - 1][3], ARTICLES[n - 1][2]);
            Work w = path[0].equals("works") ? r.works.get(n) : null;
            if (w != null && w.is_pay == 1 && w.state == 1)
                return html(w.work_name, "登记号：" + w.works_sn, "分类：" + w.catname, "登记时间：" + w.addtime, w.remark);
        } catch (RuntimeException e) {
            // malformed path: not found
        }
        return null;
    }

    private static String html(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String p : paragraphs) sb.append("<p>").append(escape(p)).append("</p>");
        return sb.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small zip standing for the update package. */
    private static byte[] updatePackage(String version, String notes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(String.join("\n", Arrays.asList("Update package " + version + " (stand-in server)", notes))
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
