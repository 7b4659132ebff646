/*
 * Checks, against the test backend, three request forms: booking an evidence collection, an
 * anti-fake request and a rights claim. Each is filled and submitted through its screen, then
 * found again by opening a fresh form, pressing its title bar's right button for the record list
 * and tapping the row to open its detail. Other tests check each form's validation, the three tabs
 * of the user's own records, a list screen surviving recreation, and that a failed load-more
 * retries the same page. Records for list tests are created straight through WorksCenter calls.
 * Each test registers its own account, whose mobile the forms fill in themselves.
 */
package com.torrenix.ecopyright.money;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.base.BaseFragment;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.ui.fragment.AntiFakeListFragment;
import com.torrenix.ecopyright.ui.fragment.MyAppointFragment;
import com.torrenix.ecopyright.ui.fragment.RightListFragment;
import com.torrenix.ecopyright.ui.usercenter.MyAppointActivity;
import com.torrenix.ecopyright.ui.usercenter.UserAppointActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.UserAppointDetailActivity;
import com.torrenix.ecopyright.ui.works.evid.AntiFakeActivity;
import com.torrenix.ecopyright.ui.works.evid.AntiFakeDetailActivity;
import com.torrenix.ecopyright.ui.works.evid.AntiFakeListActivity;
import com.torrenix.ecopyright.ui.works.evid.EvidOrderActivity;
import com.torrenix.ecopyright.ui.works.evid.RightsActivity;
import com.torrenix.ecopyright.ui.works.evid.RightsDetailActivity;
import com.torrenix.ecopyright.ui.works.evid.RightsListActivity;
import com.torrenix.ecopyright.utils.DateFormatUtils;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: booking an evidence collection, anti-fake requests and rights claims, their lists and
 * details.
 */
public class AppointTest extends MoneyTest {

    /** Presses the title bar's right button and opens the screen it starts. */
    private static <T extends BaseActivity> T openFromTitle(BaseActivity from, Class<T> type) {
        // The right text button of each form's title bar starts its record list; the intent it
        // left is then launched for real.
        from.getTitleBar().getRightTextButton().performClick();
        return start(type, startedIntent(from, type));
    }

