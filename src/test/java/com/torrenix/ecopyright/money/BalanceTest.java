/*
 * Drives the balance screens of a logged-in user end to end against the test backend: recharges
 * through the WeChat and Alipay paths, recharge records and bills with paging and retry after a
 * failed page, invoices and withdrawals. Most tests register their own mobile number, seed money
 * with paidRecharge or direct UserCenter calls, then start activities and wait on their text,
 * toasts and started intents. openBalance and recharge are the shared steps, and MoneyTest's
 * @After clears any payment flag a test sets. Tests that stop the backend restart it on the same
 * port and rebuild the user's data before retrying.
 */
package com.torrenix.ecopyright.money;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.ui.usercenter.balance.BalanceMainActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.InvoiceActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.RechargeActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.RechargeDetailActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.RechargeRecordActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.WithdrawActivity;
import com.torrenix.ecopyright.wxapi.WXPayEntryActivity;
import com.torrenix.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6: balance, recharge (WeChat and Alipay stand-ins), records, bills, invoice and withdraw.
 */
public class BalanceTest extends MoneyTest {

    /**
     * Waits until the total label reads exactly its prefix plus total, so callers pass the amount
     * with two decimals, such as "0.00" or "69.50"; the label fills in only after the balance
     * request answers.
     */
    private BalanceMainActivity openBalance(String total) {
        BalanceMainActivity balance = start(BalanceMainActivity.class);
        waitFor(() -> text(balance, R.id.txt_total).equals("账户余额（元）" + total));
        return balance;
    }

    /** Opens recharge from the balance, picks the plan and the platform, and presses pay. */
    private RechargeActivity recharge(BalanceMainActivity balance, String plan, int platform) {
        click(balance, R.id.btn_recharge);
        // The recharge screen is started with the intent the balance screen fired, so whatever
        // extras that intent carries reach it.
        RechargeActivity recharge = start(RechargeActivity.class, startedIntent(balance, RechargeActivity.class));
        RecyclerView plans = recharge.findViewById(R.id.recyclerView);
        // The plans arrive from the server, so the plan row and the payment option are awaited
        // before being touched; tapping earlier would find no row.
        waitFor(() -> row(plans, plan) != null && recharge.findViewById(platform).getVisibility() == View.VISIBLE);
        // A real touch on the row is dispatched rather than performClick, so the tap goes through
        // the list's own touch handling.
        touchRow(plans, plan);
        click(recharge, platform);
        click(recharge, R.id.btn_pay);
        return recharge;
    }

    @Test
    public void balanceShowsZeroAndOpensItsScreens() {
        registerAndLogin("13900000001", "secret1");
        BalanceMainActivity balance = openBalance("0.00");
        // The frozen amount is zero too until a withdrawal is applied for, as the last test shows
        // with 30.50.
        assertEquals("冻结金额（元）0.00", text(balance, R.id.txt_freeze));
        // Each click is followed by startedIntent for the screen that button should open; the
        // opened screens themselves are not started.
        click(balance, R.id.item_record);
        startedIntent(balance, RechargeRecordActivity.class);
        click(balance, R.id.item_detail);
        startedIntent(balance, RechargeDetailActivity.class);
        click(balance, R.id.btn_withdraw);
        startedIntent(balance, WithdrawActivity.class);
    }

