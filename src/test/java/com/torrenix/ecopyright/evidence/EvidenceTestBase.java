package com.torrenix.ecopyright.evidence;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.qiniu.android.storage.UploadManager;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ScsApplication;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.Order;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.RPPay;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.works.RPEvid;
import com.torrenix.ecopyright.utils.HashUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the evidence area's tests: accounts, uploads, balance and evidence made through the app's calls. */
abstract class EvidenceTestBase extends AppTest {

    /** A 1×1 PNG picture. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** A tenth of a second of silence as an 8 kHz, 8-bit mono WAV. */
    static byte[] wav() {
        int samples = 800;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    protected User login(String username, String password) {
        Request login = new Request();
        login.put("username", username);
        login.put("password", HashUtils.hash(password));
        Response<User> response = UserCenter.login(login.getRequest()).toBlocking().single();
        assertOk(response);
        response.getData().save();
        return response.getData();
    }

    /** Uploads the bytes as the app does (Qiniu token, then the upload) and returns the file's URL. */
    protected String upload(String name, byte[] bytes) throws Exception {
        File file = new File(ScsApplication.getInstance().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        Qiniu qiniu = Common.getQiniuToken(new Request().getRequest()).toBlocking().single().getData();
        boolean[] ok = new boolean[2];
        new UploadManager().put(file, name, qiniu.getToken(), (key, info, res) -> {
            ok[0] = true;
            ok[1] = info.isOK();
        }, null);
        waitFor(() -> ok[0]);
        assertTrue(ok[1]);
        return qiniu.getDomain() + name;
    }

    /** Recharges the current user's balance by Alipay, with the payment stand-in set paid for this call. */
    protected void recharge(int money) {
        Request r = new Request();
        r.put("payid", 2);
        r.put("money", money);
        Response<Order> order = UserCenter.recharge(r.getRequest()).toBlocking().single();
        assertOk(order);
        Request p = new Request();
        p.put("order_sn", order.getData().getOrder_sn());
        Response<RPPay> pay = UserCenter.doPay(p.getRequest()).toBlocking().single();
        assertOk(pay);
        PayTask.setPaidForTests(true);
        try {
            assertTrue(new PayTask(null).pay(pay.getData().getPay(), true).contains("{9000}"));
        } finally {
            PayTask.setPaidForTests(false);
        }
    }

    /** Saves evidence of an uploaded file as the current user; returns its ev_id. */
    protected String saveEvidence(String title, int fileType, String url) {
        Request r = new Request();
        r.put("file_type", fileType);
        r.put("file_url", url);
        r.put("title", title);
        r.put("remark", "说明");
        r.put("address", "人民广场");
        Response<RPEvid> saved = WorksCenter.evidenceSave(r.getRequest()).toBlocking().single();
        assertOk(saved);
        return String.valueOf(saved.getData().getEv_id());
    }

    /** The dialog now showing. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps a view after the half second a repeated tap needs. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the open save-period dialog, picks the first period and submits. */
    protected static void payFirstPeriod() {
        Dialog d = dialog();
        RecyclerView list = (RecyclerView) d.findViewById(R.id.xrv);
        waitFor(() -> list.findViewById(R.id.checkBox) != null);
        tap(list.findViewById(R.id.checkBox));
        tap(d.findViewById(R.id.dg_submit));
    }

    /** Lays a list out and waits until its adapter holds the given number of rows. */
    protected static void waitForRows(RecyclerView list, int rows) {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
    }
}
