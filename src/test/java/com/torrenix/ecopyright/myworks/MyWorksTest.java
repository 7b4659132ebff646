/*
 * Tests the owner's works and certificate screens against the test backend: listing, deleting and
 * paying works, the owner's detail view with its image, PDF and audio, paper certificate requests,
 * the image and PDF viewers, and the public detail with sharing. Helpers set up state through the
 * app's own WorksCenter and UserCenter calls: owner registers and certifies the account at MOBILE,
 * fileWork uploads and files a work, and payAndApprove pays it and has the association account
 * approve it before logging the owner back in. Tests then start screens and wait on their views,
 * toasts and started intents. Two tests stop the backend or fail one of its paths to cover error
 * handling.
 */
package com.torrenix.ecopyright.myworks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.WorksDetail;
import com.torrenix.ecopyright.ui.ImageViewerActivity;
import com.torrenix.ecopyright.ui.PDFViewerActivity;
import com.torrenix.ecopyright.ui.works.FundsEmptyActivity;
import com.torrenix.ecopyright.ui.works.MyCertificateActivity;
import com.torrenix.ecopyright.ui.works.MyWorksActivity;
import com.torrenix.ecopyright.ui.works.ReqCertificateActivity;
import com.torrenix.ecopyright.ui.works.WorksDetailActivity;
import com.torrenix.ecopyright.widget.EditViewItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7 (my works, paying, owner view, certificates, viewers) and issue 4 job 6 (public detail). */
public class MyWorksTest extends AppTest {
    /**
     * The owner's mobile; it is the login for every owner step and the value the paper-certificate
     * form is expected to prefill.
     */
    private static final String MOBILE = "13800000001";
    /**
     * Counts uploads so each file gets its own name: work1.png, then work2.png and so on.
     */
    private int uploads;

    // ---- jobs

    @Test
    public void myWorksListsDeletesAndOpens() {
        owner();
        String keep = fileWork("山水", 1, 3, "png");
        fileWork("花鸟", 1, 3, "png");
        MyWorksActivity activity = start(MyWorksActivity.class);
        RecyclerView list = activity.findViewById(R.id.xrv_works);
        // Both rows are awaited because the list fills from a server request.
        waitFor(() -> row(list, "山水") != null && row(list, "花鸟") != null);

        // Deleting from the row must update both the list and the server, which the page-1,
        // size-20 query below confirms.
        row(list, "花鸟").findViewById(R.id.btn_del).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, WorksCenter.myworksList(request("p", 1, "ps", 20)).toBlocking().single().getData().getCount());