    /** Taps the list row that shows the text and opens the screen it starts. */
    private static <T extends BaseActivity> T openRow(BaseActivity list, String text, Class<T> type) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so the tap waits until a row with the text is bound.
        waitFor(() -> row(rows, text) != null);
        row(rows, text).performClick();
        return start(type, startedIntent(list, type));
    }

    /**
     * Fills every booking field except the mobile, which the form takes from the logged-in
     * account; callers must be logged in as 13700000001 or the first wait never ends.
     */
    private EvidOrderActivity fillBooking() {
        EvidOrderActivity order = start(EvidOrderActivity.class);
        waitFor(() -> text(order, R.id.txt_mobile).equals("13700000001"));
        click(order, R.id.works_category);
        // The type is chosen in a dialog, here the web-collection entry.
        tapInDialog("网页取证");
        click(order, R.id.works_datetime);
        // Confirming the date dialog unchanged keeps its preset date, which the detail later shows
        // as today.
        tapInDialog("确定");
        type(order, R.id.edt_remark, "取证内容：某网站转载了我的作品");
        type(order, R.id.txt_uname, "李四");
        return order;
    }

    @Test
    public void bookingIsSavedListedAndOpened() {
        registerAndLogin("13700000001", "secret1");
        EvidOrderActivity order = fillBooking();
        click(order, R.id.txt_cservice);
        // The customer-service line opens the dialer with a tel: address.
        assertEquals("tel:010-00000000", shadowOf(order).getNextStartedActivity().getDataString());
        click(order, R.id.txt_help);
        startedIntent(order, WebViewActivity.class);
        click(order, R.id.btn_submit);
        waitForToast("预约取证成功!");
        // Success both shows the toast and closes the form.
        assertTrue(order.isFinishing());

        // A fresh form is started only to reach the record list through its title bar.
        UserAppointActivity records = openFromTitle(start(EvidOrderActivity.class), UserAppointActivity.class);
        UserAppointDetailActivity detail = openRow(records, "网页取证", UserAppointDetailActivity.class);
        waitFor(() -> text(detail, R.id.txt_content).equals("取证内容：某网站转载了我的作品"));
        assertEquals("网页取证", text(detail, R.id.txt_title));
        // The detail shows the booking date as today's date in DateFormatUtils format, the preset
        // kept when the dialog was confirmed.
        assertEquals(DateFormatUtils.format(new Date()), text(detail, R.id.txt_time));
        assertEquals("李四", text(detail, R.id.txt_name));
        assertEquals("预约详情", detail.getTitleBar().getTextView().getText().toString());
    }

    @Test
    public void bookingWithoutMobileIsRefused() {
        registerAndLogin("13700000001", "secret1");
        EvidOrderActivity order = fillBooking();
        // With the prefilled mobile cleared, the form refuses, shows why and stays open.
        type(order, R.id.txt_mobile, "");
        click(order, R.id.btn_submit);
        waitForToast("请输入联系电话");
        assertFalse(order.isFinishing());
    }

    @Test
    public void antiFakeIsSavedListedAndOpened() {
        registerAndLogin("13700000002", "secret1");
        AntiFakeActivity antiFake = start(AntiFakeActivity.class);
        waitFor(() -> text(antiFake, R.id.txt_mobile).equals("13700000002"));
        type(antiFake, R.id.edt_name, "仿冒商品");
        type(antiFake, R.id.edt_remark, "市场上出现了仿冒我作品的商品");
        type(antiFake, R.id.txt_uname, "王五");
        click(antiFake, R.id.btn_submit);
        waitForToast("提交成功");
        assertTrue(antiFake.isFinishing());

        AntiFakeListActivity list = openFromTitle(start(AntiFakeActivity.class), AntiFakeListActivity.class);
        AntiFakeDetailActivity detail = openRow(list, "仿冒商品", AntiFakeDetailActivity.class);
        waitFor(() -> text(detail, R.id.txt_content).equals("市场上出现了仿冒我作品的商品"));
        assertEquals("仿冒商品", text(detail, R.id.title));
        assertEquals("王五", text(detail, R.id.txt_uname));
    }

    @Test
    public void antiFakeNeedsTitleAndElevenDigitMobile() {
        registerAndLogin("13700000003", "secret1");
        AntiFakeActivity antiFake = start(AntiFakeActivity.class);
        waitFor(() -> text(antiFake, R.id.txt_mobile).equals("13700000003"));
        type(antiFake, R.id.edt_remark, "内容");
        type(antiFake, R.id.txt_uname, "王五");
        View submit = antiFake.findViewById(R.id.btn_submit);
        // Submit stays disabled without a title, even with content and name filled.
        assertFalse(submit.isEnabled());
        type(antiFake, R.id.edt_name, "标题");
        assertTrue(submit.isEnabled());
        type(antiFake, R.id.txt_mobile, "1370000000");
        // A ten-digit mobile disables it again, so eleven digits are needed.
        assertFalse(submit.isEnabled());
    }

    private RightsActivity fillRights() {
        RightsActivity rights = start(RightsActivity.class);
        // The form is ready once the customer-service line has loaded its prefix text.
        waitFor(() -> text(rights, R.id.txt_cservice).startsWith("联系客服："));
        type(rights, R.id.edt_content, "作品被盗用");
        type(rights, R.id.txt_desp, "某公司未经许可使用了我的摄影作品");
        type(rights, R.id.item_name, "赵六");
        return rights;
    }

    @Test
    public void rightsClaimIsSavedListedAndOpened() {
        registerAndLogin("13700000004", "secret1");
        RightsActivity rights = fillRights();
        click(rights, R.id.txt_type);
        // Accepting the picker's preset choice sets the type shown below.
        tapInDialog("完成");
        assertEquals("网络侵权", text(rights, R.id.txt_type));
        click(rights, R.id.btn_submit);
        // Success is detected by the form closing.
        waitFor(rights::isFinishing);

        RightsListActivity list = openFromTitle(start(RightsActivity.class), RightsListActivity.class);
        RightsDetailActivity detail = openRow(list, "作品被盗用", RightsDetailActivity.class);
        waitFor(() -> text(detail, R.id.txt_desp).equals("某公司未经许可使用了我的摄影作品"));
        assertEquals("网络侵权", text(detail, R.id.txt_type));
        assertEquals("赵六", text(detail, R.id.txt_name));
        // The mobile stored with the claim is the account's, filled in by the form.
        assertEquals("13700000004", text(detail, R.id.txt_mobile));
    }

    @Test
    public void rightsClaimNeedsTypeAndMobile() {
        registerAndLogin("13700000005", "secret1");
        RightsActivity rights = fillRights();
        // Without a chosen type the claim is refused.
        click(rights, R.id.btn_submit);
        waitForToast("请选择维权类型");
        // A second filled form, this time with a type, checks the mobile rule on its own.
        RightsActivity again = fillRights();
        click(again, R.id.txt_type);
        tapInDialog("完成");
        // Clearing the field with the id mobile is enough to be refused.
        type(again, R.id.mobile, "");
        click(again, R.id.btn_submit);
        waitForToast("请填写手机号");
        assertFalse(again.isFinishing());
    }

    @Test
    public void myAppointmentsListEachKindInItsTab() {
        registerAndLogin("13700000006", "secret1");
        // Records are saved through the client directly: typeid 1 makes a booking and typeid 2 an
        // anti-fake request through the same appointSave call, while rightsSave makes a claim.
        assertOk(WorksCenter.appointSave(request("typeid", 1, "title", "现场取证", "app_date", "2030-01-01", "content", "c",
                "realname", "甲", "mobile", "13700000006")).toBlocking().single());
        assertOk(WorksCenter.appointSave(request("typeid", 2, "title", "防伪一", "content", "c", "realname", "甲",
                "mobile", "13700000006")).toBlocking().single());
        assertOk(WorksCenter.rightsSave(request("typeid", 2, "title", "维权一", "content", "c", "realname", "甲",
                "mobile", "13700000006")).toBlocking().single());
        MyAppointActivity mine = start(MyAppointActivity.class);
        View pager = mine.findViewById(R.id.viewpager);
        Class<?>[] tabs = {MyAppointFragment.class, AntiFakeListFragment.class, RightListFragment.class};
        String[] titles = {"现场取证", "防伪一", "维权一"};
        waitFor(() -> {
            // The pager is laid out again on each poll so its pages get views; the count starts at
            // 0 each time.
            layOut(pager, 800);
            int shown = 0;
            for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
                for (int i = 0; i < 3; i++) {
                    // A fragment counts only for its own tab and only once that tab's record
                    // shows.
                    if (tabs[i].isInstance(fragment) && fragment.getView() != null
                            && row((RecyclerView) fragment.getView(), titles[i]) != null) {
                        shown++;
                    }
                }
            }
            return shown == 3;
        });
    }

    @Test
    public void antiFakeRecordsShowOneListAfterARotation() {
        registerAndLogin("13700000007", "secret1");
        // setup() runs the activity to resumed, and recreate() tears it down and builds it again
        // as a configuration change does.
        ActivityController<AntiFakeListActivity> records = Robolectric.buildActivity(AntiFakeListActivity.class).setup();
        records.recreate();
        idle();
        // Exactly one fragment must remain, so the restored list is not joined by a second one.
        assertEquals(1, records.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * Pages the screen's list one record at a time; the first load-more finds the server out of
     * reach, and the next one shows the older record.
     */
    private static void olderRecordShowsAfterAFailedLoadMore(Class<? extends BaseActivity> screen, String older) {
        BaseActivity records = start(screen);
        // The list fragment sits in the container, and its root view is the XRecyclerView itself.
        BaseFragment list = (BaseFragment) records.getSupportFragmentManager().findFragmentById(R.id.container);
        XRecyclerView rows = (XRecyclerView) list.getView();
        waitFor(() -> row(rows, older) != null);
        // With a page size of one, the refresh keeps only the newest record; the older one
        // vanishing shows both that and newest-first order.
        list.pageSize = 1;
        rows.refresh();
        waitFor(() -> !rows.isRefreshing() && row(rows, older) == null);
        String server = System.getProperty("api.base.url");
        // Port 1 on the loopback address is set for the next request, so the load-more fails to
        // connect.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitForToast("网络连接失败，请检查网络");
        // Restoring the property before the second idle scroll lets the retry reach the backend;
        // the older record appears only if that retry asks again for the page that failed.
        System.setProperty("api.base.url", server);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> row(rows, older) != null);
    }

    @Test
    public void bookingRecordsLoadThePageThatFailed() {
        registerAndLogin("13700000008", "secret1");
        // The first title saved is the older record, which must come from the second page.
        for (String title : new String[]{"现场取证", "网页取证"}) {
            assertOk(WorksCenter.appointSave(request("typeid", 1, "title", title, "app_date", "2030-01-01", "content", "c",
                    "realname", "甲", "mobile", "13700000008")).toBlocking().single());
        }
        olderRecordShowsAfterAFailedLoadMore(UserAppointActivity.class, "现场取证");
    }

    @Test
    public void antiFakeRecordsLoadThePageThatFailed() {
        registerAndLogin("13700000009", "secret1");
        for (String title : new String[]{"防伪一", "防伪二"}) {
            assertOk(WorksCenter.appointSave(request("typeid", 2, "title", title, "content", "c", "realname", "甲",
                    "mobile", "13700000009")).toBlocking().single());
        }
        olderRecordShowsAfterAFailedLoadMore(AntiFakeListActivity.class, "防伪一");
    }

    @Test
    public void rightsRecordsLoadThePageThatFailed() {
        registerAndLogin("13700000010", "secret1");
        for (String title : new String[]{"维权一", "维权二"}) {
            assertOk(WorksCenter.rightsSave(request("typeid", 2, "title", title, "content", "c", "realname", "甲",
                    "mobile", "13700000010")).toBlocking().single());
        }
        olderRecordShowsAfterAFailedLoadMore(RightsListActivity.class, "维权一");
    }
}