    @Test
    public void paidWechatRechargeRaisesBalanceAndShowsInRecordsAndBills() {
        registerAndLogin("13900000002", "secret1");
        BalanceMainActivity balance = openBalance("0.00");
        // Set before recharge is called so that the WeChat payment answers as paid; MoneyTest
        // clears it after the test.
        WXAPIFactory.setPaidForTests(true);
        RechargeActivity recharge = recharge(balance, "充100元", R.id.layout_wechat);
        // WeChat answers by starting the app's WXPayEntryActivity
        Intent[] answer = new Intent[1];
        // The one-element array lets the lambda hand out the intent it caught, since a lambda
        // cannot assign a local; polling repeats until the next started activity appears.
        waitFor(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        start(WXPayEntryActivity.class, answer[0]);
        waitForToast("支付成功!");
        // The recharge screen closes itself on success, while the balance screen underneath stays
        // open and refreshes to 100.00 on its own.
        assertTrue(recharge.isFinishing());
        waitFor(() -> text(balance, R.id.txt_total).equals("账户余额（元）100.00"));

        RechargeRecordActivity records = start(RechargeRecordActivity.class);
        // Records show the amount with one decimal ("100.0元") while bills show a sign and two
        // decimals ("+100.00元"); row matches these exact strings.
        waitFor(() -> row(records.findViewById(R.id.recyclerView), "100.0元") != null);
        RechargeDetailActivity bills = start(RechargeDetailActivity.class);
        waitFor(() -> row(bills.findViewById(R.id.recyclerView), "+100.00元") != null);
        // The title bar's right text button is the bills screen's way to the invoice screen.
        bills.getTitleBar().getRightTextButton().performClick();
        startedIntent(bills, InvoiceActivity.class);
    }

    @Test
    public void unpaidRechargeLeavesScreenAndBalance() {
        registerAndLogin("13900000003", "secret1");
        BalanceMainActivity balance = openBalance("0.00");
        // The Alipay paid flag is left unset here, so the answer is the cancel toast; the screen
        // must stay open and the loading dialog must be closed.
        RechargeActivity recharge = recharge(balance, "充50元", R.id.layout_alipay);
        waitForToast("用户中途取消");
        assertFalse(recharge.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // WeChat's cancel closes the loading view too
        click(recharge, R.id.layout_wechat);
        click(recharge, R.id.btn_pay);
        Intent[] answer = new Intent[1];
        // As in the paid case, the WeChat answer is caught from the started activities and handed
        // to WXPayEntryActivity by hand.
        waitFor(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        start(WXPayEntryActivity.class, answer[0]);
        waitForToast("取消支付!");
        assertFalse(recharge.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A fresh balance screen checks that the server total stayed at 0.00 after both cancelled
        // payments.
        openBalance("0.00");
    }

    /** A user with 22 bills: a recharge of 1000 and 21 withdrawals of 1. */
    private void billsOf22(String mobile) {
        // 22 bills with pages of 10 give loads of 10, 10 and 2 rows, so both a full page and a
        // short last page are exercised.
        registerAndLogin(mobile, "secret1");
        paidRecharge(1000);
        for (int i = 0; i < 21; i++) {
            Request withdraw = new Request();
            withdraw.put("money", "1");
            withdraw.put("account_type", 1);
            withdraw.put("account", "wx-account");
            // Each withdrawal reply must be OK before the next is sent; every one takes 1 from the
            // 1000 recharged.
            assertOk(UserCenter.capitalWithdraw(withdraw.getRequest()).toBlocking().single());
        }
    }

    /** Scrolls the list to its end, which asks for the next page. */
    private static void loadMore(XRecyclerView list) {
        // layOut gives the list 4000 of height before the idle scroll state is reported, so the
        // rows are placed when the list checks whether it is at its end.
        layOut(list, 4000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void billsPageThroughLoadMore() {
        billsOf22("13900000004");
        RechargeDetailActivity bills = start(RechargeDetailActivity.class);
        XRecyclerView list = bills.findViewById(R.id.recyclerView);
        // The first page holds 10 rows; each load-more then adds up to 10, giving 20 and then 22.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        for (int rows : new int[]{20, 22}) {
            loadMore(list);
            waitFor(() -> list.getAdapter().getItemCount() == rows);
        }
        // The recharge row is checked only after all three pages are in, so it passes whichever
        // page holds it.
        assertNotNull(row(list, "+1000.00元"));
    }

    @Test
    public void billsLoadTheFailedPageAgain() throws Exception {
        billsOf22("13900000008");
        RechargeDetailActivity bills = start(RechargeDetailActivity.class);
        XRecyclerView list = bills.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The port is kept so the restarted backend answers on the address the app already uses.
        int port = backend.port();
        backend.stop();
        // With the backend down this second-page request fails and shows the network toast.
        loadMore(list);
        waitForToast("网络连接失败，请检查网络");
        backend = com.torrenix.backend.Backend.start(port);
        // The same user and its bills are made again on the restarted backend before the retry.
        billsOf22("13900000008");
        loadMore(list);
        // Reaching 20 shows the retry asked for the second page again; had the failed page been
        // counted as loaded, the third page would give 12.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void recordsLoadTheFailedPageAgain() throws Exception {
        registerAndLogin("13900000009", "secret1");
        for (int i = 1; i <= 11; i++) {
            // Recharges of 1 through 11 make 11 records: a full first page of 10 and a second page
            // of one.
            paidRecharge(i);
        }
        RechargeRecordActivity records = start(RechargeRecordActivity.class);
        XRecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        int port = backend.port();
        backend.stop();
        loadMore(list);
        waitForToast("网络连接失败，请检查网络");
        backend = com.torrenix.backend.Backend.start(port);
        registerAndLogin("13900000009", "secret1");
        for (int i = 1; i <= 11; i++) {
            paidRecharge(i);
        }
        loadMore(list);
        // 11 means the retried request fetched the second page's single record; had it skipped to
        // a third page the count would stay at 10.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void invoiceNeedsEveryFieldAndIsAccepted() {
        registerAndLogin("13900000005", "secret1");
        paidRecharge(100);
        InvoiceActivity invoice = start(InvoiceActivity.class);
        // The invoice screen fills the mobile field from the logged-in account.
        assertEquals("13900000005", ((EditText) field(invoice, R.id.item_mobile)).getText().toString());
        type(invoice, R.id.item_company_name, "某某科技有限公司");
        // 60 is within the 100 recharged above.
        type(invoice, R.id.item_money, "60");
        type(invoice, R.id.item_name, "张三");
        // With three of the four fields typed, submit stays disabled; typing the address enables
        // it.
        assertFalse(invoice.findViewById(R.id.btn_submit).isEnabled());
        type(invoice, R.id.item_address, "北京市海淀区1号");
        assertTrue(invoice.findViewById(R.id.btn_submit).isEnabled());
        click(invoice, R.id.btn_submit);
        waitForToast("操作成功");
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void invoiceOfZeroIsRefused() {
        registerAndLogin("13900000006", "secret1");
        InvoiceActivity invoice = start(InvoiceActivity.class);
        type(invoice, R.id.item_company_name, "某某科技有限公司");
        // No recharge precedes this invoice, and the toast checked is the one for a zero amount.
        type(invoice, R.id.item_money, "0");
        type(invoice, R.id.item_name, "张三");
        type(invoice, R.id.item_address, "北京市海淀区1号");
        click(invoice, R.id.btn_submit);
        waitForToast("发票金额不能为0");
    }

    @Test
    public void withdrawOverBalanceIsRefusedAndWithinIsAccepted() {
        registerAndLogin("13900000007", "secret1");
        WithdrawActivity over = start(WithdrawActivity.class);
        // The account starts with no balance, so even 10 is over what is available and the screen
        // stays open.
        type(over, R.id.item_withraw_money, "10");
        type(over, R.id.item_withraw_account, "wx-account");
        click(over, R.id.btn_submit);
        waitForToast("提现金额超过可用余额");
        assertFalse(over.isFinishing());

        paidRecharge(100);
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        click(withdraw, R.id.item_type);
        // The type item opens a picker dialog whose Alipay entry is tapped.
        tapInDialog("支付宝");
        EditText amount = (EditText) field(withdraw, R.id.item_withraw_money);
        type(withdraw, R.id.item_withraw_money, "12");
        // replace(0, 2, ...) overwrites both typed characters of "12", as a selected amount typed
        // over would, and the next line checks the field kept "30.5" in full.
        amount.getText().replace(0, 2, "30.5"); // the typed amount selected and typed over
        assertEquals("30.5", amount.getText().toString());
        type(withdraw, R.id.item_withraw_account, "ali@example.com");
        click(withdraw, R.id.btn_submit);
        waitForToast("提现申请已提交");
        assertTrue(withdraw.isFinishing());
        // 100 recharged minus the 30.5 asked for leaves 69.50 available, while the 30.50
        // withdrawal is held as frozen.
        BalanceMainActivity balance = openBalance("69.50");
        assertEquals("冻结金额（元）30.50", text(balance, R.id.txt_freeze));
    }

    private static View field(Activity activity, int item) {
        // The id names a container item; the text field inside it carries the shared id R.id.edit.
        return activity.findViewById(item).findViewById(R.id.edit);
    }
}
