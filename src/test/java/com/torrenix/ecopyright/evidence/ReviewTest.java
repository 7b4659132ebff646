/*
 * These tests drive the association's review screens and the court's search screens against the
 * backend. First, a verified owner files and pays for a work through the app's own HTTP calls.
 * filedAndPaidWork registers the owner, certifies them and hands off to paidWork, which saves,
 * recharges and pays. openReview then logs in as the association and walks from the review list to
 * the work's detail screen. Every call acts for whoever logged in last, so the tests keep
 * switching accounts with login, and the order of login, act, then log back in as owner and query
 * matters.
 */
package com.torrenix.ecopyright.evidence;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.EvidDetail;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.model.works.WorksDetail;
import com.torrenix.ecopyright.model.works.WorksPrepay;
import com.torrenix.ecopyright.ui.works.AssocCheckListActivity;
import com.torrenix.ecopyright.ui.works.SearchEvidenceActivity;
import com.torrenix.ecopyright.ui.works.SearchWorksActivity;
import com.torrenix.ecopyright.ui.works.WorksCheckDetailActivity;
import com.torrenix.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the association's review of filed works, and the court searches. */
public class ReviewTest extends EvidenceTestBase {

    /**
     * The account that every helper logs back into, always with the password "secret1". It must
     * match the registration in filedAndPaidWork and courtFindsEvidenceByItsNumber.
     */
    private static final String OWNER = "13900000011";

    /** A picture work filed and paid by a verified person through the app's calls; returns its id. */
    private String filedAndPaidWork() throws Exception {
        registerAndLogin(OWNER, "secret1");
        // The one uploaded picture serves both as the identity card images and, in paidWork, as
        // the work's file.
        String picture = upload("painting.png", PNG);
        Request cert = new Request();
        cert.put("card_type", 1);
        cert.put("card_no", "310101199001011234");
        cert.put("realname", "李四");
        cert.put("card_main", picture);
        cert.put("card_side", picture);
        // Certification has to succeed before filing, because an unverified user is sent to
        // certification instead of saving (see FilingFormTest).
        assertOk(UserCenter.userCert(cert.getRequest()).toBlocking().single());
        return paidWork(1, picture, 3);
    }

    /** Another work of the verified owner, filed and paid; returns its id. */
    private String paidWork(int fileType, String url, int cid) {
        Request save = new Request();
        save.put("file_type", fileType);
        save.put("file_url", url);
        save.put("cid", cid);
        save.put("work_name", "山水画");
        save.put("is_open", 1);
        // toBlocking().single() waits for the one response; its prepay data carries the new works
        // id that both the payment and the caller use.
        Response<WorksPrepay> saved = WorksCenter.worksSave(save.getRequest()).toBlocking().single();
        assertOk(saved);
        // The balance is topped up before paying so that the payment has funds; with an empty
        // balance, paying ends at the funds-empty screen instead.
        paidRecharge(100);
        Request pay = new Request();
        pay.put("works_id", saved.getData().getWorksId());
        pay.put("payid", 1);
        assertOk(WorksCenter.worksPay(pay.getRequest()).toBlocking().single());
        return saved.getData().getWorksId();
    }

    private WorksDetail.WorksDetailBean ownersWork(String id) {
        // myworksDetail reads the logged-in user's works, so the owner logs in first and stays
        // logged in afterwards.
        login(OWNER, "secret1");
        Request r = new Request();
        r.put("works_id", id);
        return WorksCenter.myworksDetail(r.getRequest()).toBlocking().single().getData().getWorks();
    }

