/*
 * Checks the main shell's bottom navigation and its double-back exit. The pager starts on the
 * middle page, index 1, and each bottom item switches the page and moves the checked mark. Back
 * pressed once only shows a prompt. A press more than 800 ms later counts as a first press again.
 * A press within the window finishes the activity and calls System.exit, which the test intercepts
 * with a temporary SecurityManager.
 */
package com.torrenix.ecopyright.home;

import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.widget.CustomViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The main shell: three pages under the bottom navigation, and back twice to leave. */
public class MainShellTest extends HomeTest {

    @Test
    public void opensOnHomeAndTheBottomItemsSwitchPages() {
        registerAndLogin("13800000011", "secret1");
        MainActivity main = start(MainActivity.class);
        CustomViewPager pager = main.findViewById(R.id.vp_content);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.navigation_main).isChecked());

        // Works is the left page (0) and user the right one (2).
        click(main, R.id.navigation_works);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.navigation_works).isChecked());
        assertFalse(nav.getMenu().findItem(R.id.navigation_main).isChecked());
        click(main, R.id.navigation_user);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.navigation_user).isChecked());
        click(main, R.id.navigation_main);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backOnceShowsThePromptAndTwiceWithin800msLeaves() throws Exception {
        registerAndLogin("13800000012", "secret1");
        MainActivity main = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true, so the first back is consumed and the shell stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        // Waiting 900 ms lets the 800 ms window lapse; the reset makes the next assertion see only
        // a toast shown after it.
        Thread.sleep(900);
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // checkPermission is a no-op so the test may still swap the managers back; only exit is
        // refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing turns System.exit into an exception carrying the status, so the test
                // JVM keeps running.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the process should exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // isFinishing is true although exit threw out of onKeyDown, so finish ran before
        // System.exit.
        assertTrue(main.isFinishing());
    }
}
