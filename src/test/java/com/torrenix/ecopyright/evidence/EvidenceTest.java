/*
 * Tests the evidence screens against the test backend: self-service evidence with location, the
 * user's evidence list, the evidence detail with paying, certificate and report downloads, voice
 * playback, report requests, and paging that recovers from a failed load. Server state is prepared
 * through the app's own HTTP calls via EvidenceTestBase and read back through them, for example
 * firstEvidence. The location fix and the API base URL come from system properties. Each test sets
 * and restores them, so they do not leak into later tests. Each test registers its own mobile, so
 * server data never mixes between tests.
 */
package com.torrenix.ecopyright.evidence;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.EvidDetail;
import com.torrenix.ecopyright.ui.PDFViewerActivity;
import com.torrenix.ecopyright.ui.works.FundsEmptyActivity;
import com.torrenix.ecopyright.ui.works.ReqEvidActivity;
import com.torrenix.ecopyright.ui.works.evid.EvidDetailActivity;
import com.torrenix.ecopyright.ui.works.evid.EvidSelfActivity;
import com.torrenix.ecopyright.ui.works.evid.MyEvidApplyListActivity;
import com.torrenix.ecopyright.ui.works.evid.MyEvidenceListActivity;
import com.torrenix.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: self-service evidence, my evidence, its detail and paying, evidence reports. */
public class EvidenceTest extends EvidenceTestBase {

    /**
     * Reads the user's first evidence, as the server stores it, from page 1 of myevidList. It
     * throws if the list is empty.
     */
    private EvidDetail.Evidence firstEvidence() {
        Request r = new Request();
        r.put("p", 1);
        return WorksCenter.myevidList(r.getRequest()).toBlocking().single().getData().getList().get(0);
    }

    @Test
    public void selfEvidenceIsSavedWithNameAndLocationAndNoBalanceEndsAtFundsEmpty() throws Exception {
        registerAndLogin("13900000001", "secret1");
        String url = upload("photo.png", PNG);
        // The screen takes its location fix from this property; it is cleared in finally so later
        // tests start without one.
        System.setProperty("amap.location", "31.2304,121.4737,人民广场");
        try {
            // DATA carries the uploaded URL, HINT the file size in bytes, and TYPE the file type,
            // 1 for this picture.
            EvidSelfActivity self = start(EvidSelfActivity.class, new Intent()
                    .putExtra("DATA", url).putExtra("HINT", (long) PNG.length).putExtra("TYPE", 1));
            waitFor(() -> "人民广场".equals(text(self, R.id.txt_location)));
            ((EditText) self.findViewById(R.id.edt_name)).setText("合同照片");
            ((EditText) self.findViewById(R.id.edt_remark)).setText("签约现场");
            click(self, R.id.btn_submit);
            // Submitting already saves the evidence as unpaid ("0") before the pay dialog is
            // answered.
            Dialog pay = payDialog();

            EvidDetail.Evidence held = firstEvidence();
            assertEquals("合同照片", held.title);
            assertEquals("签约现场", held.remark);
            assertEquals("人民广场", held.address);
            assertEquals("0", held.is_pay);

            payFirstPeriod(pay);
            // With no balance, paying leads to the funds-empty screen and the evidence stays
            // unpaid.
            waitStarted(self, FundsEmptyActivity.class);
            assertEquals("0", firstEvidence().is_pay);
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void myEvidenceListShowsOwnEvidenceAndOpensDetailAndReports() throws Exception {
        registerAndLogin("13900000002", "secret1");
        String id = saveEvidence("录音证据", 3, upload("voice.wav", wav(100)));
        MyEvidenceListActivity list = start(MyEvidenceListActivity.class);
        XRecyclerView rv = (XRecyclerView) list.findViewById(R.id.recyclerView);
        waitForRows(rv, 1);
        TextView title = (TextView) rv.findViewById(R.id.txt_title);
        assertEquals("录音证据", title.getText().toString());
        // A new evidence shows as unpaid ("未支付") in the list.
        assertEquals("未支付", ((TextView) rv.findViewById(R.id.txt_state)).getText().toString());

        // A pull refresh must finish and leave the same single row.
        rv.refresh();
        waitFor(() -> !rv.isRefreshing());
        waitForRows(rv, 1);

        // The row is tapped through the title's parent; its intent must carry this evidence's id
        // as DATA.
        tap((View) rv.findViewById(R.id.txt_title).getParent());
        assertEquals(id, startedIntent(list, EvidDetailActivity.class).getStringExtra("DATA"));
        // The bar's right text button opens the report-request list.
        tap(list.getTitleBar().getRightTextButton());
        startedIntent(list, MyEvidApplyListActivity.class);
    }

    @Test
    public void paidEvidenceDetailOpensItsCertificate() throws Exception {
        registerAndLogin("13900000003", "secret1");
        String id = saveEvidence("合同照片", 1, upload("photo.png", PNG));
        // The balance is topped up before the detail opens, so the payment below succeeds.
        paidRecharge(100);
        EvidDetailActivity detail = start(EvidDetailActivity.class, new Intent().putExtra("DATA", id));
        // "立即支付" in the state field means the detail loaded the evidence as unpaid.
        waitFor(() -> "立即支付".equals(text(detail, R.id.txt_state)));
        assertEquals("证据详情", text(detail, R.id.txt_bar_title));
        assertEquals("合同照片", text(detail, R.id.txt_title));
        assertEquals("人民广场", text(detail, R.id.item_address));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_image).getVisibility());

        tap(detail.findViewById(R.id.txt_state));
        payFirstPeriod(payDialog());
        waitForToast("支付成功");
        waitFor(() -> "已支付".equals(text(detail, R.id.txt_state)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cert).getVisibility());

        tap(detail.findViewById(R.id.item_maintain));
        String path = waitStarted(detail, PDFViewerActivity.class).getStringExtra("DATA");
        // The maintain item downloads a PDF. Reading it as ISO-8859-1 maps each byte to one char,
        // so the "%PDF" header check is exact.
        assertTrue(new String(Files.readAllBytes(Paths.get(path)), "ISO-8859-1").startsWith("%PDF"));

        tap(detail.findViewById(R.id.item_certificate));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件已保存"));
        // The toast starts with "文件已保存", which is 5 chars, so substring(5) is the saved path. The
        // file must equal the uploaded PNG.
        assertArrayEquals(PNG, Files.readAllBytes(Paths.get(ShadowToast.getTextOfLatestToast().substring(5))));
    }

