/*
 * Shared setup for the filing tests. login registers one fixed account and, when asked, marks it
 * verified directly in the backend store, so no certification screen is needed. stored maps an
 * upload URL to the bytes the backend keeps for it. uploadText drives the text screen until the
 * filing form is started.
 */
package com.torrenix.ecopyright.filing;

import android.content.Intent;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.works.WorksFilingActivity;
import com.torrenix.ecopyright.ui.works.WorksTxtActivity;

/** Helpers of the filing tests: a logged-in user, a text work uploaded, what the replacement stored. */
abstract class FilingTest extends AppTest {

    User login(boolean verified) {
        // Verified and unverified tests use the same account; only the store flag differs.
        User user = registerAndLogin("13900000001", "secret1");
        if (verified) {
            // The flag is written straight into the backend store rather than through the
            // certification call.
            backend.store().user(user.getUid()).is_verify = Store.VERIFY_DONE;
        }
        return user;
    }

    /** The stored upload a URL of the replacement names. */
    byte[] stored(String url) {
        // The key is the URL's last path segment, e.g. ".../abc.wav" becomes "abc.wav"; with no
        // '/', lastIndexOf gives -1 and the whole URL is the key.
        return backend.store().file(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Types a text work and uploads it; returns the intent that opens the filing form. */
    static Intent uploadText(String text) {
        WorksTxtActivity txt = start(WorksTxtActivity.class);
        type(txt, R.id.edit, text);
        click(txt, R.id.btn_next);
        // The returned intent is the one that would open the filing form, available only after the
        // text upload has finished.
        return waitStarted(txt, WorksFilingActivity.class);
    }
}