    /** As the association, opens the review list and from its only row the work's review screen. */
    private WorksCheckDetailActivity openReview(String id) {
        login("assoc", "assoc123");
        AssocCheckListActivity list = start(AssocCheckListActivity.class);
        XRecyclerView rv = (XRecyclerView) list.findViewById(R.id.recyclerView);
        // Each test files its own work, so a single row is expected here; a second filed work
        // would break the title check below.
        waitForRows(rv, 1);
        assertEquals("山水画", ((TextView) rv.findViewById(R.id.txt_title)).getText().toString());
        // The row is the title's parent view, and tapping it fires the intent for the detail
        // screen.
        tap((View) rv.findViewById(R.id.txt_title).getParent());
        // Robolectric does not launch started activities by itself, so the detail screen is
        // started with the intent the list fired; its DATA extra is the work id.
        WorksCheckDetailActivity detail = start(WorksCheckDetailActivity.class, startedIntent(list, WorksCheckDetailActivity.class));
        assertEquals(id, detail.getIntent().getStringExtra("DATA"));
        // ll_cert turning visible shows that the detail has loaded and the review buttons are
        // offered.
        waitFor(() -> detail.findViewById(R.id.ll_cert).getVisibility() == View.VISIBLE);
        assertEquals("山水画", text(detail, R.id.txt_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_image).getVisibility());
        return detail;
    }

    @Test
    public void associationApprovesAWorkFiledAndPaidByAUser() throws Exception {
        String id = filedAndPaidWork();
        WorksCheckDetailActivity detail = openReview(id);
        tap(detail.findViewById(R.id.btn_access));
        waitForToast("审核通过");
        // Once approved, the review controls hide, so the same work cannot be reviewed again from
        // this screen.
        waitFor(() -> detail.findViewById(R.id.ll_cert).getVisibility() == View.GONE);

        login(OWNER, "secret1");
        Request r = new Request();
        r.put("p", 1);
        // Page 1 of the owner's works; row 0 is the only work filed in this test, so its state
        // reflects the approval.
        WorkList.WorkDate row = WorksCenter.myworksList(r.getRequest()).toBlocking().single().getData().getList().get(0);
        assertEquals("1", row.state);
        assertEquals("已认证", row.state_name);
    }

    @Test
    public void aFailedNextPageOfTheReviewListIsAskedForAgain() throws Exception {
        // Two works give the review list two rows at its default page size.
        filedAndPaidWork();
        paidWork(1, upload("sketch.png", PNG), 3);
        login("assoc", "assoc123");
        AssocCheckListActivity list = start(AssocCheckListActivity.class);
        XRecyclerView rv = (XRecyclerView) list.findViewById(R.id.recyclerView);
        waitForRows(rv, 2);
        // pageSize is set directly on the activity and takes effect on the refresh, which then
        // shows one row per page.
        list.pageSize = 1;
        rv.refresh();
        waitForRows(rv, 1);
        // Only the next request to the review list fails, so the first scroll's page-2 request
        // gets the busy toast.
        failOnce("assoc-check/list");
        scrollToEnd(rv);
        waitForToast("服务器繁忙");
        // A second scroll must ask for page 2 again and reach two rows, which holds only if the
        // failed page did not advance the page counter.
        scrollToEnd(rv);
        waitForRows(rv, 2);
    }

    @Test
    public void aSecondTapWhileTheClipPreparesStillPlaysIt() throws Exception {
        filedAndPaidWork();
        String id = paidWork(3, upload("song.wav", wav(3000)), 2);
        // Every clip reports 3000 ms duration and takes 1000 ms to prepare, so at the second tap
        // (600 ms) the first preparation is still running.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 1000));
        login("assoc", "assoc123");
        // Opening the detail directly with the work id in DATA skips the review list.
        WorksCheckDetailActivity detail = start(WorksCheckDetailActivity.class, new Intent().putExtra("DATA", id));
        waitFor(() -> detail.findViewById(R.id.voice).isShown());
        // The player is the activity's private field, read by reflection so that its shadow can be
        // configured.
        MediaPlayer player = ReflectionHelpers.getField(detail, "mediaPlayer");
        // With ASSERT, any call that is invalid in the player's current state throws, so starting
        // before preparation ends or restarting mid-prepare fails the test.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        detail.findViewById(R.id.voice).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        detail.findViewById(R.id.voice).performClick();
        // 600 ms plus 2 s passes the 1000 ms preparation, by which time the clip must be playing
        // despite the double tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(player.isPlaying());
    }