        row(list, "山水").findViewById(R.id.surface).performClick();
        // The detail intent carries the work id as DATA and TYPE "self", the owner's mode; the
        // public detail test uses "common".
        Intent detail = startedIntent(activity, WorksDetailActivity.class);
        assertEquals(keep, detail.getStringExtra("DATA"));
        assertEquals("self", detail.getStringExtra("TYPE"));
        click(activity, R.id.txt_title_right);
        startedIntent(activity, MyCertificateActivity.class);
    }

    @Test
    public void payingFromMyWorksSendsTheWorkToReview() {
        owner();
        String id = fileWork("山水", 1, 3, "png");
        MyWorksActivity activity = start(MyWorksActivity.class);
        RecyclerView list = activity.findViewById(R.id.xrv_works);
        waitFor(() -> row(list, "山水") != null);
        row(list, "山水").findViewById(R.id.btn_gopay).performClick();
        Dialog dialog = payDialog();
        // With an empty balance, paying the first period leads to FundsEmptyActivity instead of a
        // payment.
        payFirstPeriod(dialog); // no balance yet
        waitStarted(activity, FundsEmptyActivity.class);

        dialog.findViewById(R.id.iv_close).performClick();
        paidRecharge(50);
        // Idling a second lets replies and UI posts from the recharge settle before the row is
        // used again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, "山水").findViewById(R.id.btn_gopay).performClick();
        // The same Dialog object is shown again, so the next line checks what it kept from before.
        waitFor(() -> dialog.isShowing());
        dialog.findViewById(R.id.dg_submit).performClick(); // the period of the last dialog is not kept
        // The toast is read at once, without waiting, so the period check happens on the click
        // itself.
        assertEquals("请选择需要保存到年限", ShadowToast.getTextOfLatestToast());
        payFirstPeriod(dialog);
        waitForToast("支付成功");
        TextView state = row(list, "山水").findViewById(R.id.txt_state);
        // After paying, the row shows its under-review state, and the server agrees below with
        // is_pay "1" and state "0".
        assertEquals("审核中", state.getText().toString());
        assertEquals(View.VISIBLE, state.getVisibility());
        WorksDetail.WorksDetailBean work = detail(id);
        assertEquals("1", work.is_pay);
        assertEquals("0", work.state);
    }

    @Test
    public void ownerViewPreviewsDownloadsTheCertificateAndOffersPaper() throws Exception {
        // approvedWork does the whole setup, owner registration included, so the test starts from
        // a paid and approved work.
        String id = approvedWork("山水", 1, 3, "png");
        WorksDetailActivity activity = start(WorksDetailActivity.class, detailIntent(id, "self"));
        waitFor(() -> "已认证".equals(text(activity, R.id.txt_state)));
        assertEquals("山水", text(activity, R.id.txt_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_cert).getVisibility());

        click(activity, R.id.iv_image);
        Intent image = startedIntent(activity, ImageViewerActivity.class);
        // The image viewer gets a one-element list holding the work's file_url from the server.
        assertEquals(Arrays.asList(detail(id).file_url), image.getStringArrayListExtra("DATA"));

        click(activity, R.id.item_certificate);
        // The certificate is downloaded before the PDF viewer starts, so this wait covers the
        // download too.
        Intent pdf = waitStarted(activity, PDFViewerActivity.class);
        File file = new File(pdf.getStringExtra("DATA"));
        assertTrue(file.getPath().contains("download"));
        // Reading as ISO-8859-1 maps each byte to one char, so the first four chars are the file's
        // first four bytes whatever the rest holds.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        // The viewer is started with the same intent to check it opens the downloaded file as a
        // one-page document.
        PDFView view = start(PDFViewerActivity.class, pdf).findViewById(R.id.pdfView);
        assertFalse(view.isRecycled());
        assertEquals(1, view.getPageCount());

        click(activity, R.id.goapply);
        // The paper-certificate request screen gets the work id as DATA.
        assertEquals(id, startedIntent(activity, ReqCertificateActivity.class).getStringExtra("DATA"));
    }

    @Test
    public void paperCertificateIsPaidFromTheBalanceAndListed() {
        String id = approvedWork("山水", 1, 3, "png");
        Intent intent = new Intent().putExtra("DATA", id);
        ReqCertificateActivity activity = start(ReqCertificateActivity.class, intent);
        // The fee arrives from the server; 50.00 is the price of a paper certificate here.
        waitFor(() -> text(activity, R.id.txt_fee).contains("50.00"));
        // Name and mobile come prefilled from the owner's certification and account, so only the
        // address is typed.
        assertEquals("张三", field(activity, R.id.item_name).getText().toString());
        assertEquals(MOBILE, field(activity, R.id.mobile).getText().toString());
        field(activity, R.id.item_address).setText("北京市东城区1号");

        // The 50 recharged in approvedWork, less the period payment, leaves 20.00, below the 50.00
        // fee, so FundsEmptyActivity opens.
        click(activity, R.id.btnSubmit); // 20.00 left: too low
        waitStarted(activity, FundsEmptyActivity.class);
        paidRecharge(50);
        // A second recharge of 50 brings the balance to 70.00, enough for the fee.
        click(activity, R.id.btnSubmit);
        waitForToast("支付成功");
        assertTrue(activity.isFinishing());
        // The request screen ends with RESULT_OK, the result the clip test below feeds back to
        // make the detail screen reload.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        MyCertificateActivity certs = start(MyCertificateActivity.class);
        RecyclerView list = certs.findViewById(R.id.xrv_works);
        // More than one child is awaited because the row is looked up at adapter position 1, one
        // past the list's leading child.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() > 1);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("山水", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertEquals("待寄送", ((TextView) row.findViewById(R.id.state_text)).getText().toString());
    }

    @Test
    public void imageViewerPagesThroughTheImages() {
        // Two images served by the backend, so the pager has two pages.
        Intent intent = new Intent().putStringArrayListExtra("DATA",
                new ArrayList<>(Arrays.asList(backend.baseUrl() + "files/art/category-1.png", backend.baseUrl() + "files/art/category-2.png")));
        ImageViewerActivity activity = start(ImageViewerActivity.class, intent);
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Idling runs the page change before the position is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        waitFor(() -> { // PhotoView takes taps only once its own image has come
            for (int i = 0; i < pager.getChildCount(); i++)
                if (((android.widget.ImageView) pager.getChildAt(i)).getDrawable() == null) return false;
            return true;
        });
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f; // a tap closes the viewer
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling a second lets any delayed tap handling run before finishing is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publicDetailShowsTheWorkAndOpensTheShareBoard() {
        // A txt work, whose uploaded file holds the same text the detail shows below as its
        // description.
        String id = approvedWork("静夜思", 5, 1, "txt");
        WorksDetailActivity activity = start(WorksDetailActivity.class, detailIntent(id, "common"));
        // The description is the uploaded file's content, so this proves the file was fetched and
        // shown.
        waitFor(() -> "床前明月光".equals(text(activity, R.id.txtdesc)));
        assertEquals("静夜思", text(activity, R.id.txt_title));
        // In "common" mode the title's right button is the share action instead of the certificate
        // list.
        assertEquals("分享", text(activity, R.id.txt_title_right));

        click(activity, R.id.txt_title_right);
        tapInDialog("微信");
        // The share board's WeChat entry ends in the install toast, as no WeChat app is present in
        // the test environment.
        waitForToast("请安装微信客户端");
    }

    // ---- rules and error paths

    @Test
    public void emptyListsShowTheirTips() {
        owner();
        MyWorksActivity activity = start(MyWorksActivity.class);
        // With no works filed, the empty view is shown and the list itself is hidden.
        waitFor(() -> activity.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals("暂无作品", text(activity, R.id.txt_tips));
        assertEquals(View.GONE, activity.findViewById(R.id.xrv_works).getVisibility());
    }

    @Test
    public void payingWithoutBalanceOpensFundsEmptyAndAFailedRequestEndsTheSpinner() {
        owner();
        String id = fileWork("山水", 1, 3, "png");
        WorksDetailActivity activity = start(WorksDetailActivity.class, detailIntent(id, "self"));
        // For an unpaid work, the owner's detail uses the state view as its pay action.
        waitFor(() -> "立即支付".equals(text(activity, R.id.txt_state)));
        click(activity, R.id.txt_state);
        Dialog dialog = payDialog();
        payFirstPeriod(dialog);
        waitStarted(activity, FundsEmptyActivity.class);
        // The pay dialog stays open behind FundsEmptyActivity and the work remains unpaid on the
        // server.
        assertTrue(dialog.isShowing());
        assertEquals("0", detail(id).is_pay);

        dialog.findViewById(R.id.iv_close).performClick();
        // With the backend down, the next pay request fails.
        backend.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Toasts are cleared so the wait below can only pass on a toast from the failed request.
        ShadowToast.reset();
        click(activity, R.id.txt_state);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog is the loading dialog the failed request opened; it must be closed,
        // not left spinning.
        assertFalse(loading.isShowing());
    }

    @Test
    public void viewersCloseOnMissingInput() {
        ImageViewerActivity images = start(ImageViewerActivity.class, new Intent());
        // Both viewers check their intent on start and finish at once, so no wait is needed before
        // the toast and finish checks.
        assertEquals("图片预览错误", ShadowToast.getTextOfLatestToast());
        assertTrue(images.isFinishing());
        PDFViewerActivity pdf = start(PDFViewerActivity.class, new Intent());
        assertEquals("PDF预览错误", ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void theClipPausesAfterAReplayAndPlaysAgainAfterAReload() {
        String id = approvedWork("春晓", 3, 2, "wav");
        // Every source gets a 1000 ms duration and no preparation delay, so playback time follows
        // the idled looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        WorksDetailActivity activity = start(WorksDetailActivity.class, detailIntent(id, "self"));
        // The field is read anew each time because the activity replaces its player when it
        // reloads.
        Supplier<MediaPlayer> player = () -> ReflectionHelpers.getField(activity, "mediaPlayer");
        waitFor(() -> activity.findViewById(R.id.voice).isShown());
        click(activity, R.id.voice);
        // Idling 2 s runs past the 1000 ms clip, so playback completes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // played to its end
        click(activity, R.id.voice);
        // The second tap replays the clip; 600 ms in, the third tap pauses it.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(activity, R.id.voice);
        assertFalse(player.get().isPlaying());

        click(activity, R.id.goapply);
        // Returning RESULT_OK from the certificate request makes the detail screen reload, which
        // builds a new player.
        shadowOf(activity).receiveResult(startedIntent(activity, ReqCertificateActivity.class), Activity.RESULT_OK, new Intent());
        MediaPlayer before = player.get();
        waitFor(() -> player.get() != before);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(activity, R.id.voice);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // On the new player a single tap plays again.
        assertTrue(player.get().isPlaying());
    }

    @Test
    public void aFailedNextPageOfWorksOrCertificatesIsAskedForAgain() {
        owner();
        // 2000 covers 21 period payments and 21 paper certificates; the certificates alone, at
        // 50.00 each, take 1050.
        paidRecharge(2000);
        // 21 works give a full first page of 20 and a second page with one row, in both lists.
        for (int i = 1; i <= 21; i++) {
            String id = fileWork("山水" + i, 1, 3, "png");
            payAndApprove(id);
            assertOk(WorksCenter.worksCertificate(request("works_id", id, "realname", "张三", "mobile", MOBILE,
                    "address", "北京市东城区1号")).toBlocking().single());
        }
        // Each list is checked with the server path of its page requests, which is the path handed
        // to failOnce.
        nextPageAfterAFailure(start(MyWorksActivity.class).findViewById(R.id.xrv_works), "user-works/list");
        nextPageAfterAFailure(start(MyCertificateActivity.class).findViewById(R.id.xrv_works), "user-works/certlist");
    }

    private void nextPageAfterAFailure(RecyclerView list, String path) {
        // The first page holds 20 rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        ShadowToast.reset();
        failOnce(path);
        scrollToEnd(list);
        // The failed page request shows the server-busy toast.
        waitForToast("服务器繁忙");
        scrollToEnd(list);
        // Reaching 21 shows the second scroll asked for the failed page again rather than skipping
        // it.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    // ---- helpers: the owner's account, works and balance through the app's own calls

    /** A person account with its certification sent (pending certification may file works). */
    private void owner() {
        registerAndLogin(MOBILE, "secret1");
        // Sends a certification for the account; as noted above, pending certification is enough
        // to file works.
        assertOk(UserCenter.userCert(request("card_type", 1, "card_no", "110101199001011234", "realname", "张三",
                "card_main", "front.png", "card_side", "back.png")).toBlocking().single());
        // Logging in again makes later steps run on a login made after the certification was sent.
        login(MOBILE, "secret1");
    }

    /** Uploads a file as the upload screen does and files it as an open work; returns its id. */
    private String fileWork(String name, int fileType, int cid, String ext) {
        try {
            // Every extension gets the same short text as its bytes, so a txt work shows it as its
            // description.
            String url = upload("work" + (++uploads) + "." + ext, "床前明月光".getBytes(StandardCharsets.UTF_8));
            Response<com.torrenix.ecopyright.model.works.WorksPrepay> saved = WorksCenter.worksSave(request(
                    "file_type", fileType, "file_url", url, "cid", cid, "work_name", name,
                    "fin_time", "2024-01-01", "is_publish", 0, "is_open", 1, "people", "", "remark", "")).toBlocking().single();
            assertOk(saved);
            return saved.getData().getWorksId();
        } catch (java.io.IOException e) {
            // Wrapping the IOException keeps the checked exception out of every caller's
            // signature.
            throw new RuntimeException(e);
        }
    }

    /** An open work of the owner, paid from a recharge and approved; returns its id. */
    private String approvedWork(String name, int fileType, int cid, String ext) {
        owner();
        String id = fileWork(name, fileType, cid, ext);
        // The recharge of 50 funds the period payment in payAndApprove.
        paidRecharge(50);
        payAndApprove(id);
        return id;
    }

    /** Pays the 1-year period, then the association account approves the work. */
    private static void payAndApprove(String id) {
        // payid 1 is the 1-year period named in the comment above.
        assertOk(WorksCenter.worksPay(request("works_id", id, "payid", 1, "score", 0)).toBlocking().single());
        // Approval needs the association account; the owner logs in again afterwards so later
        // calls act as the owner.
        login("assoc", "assoc123");
        assertOk(WorksCenter.checkWorks(request("works_id", id, "state", 1)).toBlocking().single());
        login(MOBILE, "secret1");
    }

    private static WorksDetail.WorksDetailBean detail(String id) {
        // Reads the work as the current login, which is the owner after the helpers above.
        return WorksCenter.myworksDetail(request("works_id", id)).toBlocking().single().getData().getWorks();
    }

    private static Intent detailIntent(String id, String type) {
        return new Intent().putExtra("DATA", id).putExtra("TYPE", type);
    }

    private static android.widget.EditText field(Activity activity, int id) {
        // The form items are EditViewItem wrappers whose text lives in their inner EditText.
        return ((EditViewItem) activity.findViewById(id)).getEditText();
    }
}
