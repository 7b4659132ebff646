/*
 * Exercises profile editing on UserInfoActivity against the test backend. Nickname and email go
 * through EditActivity, sex and birthday through dialogs, job and hobbies through list screens
 * started for a result, and the avatar through the gallery. Each test logs in a fresh account and
 * opens the info screen. Checks are made both on the server record and on a newly started info
 * screen, so a value counts as saved only if it comes back from the server.
 */
package com.torrenix.ecopyright.profile;

import android.content.Intent;
import android.net.Uri;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ui.EditActivity;
import com.torrenix.ecopyright.ui.usercenter.HobbyListActivity;
import com.torrenix.ecopyright.ui.usercenter.JobListActivity;
import com.torrenix.ecopyright.ui.usercenter.UserCertActivity;
import com.torrenix.ecopyright.ui.usercenter.UserInfoActivity;
import com.torrenix.ecopyright.utils.DateFormatUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: editing the profile on UserInfoActivity and its pickers.
 */
public class EditProfileTest extends ProfileTest {

    private UserInfoActivity openInfo() {
        registerAndLogin(MOBILE, "secret1");
        UserInfoActivity info = start(UserInfoActivity.class);
        // The sex row reads 女 once this account's profile has arrived, so edits made after this
        // wait act on loaded data and are not overwritten by it.
        waitFor(() -> "女".equals(row(info, R.id.item_sex)));
        return info;
    }

    @Test
    public void editsSaveAndShowOnReturn() {
        UserInfoActivity info = openInfo();
        click(info, R.id.item_nick);
        editText(info, "小红");
        click(info, R.id.item_sex);
        tapInDialog("男");
        click(info, R.id.item_date);
        // Confirming without turning the wheels keeps the date the picker opened on, which the
        // assertion below expects to be today.
        tapInDialog("确定");
        click(info, R.id.item_job);
        forResult(info, JobListActivity.class, jobs -> tapRow(jobs, "作家"));
        click(info, R.id.item_interest);
        forResult(info, HobbyListActivity.class, hobbies -> {
            tapRow(hobbies, "阅读");
            tapRow(hobbies, "摄影");
            click(hobbies, R.id.txt_title_right);
        });
        click(info, R.id.btn_submit);
        waitFor(info::isFinishing);

        Store.User saved = serverUser(MOBILE);
        String today = DateFormatUtils.format(new Date());
        // Sex is stored on the server as a number while the rows show text: picking 男 saves 1.
        // Hobbies are saved in tap order and joined with commas.
        assertEquals("小红 1 " + today + " 作家 阅读,摄影",
                saved.nickname + " " + saved.sex + " " + saved.birthday + " " + saved.job + " " + saved.hobby);
        // A second screen, not the first, shows that the values are reloaded from the server
        // rather than kept in memory.
        UserInfoActivity again = start(UserInfoActivity.class);
        waitFor(() -> "小红".equals(row(again, R.id.item_nick)));
        assertEquals("男 " + today + " 作家 阅读,摄影", row(again, R.id.item_sex) + " " + row(again, R.id.item_date)
                + " " + row(again, R.id.item_job) + " " + row(again, R.id.item_interest));
    }

    @Test
    public void jobAndInterestOpenNothingWhileTheProfileIsMissing() {
        registerAndLogin(MOBILE, "secret1");
        // With the backend stopped before the screen starts, the profile load fails and the screen
        // shows the network toast.
        backend.stop();
        UserInfoActivity info = start(UserInfoActivity.class);
        waitForToast("网络连接失败，请检查网络");
        click(info, R.id.item_job);
        tap(info.findViewById(R.id.item_interest));
        // Neither the job row nor the interest row may open a screen while the profile is missing.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        UserInfoActivity info = openInfo();
        click(info, R.id.txt_title_right);
        // The title's right button must open UserCertActivity; this is checked before the avatar
        // part.
        startedIntent(info, UserCertActivity.class);
        click(info, R.id.layout_avater);
        tapInDialog("相册");
        // The gallery pick is taken from the started-for-result request and answered by hand with
        // a file URI.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("avatar", ".png");
        // The .png suffix given to the temp file is what the check on the saved face URL expects
        // at its end.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast("头像上传成功!");
        click(info, R.id.btn_submit);
        waitFor(info::isFinishing);
        String face = serverUser(MOBILE).face;
        // The face URL is the failure message, so a wrong value shows in the report.
        assertTrue(face, face.startsWith("http://") && face.endsWith(".png"));
    }

    @Test
    public void refusedInputsAreReported() {
        UserInfoActivity info = openInfo();
        click(info, R.id.item_email);
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        EditActivity edit = start(EditActivity.class, request);
        // Blank input made of spaces is refused with 请输入邮箱 and the editor stays open.
        type(edit, R.id.edit, "  ");
        click(edit, R.id.txt_title_right);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.edit, "not-an-email");
        click(edit, R.id.txt_title_right);
        // A malformed address is still handed back to the info screen; its format is checked only
        // on submit, further down.
        shadowOf(info).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        click(info, R.id.item_interest);
        forResult(info, HobbyListActivity.class, hobbies -> {
            for (String hobby : new String[]{"阅读", "写作", "摄影", "绘画", "音乐", "电影"}) {
                tapRow(hobbies, hobby);
            }
            // Only five tags may be chosen: the sixth tap is refused with a toast, and the row
            // keeps the first five in tap order.
            assertEquals("最多可选5个标签", ShadowToast.getTextOfLatestToast());
            click(hobbies, R.id.txt_title_right);
        });
        assertEquals("阅读,写作,摄影,绘画,音乐", row(info, R.id.item_interest));

        click(info, R.id.btn_submit);
        // Submit is refused here because of the email taken earlier, so the screen stays open.
        waitForToast("邮箱格式不正确");
        assertFalse(info.isFinishing());

        click(info, R.id.item_bindwx);
        assertEquals("未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }
}