    @Test
    public void rejectionNeedsAReason() throws Exception {
        String id = filedAndPaidWork();
        WorksCheckDetailActivity detail = openReview(id);
        tap(detail.findViewById(R.id.btn_unaccess));
        // Submitting with no reason chosen must be refused with a toast.
        tap(dialog().findViewById(R.id.dg_submit));
        waitForToast("请填写驳回原因");
        // The review controls stay visible, showing that nothing was rejected.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cert).getVisibility());

        tap(detail.findViewById(R.id.btn_unaccess));
        // The "other" reason takes free text from the edit field, which becomes the stored reason.
        tap(dialog().findViewById(R.id.rb_reason_other));
        ((EditText) dialog().findViewById(R.id.edit)).setText("图片模糊");
        tap(dialog().findViewById(R.id.dg_submit));
        waitForToast("作品已驳回");
        WorksDetail.WorksDetailBean work = ownersWork(id);
        // Rejected works have state "2" with the typed reason, against state "1" after an
        // approval.
        assertEquals("2", work.state);
        assertEquals("图片模糊", work.reason);
    }

    @Test
    public void courtFindsAWorkByItsNumberAndDownloadsItsFile() throws Exception {
        // works_sn is the registration number, read from the owner's detail before switching to
        // the court account.
        String sn = ownersWork(filedAndPaidWork()).works_sn;
        login("court", "court123");
        SearchWorksActivity search = start(SearchWorksActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText(sn);
        tap(search.findViewById(R.id.btn_submit));
        waitFor(() -> search.findViewById(R.id.result).getVisibility() == View.VISIBLE);
        assertEquals("山水画", text(search, R.id.title));
        assertEquals(sn, text(search, R.id.app_sn));
        assertEquals("李四", text(search, R.id.txt_uname));

        tap(search.findViewById(R.id.tv_download));
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件已保存"));
        // The toast text is the prefix followed directly by the saved file's path.
        String path = ShadowToast.getTextOfLatestToast().substring("文件已保存".length());
        // The downloaded file must be byte-for-byte the PNG uploaded in filedAndPaidWork.
        assertArrayEquals(PNG, Files.readAllBytes(Paths.get(path)));

        ((EditText) search.findViewById(R.id.edit)).setText("ZP404");
        tap(search.findViewById(R.id.btn_submit));
        waitForToast("未找到登记号为ZP404的作品");
        // A miss hides the result panel again, even though the previous search had shown it.
        assertEquals(View.GONE, search.findViewById(R.id.result).getVisibility());
    }

    @Test
    public void courtFindsEvidenceByItsNumber() throws Exception {
        registerAndLogin(OWNER, "secret1");
        // The evidence is filed by the base class's paidEvidence; the title checked below is the
        // one that helper gives it.
        String id = paidEvidence();
        Request r = new Request();
        r.put("ev_id", id);
        // ev_sn is the evidence's number as the owner sees it, and the court searches by it.
        EvidDetail.Evidence held = WorksCenter.myevidDetail(r.getRequest()).toBlocking().single().getData().getEvidence();

        login("court", "court123");
        SearchEvidenceActivity search = start(SearchEvidenceActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText(held.ev_sn);
        tap(search.findViewById(R.id.btn_submit));
        waitFor(() -> search.findViewById(R.id.result).getVisibility() == View.VISIBLE);
        assertEquals("合同照片", text(search, R.id.title));
        assertEquals(held.ev_sn, text(search, R.id.app_sn));

        ((EditText) search.findViewById(R.id.edit)).setText("BQ404");
        tap(search.findViewById(R.id.btn_submit));
        // An unknown number gets a toast naming the searched number.
        waitForToast("未找到编号为BQ404的保全记录");
    }
}
