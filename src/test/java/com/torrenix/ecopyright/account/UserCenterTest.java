/*
 * Covers the user-center screens while logged in: password change, feedback, version update,
 * share, about, logout, score history, service chat and push-opened messages. A @Before step
 * registers and logs in the shared mobile and keeps its store record in me. seed plants score rows
 * and messages directly in the backend store by reflection. shown lays a view out tall and
 * flattens its visible texts into one "|"-separated string, which the tests search with contains.
 */
package com.torrenix.ecopyright.account;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.LoginActivity;
import com.torrenix.ecopyright.ui.usercenter.FeedbackActivity;
import com.torrenix.ecopyright.ui.usercenter.MessageActivity;
import com.torrenix.ecopyright.ui.usercenter.PasswordModifyActivity;
import com.torrenix.ecopyright.ui.usercenter.ScoreActivity;
import com.torrenix.ecopyright.ui.usercenter.ServiceCenterActivity;
import com.torrenix.ecopyright.ui.usercenter.SettingActivity;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static com.torrenix.ecopyright.account.AccountTest.MOBILE;
import static com.torrenix.ecopyright.account.AccountTest.pause;
import static com.torrenix.ecopyright.account.AccountTest.session;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: settings (password, feedback, update, logout), score history, service chat, messages. */
public class UserCenterTest extends AppTest {
    /**
     * The logged-in user's record in the backend store, set before each test and passed to seed
     * and checkPassword.
     */
    Store.User me;

    @Before
    public void login() {
        // Every test starts logged in with password "secret1".
        registerAndLogin(MOBILE, "secret1");
        me = backend.store().byMobile(MOBILE);
    }

    /** Puts a score row or a message in place (the server makes them on payments and reviews). */
    void seed(String what, Object... args) throws Exception {
        // Reaches the store's private records object by reflection.
        Field field = Store.class.getDeclaredField("records");
        field.setAccessible(true);
        Object records = field.get(backend.store());
        // Invokes every declared method whose name is what and whose parameter count equals
        // args.length. Overloads with the same count are all called. A name that matches nothing
        // is silently ignored.
        for (Method m : records.getClass().getDeclaredMethods()) {
            if (m.getName().equals(what) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                // Locks the store as the backend does, so the write does not race its request
                // threads.
                synchronized (backend.store()) {
                    m.invoke(records, args);
                }
            }
        }
    }

    /** Lays the view out on a tall screen and returns every text it shows. */
    static String shown(View view) {
        // A 6000-pixel height lets the list bind far more rows than a phone screen would.
        layOut(view, 6000);
        return texts(view);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Collects only visible TextViews, depth first, each followed by '|'. The bar lets
        // contains match whole texts: "任务奖励15|" does not contain "任务奖励1|".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void passwordChangeChecksRepeatAndOldPassword() throws Exception {
        PasswordModifyActivity modify = start(PasswordModifyActivity.class);
        View root = modify.getWindow().getDecorView();
        type(root, R.id.oldpassword, "wrong1");
        type(root, R.id.password, "newpass1");
        type(root, R.id.repassword, "newpass2");
        click(root, R.id.btn_submit);
        // The repeat mismatch is reported before the old password is ever checked.
        waitForToast("两次输入密码不一致");
        pause();
        type(root, R.id.repassword, "newpass1");
        click(root, R.id.btn_submit);
        // With matching new passwords the server now rejects the wrong old one.
        waitForToast("原密码错误");
        pause();
        type(root, R.id.oldpassword, "secret1");
        click(root, R.id.btn_submit);
        waitFor(modify::isFinishing);
        // The store keeps hashed passwords, so the check goes through HashUtils.hash.
        assertTrue(backend.store().checkPassword(me, HashUtils.hash("newpass1")));
    }

