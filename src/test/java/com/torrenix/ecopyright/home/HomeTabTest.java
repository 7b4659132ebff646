/*
 * Checks, on Robolectric, that the home page of the main shell wires each button to the right
 * screen or dialog for person, company, association and court accounts. Each test sets up an
 * account on the test backend, then home() starts a fresh MainActivity and returns its
 * MainFragment's view. tap() clicks a button and, when given a class, asserts that the activity
 * started that class and returns the intent. Buttons that only open a dialog are tapped with null,
 * and the next tap goes to a button inside that dialog.
 */
package com.torrenix.ecopyright.home;

import android.content.Intent;
import android.view.View;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.ui.MainFragment;
import com.torrenix.ecopyright.ui.NewsListActivity;
import com.torrenix.ecopyright.ui.usercenter.CompanyCertActivity;
import com.torrenix.ecopyright.ui.usercenter.ServiceCenterActivity;
import com.torrenix.ecopyright.ui.usercenter.UserCertActivity;
import com.torrenix.ecopyright.ui.works.AssocCheckListActivity;
import com.torrenix.ecopyright.ui.works.EvidMainActivity;
import com.torrenix.ecopyright.ui.works.SearchEvidenceActivity;
import com.torrenix.ecopyright.ui.works.SearchWorksActivity;
import com.torrenix.ecopyright.ui.works.WorksMainActivity;
import com.torrenix.ecopyright.ui.works.evid.AntiFakeActivity;
import com.torrenix.ecopyright.ui.works.evid.EvidOrderActivity;
import com.torrenix.ecopyright.ui.works.evid.RightsActivity;
import com.torrenix.ecopyright.view.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The home tab: the buttons of each user type's layout open their screens and dialogs. */
public class HomeTabTest extends HomeTest {

    /**
     * Set by home() and read by tap(), so every tap must come after home(); after a second home()
     * in the same test, started intents are looked up on the new activity.
     */
    private MainActivity main;

    private View home() {
        main = start(MainActivity.class);
        return page(main, MainFragment.class);
    }

    /** Taps the view (past the half second a repeated tap needs) and returns what it started. */
    private Intent tap(View root, int id, Class<?> expected) {
        tap(root.findViewById(id));
        // With null nothing is asserted, which is how taps that only open a dialog are made.
        return expected == null ? null : startedIntent(main, expected);
    }

    @Test
    public void verifiedPersonButtonsOpenTheirScreens() {
        user("13800000021", Store.PERSON, Store.VERIFY_DONE);
        View home = home();
        // A verified person's layout has no works-verify button; that button belongs to the
        // association layout.
        assertNull(home.findViewById(R.id.btn_works_vrf));
        tap(home, R.id.btn_filing, WorksMainActivity.class);
        tap(home, R.id.btn_frost, null);
        // getIntExtra defaults to 0 here, so reading 1 shows that the self-collection choice both
        // sends TYPE and sets it to 1.
        assertEquals(1, tap(dialog(), R.id.btn_selfget, EvidMainActivity.class).getIntExtra("TYPE", 0));
        tap(home, R.id.btn_frost, null);
        tap(dialog(), R.id.btn_booking, EvidOrderActivity.class);
        // Booking closes the choice dialog as it starts the order screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(home, R.id.btn_security, AntiFakeActivity.class);
        tap(home, R.id.btn_other, null);
        tap(dialog(), R.id.btn_rights, RightsActivity.class);
        tap(home, R.id.btn_other, null);
        tap(dialog(), R.id.btn_news, NewsListActivity.class);
        // The question icon opens the help page in the web view, passing its address under URL.
        assertEquals("http://api.service.example/info/help",
                tap(home, R.id.iv_question, WebViewActivity.class).getStringExtra("URL"));
        tap(home, R.id.iv_chat, ServiceCenterActivity.class);
    }

    /**
     * Without verification the filing and frost buttons first show a tip dialog: its left button
     * leads to certification, its right one carries on.
     */
    @Test
    public void unverifiedOwnersSeeTheVerifyTipsFirst() {
        user("13800000022", Store.PERSON, Store.VERIFY_NONE);
        View home = home();
        tap(home, R.id.btn_filing, null);
        tap(dialog(), R.id.btn_left, UserCertActivity.class);
        tap(home, R.id.btn_frost, null);
        // Right on the frost tip skips certification and opens the usual choice dialog, so an
        // unverified person can still reach self-collection.
        tap(dialog(), R.id.btn_right, null);
        tap(dialog(), R.id.btn_selfget, EvidMainActivity.class);

        // A company account is sent to company certification instead of personal certification,
        // and right on its filing tip goes straight to works filing.
        user("13800000023", Store.COMPANY, Store.VERIFY_NONE);
        home = home();
        tap(home, R.id.btn_filing, null);
        tap(dialog(), R.id.btn_left, CompanyCertActivity.class);
        tap(home, R.id.btn_filing, null);
        tap(dialog(), R.id.btn_right, WorksMainActivity.class);
    }

    @Test
    public void associationAndCourtGetTheirOwnButtons() {
        login("assoc", "assoc123");
        View home = home();
        // The association layout replaces filing with works verification and the two search
        // buttons, but keeps frost with its booking choice.
        assertNull(home.findViewById(R.id.btn_filing));
        tap(home, R.id.btn_works_vrf, AssocCheckListActivity.class);
        tap(home, R.id.btn_frost, null);
        tap(dialog(), R.id.btn_booking, EvidOrderActivity.class);
        tap(home, R.id.btn_works_srch, SearchWorksActivity.class);
        tap(home, R.id.btn_evidence_srch, SearchEvidenceActivity.class);

        login("court", "court123");
        home = home();
        assertNull(home.findViewById(R.id.btn_filing));
        // The court layout keeps only the two search buttons.
        assertNull(home.findViewById(R.id.btn_frost));
        tap(home, R.id.btn_works_srch, SearchWorksActivity.class);
        tap(home, R.id.btn_evidence_srch, SearchEvidenceActivity.class);
    }
}
