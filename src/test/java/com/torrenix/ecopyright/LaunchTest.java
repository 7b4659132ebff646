/*
 * Drives the launch sequence: each test starts the splash screen, waits until it has asked for a
 * next activity, and reads which screen it chose. The choice depends on two pieces of stored
 * state. One is a "guide" preference that the guide screen sets to 1 when it finishes. The other
 * is a session token saved under "TOKEN". The first test leaves both empty, so the guide appears.
 * The second sets the flag first, then stores a token between two splash runs.
 */
package com.torrenix.ecopyright;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrenix.ecopyright.ui.GuideActivity;
import com.torrenix.ecopyright.ui.LoginActivity;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.ui.SplashActivity;
import com.torrenix.ecopyright.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch routing: splash → guide on first run, then login, or main with a stored session. */
public class LaunchTest extends AppTest {

    /**
     * Returns the class name of the first activity the splash starts. waitFor polls because the
     * splash decides asynchronously. Peeking leaves the intent queued until getNextStartedActivity
     * removes it, so a later call sees only starts made after this one.
     */
    private static String routeAfterSplash() {
        start(SplashActivity.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsGuideWhoseEnterButtonLeadsToLogin() {
        assertEquals(GuideActivity.class.getName(), routeAfterSplash());
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View enter = guide.findViewById(R.id.btn_enter);
        assertEquals(View.GONE, enter.getVisibility());
        // Moving the pager to index 3 is what makes the enter button show; before that the
        // assertion above finds it gone.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        startedIntent(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
        // The guide records 1 under "guide" in the "guide" preferences; the second test writes the
        // same value itself to skip this screen.
        assertEquals(1, guide.getSharedPreferences("guide", Context.MODE_PRIVATE).getInt("guide", 0));
    }

    @Test
    public void afterTheGuideSplashOpensLoginOrMainBySession() {
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", Context.MODE_PRIVATE)
                .edit().putInt("guide", 1).commit();
        assertEquals(LoginActivity.class.getName(), routeAfterSplash());
        PrefUtils.saveStringPreference("TOKEN", "session");
        // The same splash now routes to main because a TOKEN string is stored; the guide flag
        // written before stays set.
        assertEquals(MainActivity.class.getName(), routeAfterSplash());
    }
}
