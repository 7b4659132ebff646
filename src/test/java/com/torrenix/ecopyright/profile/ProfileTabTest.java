/*
 * Checks the profile tab of MainActivity. It must show the logged-in user's server data and open
 * the right screen from each row. The verify icon's target must depend on the account's verify
 * state, a profile saved on the info screen must reach the tab, and sharing must ask for a
 * platform. openTab starts the main screen and switches to the user tab. Tests wait for the mobile
 * or name text before asserting, because the user data arrives asynchronously.
 */
package com.torrenix.ecopyright.profile;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.ui.usercenter.CompanyCertActivity;
import com.torrenix.ecopyright.ui.usercenter.MessageActivity;
import com.torrenix.ecopyright.ui.usercenter.MyAppointActivity;
import com.torrenix.ecopyright.ui.usercenter.ScoreActivity;
import com.torrenix.ecopyright.ui.usercenter.SettingActivity;
import com.torrenix.ecopyright.ui.usercenter.UserCertActivity;
import com.torrenix.ecopyright.ui.usercenter.UserInfoActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.BalanceMainActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.RechargeActivity;
import com.torrenix.ecopyright.ui.works.MyWorksActivity;
import com.torrenix.ecopyright.ui.works.evid.MyEvidenceListActivity;
import com.torrenix.ecopyright.view.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Job 1: the profile tab of the main screen.
 */
public class ProfileTabTest extends ProfileTest {

    private MainActivity openTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.navigation_user);
        return main;
    }

    @Test
    public void showsTheUserAndOpensEachScreen() {
        registerAndLogin(MOBILE, "secret1");
        // Set on the server record before the tab opens, so the tab's first load picks them up: a
        // total of 12.5 shows as "12.5", and two messages show the red point.
        serverUser(MOBILE).total = 12.5;
        serverUser(MOBILE).msg_num = 2;
        MainActivity main = openTab();
        waitFor(() -> MOBILE.equals(text(main, R.id.txt_mobile)));
        assertEquals(MOBILE, text(main, R.id.txt_uname));
        assertEquals("12.5", text(main, R.id.txt_balance));
        assertEquals("我的邀请码：" + serverUser(MOBILE).invite, text(main, R.id.txt_invite));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.viewPoint).getVisibility());

        // items and screens are parallel arrays, so items[i] must open screens[i] and both must
        // keep the same length. The avatar and the user-info row both lead to UserInfoActivity.
        int[] items = {R.id.item_balance, R.id.img_avater, R.id.item_uinfo, R.id.item_works, R.id.btn_recharge,
                R.id.item_setting, R.id.item_score, R.id.item_bespeak, R.id.item_message, R.id.item_help,
                R.id.item_proof, R.id.ic_verify};
        Class<?>[] screens = {BalanceMainActivity.class, UserInfoActivity.class, UserInfoActivity.class,
                MyWorksActivity.class, RechargeActivity.class, SettingActivity.class, ScoreActivity.class,
                MyAppointActivity.class, MessageActivity.class, WebViewActivity.class,
                MyEvidenceListActivity.class, UserCertActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            startedIntent(main, screens[i]);
        }
    }

    @Test
    public void verifyStateDecidesTheCertificationScreen() {
        companyLogin(MOBILE, "acme");
        MainActivity main = openTab();
        waitFor(() -> MOBILE.equals(text(main, R.id.txt_mobile)));
        click(main, R.id.ic_verify);
        // Before its verify state is changed, a company account's verify icon opens the company
        // certification screen.
        startedIntent(main, CompanyCertActivity.class);

        serverUser(MOBILE).is_verify = 1;
        // Leaving the tab and coming back makes it load the user again, which picks up is_verify =
        // 1 from the server.
        click(main, R.id.navigation_main);
        click(main, R.id.navigation_user);
        // The check is on the cached User, not on a view, because the icon's answer is decided
        // from that value.
        waitFor(() -> com.torrenix.ecopyright.model.usercenter.User.getUser().getIsVerify() == 1);
        click(main, R.id.ic_verify);
        // With verification pending, the icon opens no screen and only shows this toast.
        assertEquals("认证审核中!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedProfileShowsOnTheTab() {
        registerAndLogin(MOBILE, "secret1");
        MainActivity main = openTab();
        waitFor(() -> MOBILE.equals(text(main, R.id.txt_uname)));
        click(main, R.id.item_uinfo);
        UserInfoActivity info = start(UserInfoActivity.class, startedIntent(main, UserInfoActivity.class));
        waitFor(() -> !row(info, R.id.item_sex).isEmpty());
        click(info, R.id.item_nick);
        editText(info, "小红");
        click(info, R.id.btn_submit);
        waitFor(info::isFinishing);
        // The tab already shows the new nickname as soon as the info screen finishes, without
        // being reopened.
        assertEquals("小红", text(main, R.id.txt_uname));
    }

    @Test
    public void sharePicksAPlatformAndFetchesTheShare() {
        registerAndLogin(MOBILE, "secret1");
        MainActivity main = openTab();
        click(main, R.id.txt_share);
        tapInDialog("微信");
        // Picking WeChat leads to a toast asking to install the WeChat client, since no client is
        // present.
        waitForToast("请安装微信客户端");
    }
}
