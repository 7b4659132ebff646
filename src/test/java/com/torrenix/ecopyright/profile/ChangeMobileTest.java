/*
 * Drives the two-step change of the account's mobile from the user-info screen against the test
 * backend. Step one sends a code to the current number, and step two sends one to the new number
 * and submits it. stepOne is the shared opening of both tests. The success test checks that the
 * server record, the cached User and the info row all carry the new number. The refusal test
 * checks that a wrong code at either step only brings a toast and changes nothing. Codes are read
 * back from the backend by number and purpose: "old" for the current number, "change" for the new
 * one.
 */
package com.torrenix.ecopyright.profile;

import android.content.Intent;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.usercenter.ModifyMobile2Activity;
import com.torrenix.ecopyright.ui.usercenter.ModifyMobileActivity;
import com.torrenix.ecopyright.ui.usercenter.UserInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: changing the mobile in two steps, a code to the old number, then one to the new.
 */
public class ChangeMobileTest extends ProfileTest {

    /**
     * Differs from MOBILE so the server record can be found under either number; after a
     * successful change it is found only through serverUser(NEW_MOBILE).
     */
    private static final String NEW_MOBILE = "13900000002";

    private ModifyMobileActivity stepOne(UserInfoActivity info) {
        click(info, R.id.item_modifymobile);
        ModifyMobileActivity step = start(ModifyMobileActivity.class, startedIntent(info, ModifyMobileActivity.class));
        assertEquals("验证码将发送到手机 " + MOBILE, text(step, R.id.txt_mobile));
        click(step, R.id.btn_code);
        // Both conditions must hold: a stored code shows the backend got the request, and the
        // disabled button shows the screen has handled the answer, so callers can read the code at
        // once.
        waitFor(() -> backend.lastCode(MOBILE, "old") != null && !step.findViewById(R.id.btn_code).isEnabled());
        return step;
    }

    @Test
    public void newMobileReplacesTheOldOne() {
        registerAndLogin(MOBILE, "secret1");
        UserInfoActivity info = start(UserInfoActivity.class);
        ModifyMobileActivity step = stepOne(info);
        type(step, R.id.checkcode, backend.lastCode(MOBILE, "old"));
        click(step, R.id.btn_next);
        // The next screen opens only after the code check answers asynchronously, so startedIntent
        // would come too early without this wait.
        waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
        Intent next = startedIntent(step, ModifyMobile2Activity.class);

        ModifyMobile2Activity step2 = start(ModifyMobile2Activity.class, next);
        type(step2, R.id.mobile, NEW_MOBILE);
        click(step2, R.id.btn_code);
        waitFor(() -> backend.lastCode(NEW_MOBILE, "change") != null);
        type(step2, R.id.checkcode, backend.lastCode(NEW_MOBILE, "change"));
        click(step2, R.id.btn_submit);
        // The second step finishing marks the submit as done; only after that can the server and
        // cached-user checks below hold.
        waitFor(step2::isFinishing);

        assertEquals(NEW_MOBILE, serverUser(NEW_MOBILE).mobile);
        assertEquals(NEW_MOBILE, User.getUser().getMobile());
        // Step one closes too once step two succeeds, and the info screen it came from must now
        // show the new number in its row.
        waitFor(step::isFinishing);
        assertEquals(NEW_MOBILE, row(info, R.id.item_modifymobile));
    }

    @Test
    public void wrongCodesAreRefused() throws InterruptedException {
        registerAndLogin(MOBILE, "secret1");
        ModifyMobileActivity step = stepOne(start(UserInfoActivity.class));
        String code = backend.lastCode(MOBILE, "old");
        type(step, R.id.checkcode, wrong(code));
        click(step, R.id.btn_next);
        waitForToast("验证码错误");
        // No next screen means step one stopped at the wrong code.
        assertNull(shadowOf(step).peekNextStartedActivity());

        Thread.sleep(2100); // the next button takes one tap per 2 s
        type(step, R.id.checkcode, code);
        click(step, R.id.btn_next);
        waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
        ModifyMobile2Activity step2 = start(ModifyMobile2Activity.class, startedIntent(step, ModifyMobile2Activity.class));
        type(step2, R.id.mobile, NEW_MOBILE);
        click(step2, R.id.btn_code);
        waitFor(() -> backend.lastCode(NEW_MOBILE, "change") != null);
        type(step2, R.id.checkcode, wrong(backend.lastCode(NEW_MOBILE, "change")));
        click(step2, R.id.btn_submit);
        waitForToast("验证码错误");
        assertFalse(step2.isFinishing());
        // After a refused code the server still holds the record under the old number.
        assertEquals(MOBILE, serverUser(MOBILE).mobile);
    }

    /**
     * Gives a six-digit code that always differs from the real one: "123456" gives "000000", and
     * "000000" gives "111111", so the refusal never matches by chance.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }
}
