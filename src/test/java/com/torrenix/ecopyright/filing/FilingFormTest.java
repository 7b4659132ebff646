/*
 * These tests drive WorksFilingActivity. A work saved from a picked audio file shows the pay
 * dialog with saving periods, and paying with no balance ends at the funds-empty screen. The other
 * two tests cover the gates that stop a save: a missing title and an unverified user. fill, submit
 * and myWorks are static helpers that HolderTest reuses. myWorks reads through the app's HTTP
 * call, so it returns the works of whoever is logged in.
 */
package com.torrenix.ecopyright.filing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.ui.usercenter.UserCertActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.RechargeActivity;
import com.torrenix.ecopyright.ui.works.FundsEmptyActivity;
import com.torrenix.ecopyright.ui.works.WorksFilingActivity;
import com.torrenix.ecopyright.ui.works.WorksMainActivity;
import com.torrenix.ecopyright.widget.EditViewItem;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the filing form saves the work, offers the saving periods and pays; the gates of save and pay. */
public class FilingFormTest extends FilingTest {

    @Test
    public void savedFilingIsStoredAndPayingWithAnEmptyBalanceEndsAtFundsEmpty() throws Exception {
        User user = login(true);
        WorksMainActivity main = start(WorksMainActivity.class);
        click(main, R.id.layout_memory_card);
        // The memory-card source starts a picker; the test answers that started intent with the
        // audio file's URI as the picker's result.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("nocturne.wav", wav(2000)))));
        // waitStarted returns the filing form's intent once the upload has finished.
        WorksFilingActivity filing = start(WorksFilingActivity.class, waitStarted(main, WorksFilingActivity.class));

        fill(filing, "音乐作品", "夜曲", "原创钢琴曲");
        ((SwitchCompat) filing.findViewById(R.id.sc_isopen)).setChecked(true);
        submit(filing);
        payDialog();

        // By the time the pay dialog is up the work is already saved, but it is unpaid (is_pay
        // "0").
        WorkList.WorkDate work = myWorks().get(0);
        assertEquals("夜曲", work.work_name);
        assertEquals("原创钢琴曲", work.remark);
        assertEquals("音乐作品", work.catname);
        assertEquals("0", work.is_pay);
        // No upload-history row remains for the user after the save, although picking a file does
        // write one (see UploadTest).
        assertTrue(DataSupport.where("userid = ?", user.getUid()).find(UploadHistory.class).isEmpty());

        View dialog = dialog();
        // The dialog title reports the uploaded file's size in M.
        assertEquals("你上传的作品文件大小为：0.03M", ((TextView) dialog.findViewById(R.id.dg_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.cb_score).getVisibility());
        // The saving periods arrive asynchronously, so the test waits for the 3-year row and then
        // taps the checkbox in that row.
        waitFor(() -> withText(dialog, "3年") != null);
        ((View) withText(dialog, "3年").getParent()).findViewById(R.id.checkBox).performClick();
        dialog.findViewById(R.id.dg_submit).performClick();

        FundsEmptyActivity funds = start(FundsEmptyActivity.class, waitStarted(filing, FundsEmptyActivity.class));
        // Being sent to the funds-empty screen leaves the work unpaid.
        assertEquals("0", myWorks().get(0).is_pay);
        click(funds, R.id.btn_gocharge);
        startedIntent(funds, RechargeActivity.class);
    }

    @Test
    public void filingWithoutATitleIsRefused() {
        login(true);
        WorksFilingActivity filing = start(WorksFilingActivity.class, uploadText("无题"));
        fill(filing, "文字作品", "", "一首短诗");
        submit(filing);

        waitForToast("请填写作品名称");
        // A refused save stores nothing on the backend.
        assertTrue(myWorks().isEmpty());
    }

    @Test
    public void unverifiedUserIsSentToCertification() {
        login(false);
        WorksFilingActivity filing = start(WorksFilingActivity.class, uploadText("静夜思"));
        fill(filing, "文字作品", "静夜思", "五言绝句");
        submit(filing);

        // The verification gate acts before saving, so the form goes to certification and no work
        // exists.
        waitStarted(filing, UserCertActivity.class);
        assertTrue(myWorks().isEmpty());
    }

    /** Picks the category, first in its picker once the categories arrived, and types title and description. */
    static void fill(WorksFilingActivity filing, String category, String title, String desc) {
        EditViewItem item = filing.findViewById(R.id.works_category);
        // The picker is reopened until the categories have loaded and the wanted one is shown
        // first; each failed try dismisses its dialog so that dialogs do not pile up.
        waitFor(() -> {
            item.performClick();
            String[] shown = ((NumberPicker) find(dialog(), v -> v instanceof NumberPicker)).getDisplayedValues();
            // Only the first displayed value is checked, because tapping "完成" without scrolling
            // confirms the first entry.
            if (shown != null && category.equals(shown[0])) {
                return true;
            }
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        tapInDialog("完成");
        assertEquals(category, item.getChoose().getText().toString());
        type(filing, R.id.works_title, title);
        type(filing, R.id.works_desc, desc);
    }

    static void submit(WorksFilingActivity filing) {
        // The submit button is found by its text anywhere in the window.
        withText(filing.getWindow().getDecorView(), "提交备案").performClick();
    }

    static List<WorkList.WorkDate> myWorks() {
        List<WorkList.WorkDate> list = WorksCenter.myworksList(new Request().getRequest()).toBlocking().single().getData().getList();
        // A null list becomes an empty one, so callers can call isEmpty or get(0) without a null
        // check.
        return list == null ? java.util.Collections.emptyList() : list;
    }
}