    @Test
    public void feedbackIsSent() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // An empty submission is refused locally with a prompt.
        click(feedback, R.id.btn_submit);
        waitForToast("请输入您的意见!");
        ((EditText) feedback.findViewById(R.id.edit)).setText("希望支持批量登记");
        click(feedback, R.id.btn_submit);
        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void versionCheckDownloadsTheNewPackageAfterTheMobileDataPrompt() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.item_setting_version);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer's title carries the version the backend advertises, 1.5.0.
        assertEquals("发现新版本 1.5.0", ((TextView) offer.findViewById(R.id.txt_title)).getText().toString());
        offer.findViewById(R.id.btn_right).performClick();
        // Accepting the offer opens a second dialog warning about mobile data; only accepting that
        // starts the download.
        Dialog mobileData = ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.vupdate_download_tip4),
                ((TextView) mobileData.findViewById(R.id.txt_content)).getText().toString());
        mobileData.findViewById(R.id.btn_right).performClick();
        waitForToast("下载完成");

        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(FileUtils.getRootPath(app), AppConstants.downloadDirName + "/ecopyright_1.5.0.apk");
        // The saved file must match the backend's package byte for byte.
        assertArrayEquals(backend.store().file("apk/ecopyright-1.5.0.apk"), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        // After the download an install intent is started with the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void shareAndAboutLeaveTheSettings() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.item_setting_about);
        startedIntent(setting, WebViewActivity.class);
        click(setting, R.id.item_setting_share);
        // Choosing the "微信" entry in the share dialog fails with a toast once the share content
        // has been fetched and no client is present.
        tapInDialog("微信");
        waitForToast("请安装微信客户端"); // after the server's share content arrived
    }

    @Test
    public void logoutReturnsToLoginWithoutTheOldUser() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.btn_logout);
        startedIntent(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertEquals("", session());
        // Logout also clears the user object, so its mobile reads null.
        assertNull(User.getUser().getMobile());
    }

    @Test
    public void scoreHistoryShowsTheUsersRowsPageByPage() throws Exception {
        // Seeds 25 rows whose values run from 1 to 25; they sum to 325, the total the header is
        // expected to show as "325.0".
        for (int i = 1; i <= 25; i++) seed("score", me, i, "任务奖励" + i);
        // Fetches the profile and saves its user, which the score screen then reads.
        UserCenter.userMain(new Request().getRequest()).toBlocking().single().getData().getUser().save(); // as the profile tab does
        ScoreActivity score = start(ScoreActivity.class);
        RecyclerView list = score.findViewById(R.id.recyclerView);
        waitFor(() -> shown(list).contains("任务奖励25|"));
        assertTrue(shown(list).contains("325.0|积分规则|"));
        // The first page contains row 25. Each idle scroll event asks for another page, and the
        // waits expect row 6 after one more page and row 1 after a second, so rows arrive newest
        // first.
        for (String last : new String[]{"任务奖励6|", "任务奖励1|"}) {
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitFor(() -> shown(list).contains(last));
        }
        click(score, R.id.txt_rule);
        startedIntent(score, WebViewActivity.class);
    }

    @Test
    public void chatSendsAndListsTheUsersMessages() {
        ServiceCenterActivity chat = start(ServiceCenterActivity.class);
        click(chat, R.id.btn_submit);
        waitForToast("请输入留言内容");
        EditText edit = chat.findViewById(R.id.edit);
        edit.setText("请问如何登记软件著作权？");
        click(chat, R.id.btn_submit);
        // The input is cleared only after a successful send.
        waitFor(() -> edit.getText().length() == 0);
        waitFor(() -> shown(chat.findViewById(R.id.recyclerView)).contains("请问如何登记软件著作权？|"));
        // The server's own chat list must now count exactly one message.
        assertEquals(1, Common.chatList(new Request().getRequest()).toBlocking().single().getData().getCount());
    }

    @Test
    public void pushClickOpensTheUsersMessages() throws Exception {
        seed("message", me, "您的作品《春》已通过审核");
        Application app = RuntimeEnvironment.getApplication();
        // Calls the notification click handler's custom action directly, with a message built from
        // a JSON title and text.
        PushAgent.getInstance(app).getNotificationClickHandler()
                .dealWithCustomAction(app, new UMessage(new JSONObject("{\"title\":\"新消息\",\"text\":\"作品审核\"}")));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        // The message list opened by that intent must show the seeded message.
        MessageActivity messages = start(MessageActivity.class, open);
        waitFor(() -> shown(messages.findViewById(R.id.recyclerView)).contains("您的作品《春》已通过审核|"));
    }
}