    @Test
    public void payOptionsFailingToLoadCloseTheLoadingView() throws Exception {
        registerAndLogin("13900000004", "secret1");
        String id = saveEvidence("合同照片", 1, upload("photo.png", PNG));
        EvidDetailActivity detail = start(EvidDetailActivity.class, new Intent().putExtra("DATA", id));
        waitFor(() -> "立即支付".equals(text(detail, R.id.txt_state)));
        // With the backend stopped, loading the pay options fails; after the error toast the
        // loading dialog must no longer show.
        backend.stop();
        tap(detail.findViewById(R.id.txt_state));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reportRequestIsRefusedWithoutAddressAndAcceptedWhenFull() throws Exception {
        registerAndLogin("13900000005", "secret1");
        String id = paidEvidence();
        EvidDetailActivity detail = start(EvidDetailActivity.class, new Intent().putExtra("DATA", id));
        waitFor(() -> "申请鉴定报告".equals(text(detail, R.id.txt_cert_state)));
        tap(detail.findViewById(R.id.goapply));
        ReqEvidActivity req = start(ReqEvidActivity.class, startedIntent(detail, ReqEvidActivity.class));
        // The fee starts at 30.0. The two plus taps take it to 40.0, and the mail box adds 10.0
        // more, giving 50.0.
        waitFor(() -> text(req, R.id.txt_fee).equals("费用：¥30.0"));
        tap(req.findViewById(R.id.tv_plus));
        tap(req.findViewById(R.id.tv_plus));
        assertEquals("费用：¥40.0", text(req, R.id.txt_fee));
        tap(req.findViewById(R.id.cb_mail));
        assertEquals("费用：¥50.0", text(req, R.id.txt_fee));

        ((EditText) req.findViewById(R.id.item_name).findViewById(R.id.edit)).setText("张三");
        ((EditText) req.findViewById(R.id.mobile).findViewById(R.id.edit)).setText("13900000005");
        tap(req.findViewById(R.id.btnSubmit));
        // A missing recipient address is refused on the screen, which stays open.
        waitForToast("请输入收件地址");
        assertFalse(req.isFinishing());

        ((EditText) req.findViewById(R.id.item_address).findViewById(R.id.edit)).setText("上海市人民大道1号");
        tap(req.findViewById(R.id.btnSubmit));
        waitForToast("支付成功");
        assertTrue(req.isFinishing());
        // After the report is paid, the capital total read from the server must be 40.0.
        assertEquals(40.0, Double.parseDouble(UserCenter.userCapitalInfo(new Request().getRequest())
                .toBlocking().single().getData().getTotal()), 0.001);

        MyEvidApplyListActivity reports = start(MyEvidApplyListActivity.class);
        XRecyclerView rv = (XRecyclerView) reports.findViewById(R.id.xrv_works);
        waitForRows(rv, 1);
        // The new request appears in the report list as being processed ("受理中").
        assertEquals("受理中", ((TextView) rv.findViewById(R.id.state_text)).getText().toString());
    }

    @Test
    public void aFailedFixKeepsLocatingUntilAFixComes() throws Exception {
        registerAndLogin("13900000006", "secret1");
        EvidSelfActivity self = start(EvidSelfActivity.class, new Intent()
                .putExtra("DATA", upload("photo.png", PNG)).putExtra("HINT", (long) PNG.length).putExtra("TYPE", 1));
        // Idling before the property is set makes the first fix attempt fail. The two seconds of
        // main-looper time then let a later attempt read the fix.
        idle();
        System.setProperty("amap.location", "31.2304,121.4737,人民广场");
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> "人民广场".equals(text(self, R.id.txt_location)));
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void aVoiceRecordPlaysAgainAfterPaying() throws Exception {
        registerAndLogin("13900000007", "secret1");
        String id = saveEvidence("录音证据", 3, upload("voice.wav", wav(100)));
        paidRecharge(100);
        // Registers a 500 ms clip for the evidence's file URL, so shadow players created for it
        // can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(firstEvidence().file_url), new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every player created, so the test can check the newest one and that the older
        // ones ended.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        EvidDetailActivity detail = start(EvidDetailActivity.class, new Intent().putExtra("DATA", id));
        waitFor(() -> "立即支付".equals(text(detail, R.id.txt_state)));
        tap(detail.findViewById(R.id.voice));
        waitFor(() -> players.get(players.size() - 1).isPlaying());
        tap(detail.findViewById(R.id.txt_state));
        payFirstPeriod(payDialog());
        waitFor(() -> "已支付".equals(text(detail, R.id.txt_state)));
        tap(detail.findViewById(R.id.voice));
        assertTrue(players.get(players.size() - 1).isPlaying());
        // Every earlier player must have reached END, meaning it was released before the next was
        // made.
        for (MediaPlayer old : players.subList(0, players.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        }
    }

    /** Ends the list's scroll where its last row shows, which asks for the next page. */
    private static void scrollToEnd(XRecyclerView list) {
        // A 20000-pixel height binds every row, so the last one shows when the idle scroll event
        // arrives.
        layOut(list, 20000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void myEvidenceLoadsThePageThatFailed() throws Exception {
        registerAndLogin("13900000008", "secret1");
        String url = upload("photo.png", PNG);
        saveEvidence("合同照片", 1, url);
        saveEvidence("现场照片", 1, url);
        MyEvidenceListActivity list = start(MyEvidenceListActivity.class);
        XRecyclerView rv = (XRecyclerView) list.findViewById(R.id.recyclerView);
        waitForRows(rv, 2);
        // Shrinking pageSize and refreshing makes the first page hold one of the two items.
        list.pageSize = 1;
        rv.refresh();
        waitFor(() -> !rv.isRefreshing() && rv.getAdapter().getItemCount() == 1);
        String server = System.getProperty("api.base.url");
        // Nothing listens on port 1 locally, so the next page request fails to connect.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        scrollToEnd(rv);
        waitForToast("网络连接失败，请检查网络");
        // After the base URL is restored, the same page is asked again and supplies the second
        // row.
        System.setProperty("api.base.url", server);
        scrollToEnd(rv);
        waitForRows(rv, 2);
    }

    @Test
    public void aReportPageThatFailsToLoadIsAskedAgain() throws Exception {
        registerAndLogin("13900000009", "secret1");
        String url = upload("photo.png", PNG);
        paidRecharge(1000);
        // Makes 21 paid evidences, each with a report request, so the list's first page holds 20
        // and the 21st needs a further page.
        for (int i = 1; i <= 21; i++) {
            String id = saveEvidence("照片" + i, 1, url);
            assertOk(WorksCenter.evidencePay(request("ev_id", id, "payid", 1)).toBlocking().single());
            assertOk(WorksCenter.evidApply(request("ev_id", id, "realname", "张三", "mobile", "13900000009",
                    "address", "上海市人民大道1号")).toBlocking().single());
        }
        MyEvidApplyListActivity reports = start(MyEvidApplyListActivity.class);
        XRecyclerView rv = (XRecyclerView) reports.findViewById(R.id.xrv_works);
        waitForRows(rv, 20);
        String server = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        scrollToEnd(rv);
        waitForToast("网络连接失败，请检查网络");
        System.setProperty("api.base.url", server);
        scrollToEnd(rv);
        waitForRows(rv, 21);
    }
}
