/*
 * Exercises the account screens end to end against the test backend: password login, registration,
 * password reset, and third-party sign-in with phone binding. Tests fill fields with type and
 * click, then wait on a toast or on the activity finishing, and check the started intent and the
 * backend's store. Verification codes are read back from the backend by mobile and code type after
 * a screen's code button asks for one. The session is the string stored under RetrofitApi.TOKEN,
 * and an empty string means logged out.
 */
package com.torrenix.ecopyright.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.RetrofitApi;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.LoginActivity;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.ui.usercenter.PasswordForgetActivity;
import com.torrenix.ecopyright.ui.usercenter.RegActivity;
import com.torrenix.ecopyright.ui.usercenter.UserBindActivity;
import com.torrenix.ecopyright.utils.PrefUtils;
import com.umeng.socialize.UMAuthListener;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Issue 3: login, register, forgotten password, third-party login with phone binding. */
public class AccountTest extends AppTest {
    /**
     * One mobile serves every test here and is also imported by UserCenterTest, so each test
     * registers it afresh.
     */
    static final String MOBILE = "13800000001";

    /** The screens' buttons drop a second tap within 2 s (throttleFirst). */
    static void pause() throws InterruptedException {
        // 2100 ms is just past the 2 s throttle window, so the next click is not dropped.
        Thread.sleep(2100);
    }

    static String session() {
        // Yields "" when no token is stored, which is what the logged-out assertions compare
        // against.
        return PrefUtils.getStringPreference(RetrofitApi.TOKEN, "");
    }

    /** Gets a code of the given type through the screen's code button. */
    String requestCode(View root, String type) {
        // After the tap the button runs a countdown whose text ends in "s后重新获取" and stays
        // disabled. The code is then fetched from the backend under the mobile and the type
        // ("register", "forget" or "bind").
        click(root, R.id.btn_code);
        waitForToast("验证码已发送");
        Button button = root.findViewById(R.id.btn_code);
        waitFor(() -> button.getText().toString().endsWith("s后重新获取"));
        assertFalse(button.isEnabled());
        return backend.lastCode(MOBILE, type);
    }

    @Test
    public void passwordLoginOpensMainThatRegistersPush() {
        registerAndLogin(MOBILE, "secret1");
        // Logging out must clear the stored token, so the login below starts with no session.
        User.getUser().logout();
        assertEquals("", session());

        LoginActivity login = start(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        Button button = login.findViewById(R.id.email_sign_in_button);
        type(root, R.id.loginName, MOBILE);
        // The sign-in button enables only once both name and password hold text.
        assertFalse(button.isEnabled());
        type(root, R.id.password, "wrong");
        assertTrue(button.isEnabled());
        click(root, R.id.email_sign_in_button);
        waitForToast("用户名或密码错误");

        type(root, R.id.password, "secret1");
        click(root, R.id.email_sign_in_button);
        waitFor(login::isFinishing);
        Intent main = startedIntent(login, MainActivity.class);
        assertEquals(MOBILE, User.getUser().getMobile());
        assertNotEquals("", session());

        // Starting main with the intent the login produced is what makes it send the push device
        // token.
        start(MainActivity.class, main); // registers the push device token with the session
        Store.User me = backend.store().byMobile(MOBILE);
        waitFor(() -> {
            // The backend sets deviceToken on its own thread, so the poll reads it under the
            // store's lock to see the write.
            synchronized (backend.store()) {
                return me.deviceToken != null;
            }
        });
        // Expects 44 lowercase hex characters.
        assertTrue(me.deviceToken.matches("[0-9a-f]{44}"));
    }

    @Test
    public void registerOpensMainWithUsableSessionAndUser() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.txt_reg);
        RegActivity reg = start(RegActivity.class, startedIntent(login, RegActivity.class));
        View page = null;
        // The register screen holds several fragments; the page under test is the one whose TYPE
        // argument is 1. If none matches, page stays null and the next line throws.
        for (Fragment f : reg.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("TYPE") == 1) page = f.getView();
        }
        // This registration page hides the login-name field and works by mobile only.
        assertEquals(View.GONE, page.findViewById(R.id.loginName).getVisibility());
        type(page, R.id.mobile, MOBILE);
        String code = requestCode(page, "register");
        type(page, R.id.checkcode, code);
        type(page, R.id.password, "secret1");
        click(page, R.id.btn_register);
        waitForToast("您未同意注册协议!");

        // Waits out the throttle so the second register tap counts.
        pause();
        ((CheckBox) page.findViewById(R.id.cb_reg)).setChecked(true);
        click(page, R.id.btn_register);
        waitFor(reg::isFinishing);
        startedIntent(reg, MainActivity.class);
        assertEquals(MOBILE, User.getUser().getMobile());
        assertEquals(Store.PERSON, User.getUser().getUser_type());
        assertOk(UserCenter.userMain(new Request().getRequest()).toBlocking().single());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        registerAndLogin(MOBILE, "secret1");
        User.getUser().logout();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.txt_pwd);
        PasswordForgetActivity forget = start(PasswordForgetActivity.class, startedIntent(login, PasswordForgetActivity.class));
        View root = forget.getWindow().getDecorView();
        type(root, R.id.mobile, MOBILE);
        String code = requestCode(root, "forget");
        // Appending "9" gives a code that cannot match, so the server answers with the code error.
        type(root, R.id.checkcode, code + "9");
        type(root, R.id.password, "newpass1");
        click(root, R.id.btn_submit);
        waitForToast("验证码错误");

        pause();
        type(root, R.id.checkcode, code);
        click(root, R.id.btn_submit);
        waitFor(forget::isFinishing);
        // Logging in with the new password proves the reset reached the server.
        login(MOBILE, "newpass1");
    }

    @Test
    public void thirdPartyLoginEndsInToastOrBindsAPhone() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_wechat);
        waitForToast("未安装微信客户端！");

        // The sign-in stand-in never hands out an account; the profile answer a real client gives:
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "wx-openid-1");
        profile.put("screen_name", "微信用户");
        profile.put("iconurl", "");
        // The callback gets the profile map a client would deliver; uid becomes the openid looked
        // up below.
        login.onAuthComplete(UMAuthListener.ACTION_GET_PROFILE, profile);
        // An openid with no linked account leads to the binding screen, with the nickname taken
        // from screen_name.
        waitStarted(login, UserBindActivity.class);
        assertEquals("微信用户", User.getUser().getNickname());

        UserBindActivity bind = start(UserBindActivity.class);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.mobile, MOBILE);
        String code = requestCode(root, "bind");
        type(root, R.id.checkcode, code);
        type(root, R.id.password, "secret1");
        click(root, R.id.btn_register);
        waitFor(bind::isFinishing);
        startedIntent(bind, MainActivity.class);
        // Binding must link the openid (platform 1) to the very store record that holds the
        // mobile.
        assertSame(backend.store().byOpenid(1, "wx-openid-1"), backend.store().byMobile(MOBILE));
    }
}
