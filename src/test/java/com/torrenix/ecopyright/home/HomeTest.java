/*
 * Gives the home-area tests accounts and public works built through the test backend, and finds a
 * page of the main shell. user() registers through the app, then edits the server's stored record
 * directly and logs in again. publishWork() builds on it to file, pay for and approve a work with
 * the real client calls. publishWork() ends logged in as the association, so a test that needs
 * another account must log in afterwards.
 */
package com.torrenix.ecopyright.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.works.WorksPrepay;
import com.torrenix.ecopyright.ui.MainActivity;

/** Helpers of the home area's tests: accounts of each type, public works, the main shell's pages. */
abstract class HomeTest extends AppTest {

    /** A registered account whose type and verification state the server then holds as given. */
    protected User user(String mobile, int type, int verify) {
        // Every account made here uses the same password, which publishWork() relies on when it
        // logs the owner back in.
        User u = registerAndLogin(mobile, "secret1");
        Store.User held = backend.store().user(u.getUid());
        // Writing the stored record bypasses the verification flow; the User from registerAndLogin
        // still carries the old values, hence the second login.
        held.user_type = type;
        held.is_verify = verify;
        return login(mobile, "secret1");
    }

    /**
     * Files a picture work in category cid as the owner, pays it from the owner's balance and
     * approves it as the association, so that it is public; returns its id.
     */
    protected String publishWork(String ownerMobile, int cid, String name) {
        // An owner not yet registered becomes a verified person; an existing one is forced below
        // to verified with a balance of 10000, enough for the payment with payid 1.
        if (backend.store().byMobile(ownerMobile) == null) {
            user(ownerMobile, Store.PERSON, Store.VERIFY_DONE);
        }
        Store.User owner = backend.store().byMobile(ownerMobile);
        owner.is_verify = Store.VERIFY_DONE;
        owner.total = 10000;
        login(ownerMobile, "secret1");
        String key = "works/" + name + ".png";
        // The file is stored on the backend first, so file_url points at content the server can
        // serve.
        backend.store().putFile(key, name.getBytes());
        Request save = new Request();
        save.put("file_type", 1);
        save.put("file_url", backend.baseUrl() + "files/" + key);
        save.put("cid", cid);
        save.put("work_name", name);
        save.put("is_open", 1);
        save.put("remark", "说明" + name);
        Response<WorksPrepay> saved = WorksCenter.worksSave(save.getRequest()).toBlocking().single();
        assertOk(saved);
        Request pay = new Request();
        pay.put("works_id", saved.getData().getWorksId());
        pay.put("payid", 1);
        assertOk(WorksCenter.worksPay(pay.getRequest()).toBlocking().single());
        // Approval needs the association account, so the session switches before the check is
        // sent.
        login("assoc", "assoc123");
        Request check = new Request();
        check.put("works_id", saved.getData().getWorksId());
        check.put("state", 1);
        assertOk(WorksCenter.checkWorks(check.getRequest()).toBlocking().single());
        return saved.getData().getWorksId();
    }

    /** The view of the main shell's page of the given type. */
    protected static View page(MainActivity main, Class<? extends Fragment> type) {
        // The first fragment of the type wins; its view is null if that page has not been created
        // yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // A missing page fails the test here rather than with a NullPointerException later.
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
