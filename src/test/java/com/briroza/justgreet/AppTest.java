/*
 * Provides the helpers the other activity tests import (startMain, choose and pagerShows), and
 * tests the splash hand-off, drawer navigation and which toolbar actions each section shows. Every
 * helper idles the main looper, so fragment transactions have run before the static
 * GreetPagerFragment.pager is read. The section number is static state, so it is reset to 0 before
 * each test.
 */
package com.briroza.justgreet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import app.greet.content.GreetData;
import app.greet.content.GreetPagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a launcher would: the splash, then MainActivity and its drawer sections. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void firstSection() {
        MainActivity.currentSection = 0;
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** True when the pager has a page showing the given greet as text. */
    static boolean pagerShows(String html) {
        ViewPager pager = GreetPagerFragment.pager;
        // Only pages the pager has created are its children, so this checks the shown page and its
        // neighbours, not the whole section.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The comparison uses rendered text, because the TextView holds the HTML already
            // turned into styled text.
            if (((TextView) pager.getChildAt(i)).getText().toString().equals(Html.fromHtml(html).toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void splashStartsMainActivityOnTheFirstSection() throws Exception {
        FlashScreenActivity splash = Robolectric.setupActivity(FlashScreenActivity.class);
        // The splash hands off from its own thread, so joining that thread waits until it has
        // started MainActivity and finished.
        splash.splashThread.join();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the intent the splash sent, as a real launch would do.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MainActivity.currentSection);
        assertEquals(0, GreetPagerFragment.pager.getCurrentItem());
        assertTrue(pagerShows(GreetData.greets[0][0]));
    }

    @Test
    public void leavingTheSplashStartsNothing() throws Exception {
        ActivityController<FlashScreenActivity> controller = Robolectric.buildActivity(FlashScreenActivity.class).setup();
        // Leaving before the thread ends must cancel the hand-off, so once the thread has ended no
        // activity has been started.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        controller.get().splashThread.join();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    static void choose(MainActivity activity, int drawerEntry) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The selection listener is called directly instead of opening the drawer and tapping an
        // entry.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(drawerEntry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerEntryShowsItsSection() {
        MainActivity activity = startMain();
        choose(activity, R.id.nav_humor);
        // Humor is row 4 of GreetData.greets.
        assertEquals(4, MainActivity.currentSection);
        assertTrue(pagerShows(GreetData.greets[4][0]));
        assertFalse(pagerShows(GreetData.greets[0][0]));
    }

    @Test
    public void aboutHidesThePageActionsAndASectionShowsThem() {
        MainActivity activity = startMain();
        int[] actions = {R.id.action_favorite, R.id.action_goto, R.id.action_share};
        choose(activity, R.id.nav_about_help);
        assertEquals(7, MainActivity.currentSection);
        for (int action : actions) {
            // About is section 7, which has no greets, so the page actions are hidden; choosing
            // Cheers afterwards must show them again.
            assertFalse(activity.optionsMenu.findItem(action).isVisible());
        }
        choose(activity, R.id.nav_cheers);
        for (int action : actions) {
            assertTrue(activity.optionsMenu.findItem(action).isVisible());
        }
    }
}
