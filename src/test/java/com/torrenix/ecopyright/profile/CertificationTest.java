/*
 * Tests the personal and company certification screens against the test backend: filling the forms
 * through picker dialogs and typed fields, taking or picking the required photos, submitting, and
 * checking the stored user afterwards. ProfileTest supplies MOBILE, the photo helpers and
 * serverUser, which reads the backend's stored user so tests can both check it and set its verify
 * state. Further tests cover a rejected certification being shown and prefilled, and the toasts
 * for missing fields.
 */
package com.torrenix.ecopyright.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.usercenter.CompanyCertActivity;
import com.torrenix.ecopyright.ui.usercenter.UserCertActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 and 5: personal and company certification with their photos.
 */
public class CertificationTest extends ProfileTest {

    private static String choice(android.app.Activity activity, int id) {
        // Reads the choose view inside a picker item, which shows the current choice.
        return ((TextView) activity.findViewById(id).findViewById(R.id.choose)).getText().toString();
    }

    @Test
    public void personalCertificationIsSubmittedWithBothPhotos() throws Exception {
        registerAndLogin(MOBILE, "secret1");
        UserCertActivity cert = start(UserCertActivity.class);
        // The ID number field is shown before any type is chosen.
        assertEquals(View.VISIBLE, cert.findViewById(R.id.idno).getVisibility());
        click(cert, R.id.id_type);
        tapInDialog("身份证");
        type(cert, R.id.idno, "110101199001011234");
        type(cert, R.id.realname, "张三");
        click(cert, R.id.item_sex);
        tapInDialog("女");
        for (int side : new int[]{R.id.idfront, R.id.idback}) {
            // The front and back photos are both taken before submitting.
            takePhoto(cert, side);
        }
        click(cert, R.id.btn_submit);
        // The screen finishes only after the certification is accepted, so this wait covers the
        // uploads and the request.
        waitFor(cert::isFinishing);

        Store.User saved = serverUser(MOBILE);
        assertEquals(Store.VERIFY_PENDING, saved.is_verify);
        // The female choice is stored as sex 2.
        assertEquals("张三 2", saved.realname + " " + saved.sex);
        // The locally kept user moves to verify state 1 as well as the server.
        assertEquals(1, User.getUser().getIsVerify());
    }

    @Test
    public void aGalleryAnsweringWithAFileUploadsIt() throws Exception {
        registerAndLogin(MOBILE, "secret1");
        UserCertActivity cert = start(UserCertActivity.class);
        click(cert, R.id.idfront);
        tapInDialog("相册");
        Intent pick = shadowOf(cert).getNextStartedActivityForResult().intent;
        // The file starts with the PNG signature bytes followed by four filler bytes.
        File photo = file("front.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        shadowOf(cert).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done once the backend holds the file under its picked name and the loading
        // dialog is closed.
        waitFor(() -> backend.store().file("front.png") != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rejectedCertificationShowsItsReasonAndPrefills() {
        registerAndLogin(MOBILE, "secret1");
        Request request = new Request();
        request.put("card_type", 3);
        request.put("card_no", "E1234567");
        request.put("realname", "李四");
        request.put("sex", 1);
        request.put("card_main", "http://x/a.png");
        request.put("card_side", "http://x/b.png");
        assertOk(UserCenter.userCert(request.getRequest()).toBlocking().single());
        // The stored user is set to state 3 directly on the backend, which the screen then shows
        // as rejected.
        serverUser(MOBILE).is_verify = 3;

        UserCertActivity cert = start(UserCertActivity.class);
        waitFor(() -> cert.findViewById(R.id.txt_state).getVisibility() == View.VISIBLE);
        assertTrue(text(cert, R.id.txt_state).startsWith("未通过, 原因:"));
        // card_type 3 is shown as passport and sex 1 as male.
        assertEquals("护照 男", choice(cert, R.id.id_type) + " " + choice(cert, R.id.item_sex));
        // Submitting the prefilled form unchanged sends it again, and the state returns to
        // pending.
        click(cert, R.id.btn_submit);
        waitFor(cert::isFinishing);
        assertEquals(Store.VERIFY_PENDING, serverUser(MOBILE).is_verify);
    }

    @Test
    public void personalCertificationNeedsTheTypeAndThePhotos() {
        registerAndLogin(MOBILE, "secret1");
        UserCertActivity cert = start(UserCertActivity.class);
        click(cert, R.id.btn_submit);
        // With nothing chosen, the type is the first check, and it runs on the click itself.
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
        click(cert, R.id.id_type);
        tapInDialog("护照");
        type(cert, R.id.idno, "E1234567");
        type(cert, R.id.realname, "李四");
        click(cert, R.id.btn_submit);
        // With type, number and name in, the missing front photo is reported next.
        waitForToast("请填写证件正面照片");
        assertFalse(cert.isFinishing());
    }

    /** Types the company's code, name and contact, and takes the first industry and city. */
    private static void fillCompany(CompanyCertActivity cert) {
        type(cert, R.id.edit_code_no, "91110000100000000X");
        type(cert, R.id.edit_company_name, "红猫文化");
        type(cert, R.id.edit_contact, "王五");
        click(cert, R.id.txt_industry);
        tapInDialog("完成");
        click(cert, R.id.txt_city);
        tapInDialog("完成");
    }

    @Test
    public void companyCertificationIsSubmittedWithTheLicence() throws Exception {
        companyLogin(MOBILE, "acme");
        CompanyCertActivity cert = start(CompanyCertActivity.class);
        // The form fields show only once the screen has loaded, so the code field is awaited.
        waitFor(() -> cert.findViewById(R.id.edit_code_no).isShown());
        fillCompany(cert);
        // The chosen city is read before submitting to be checked below.
        String city = text(cert, R.id.txt_city);
        takePhoto(cert, R.id.lisimg);
        click(cert, R.id.btn_submit);
        waitFor(cert::isFinishing);

        Store.User saved = serverUser(MOBILE);
        assertEquals(Store.VERIFY_PENDING, saved.is_verify);
        // A company certification stores the company name as realname.
        assertEquals("红猫文化", saved.realname);
        // The city text joins its parts with "-", and the text doubles as the assertion message.
        assertTrue(city, city.contains("-"));
    }

    @Test
    public void companyCertificationNeedsTheCityAndTheLicence() {
        companyLogin(MOBILE, "acme");
        CompanyCertActivity cert = start(CompanyCertActivity.class);
        waitFor(() -> cert.findViewById(R.id.edit_code_no).isShown());
        click(cert, R.id.btn_submit);
        // An empty company form reports the city first.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        fillCompany(cert);
        click(cert, R.id.btn_submit);
        // With everything filled but the licence photo, the licence is reported next and the
        // screen stays open.
        waitForToast("请填写营业执照照片");
        assertFalse(cert.isFinishing());
    }
}
