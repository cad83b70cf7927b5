/*
 * Drives the toolbar actions through Robolectric. Menu clicks post work to the main looper, so the
 * looper is idled after each click so fragment changes, dialogs and toasts exist before the
 * asserts. Each test starts from section 0 in a new MainActivity, and reads the shown page through
 * the static GreetPagerFragment.pager. The tests cover saving favorites and reading them back
 * after a restart, the Go to range checks, and sharing the shown greet as plain text.
 */
package com.briroza.justgreet;

import static com.briroza.justgreet.AppTest.choose;
import static com.briroza.justgreet.AppTest.pagerShows;
import static com.briroza.justgreet.AppTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.text.Html;
import android.widget.EditText;

import app.greet.content.GreetData;
import app.greet.content.GreetPagerFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The toolbar actions on the shown page: Favorite, Go to and Share. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

    MainActivity activity;

    @Before
    public void start() {
        // currentSection is static and carries over between tests, so it is reset before the
        // activity starts.
        MainActivity.currentSection = 0;
        activity = startMain();
    }

    void click(int action) {
        shadowOf(activity).clickMenuItem(action);
        // Without idling, the work queued by the click would not have run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog typeInGoto(String page) {
        click(R.id.action_goto);
        // The latest dialog is the one just opened by the Go to action.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(page);
        return dialog;
    }

    @Test
    public void favoritesAreSavedInOrderAndShownAfterARestart() {
        choose(activity, R.id.nav_favorites);
        // Nothing has been saved yet in this test, so the favorites section has no pages.
        assertEquals(0, GreetPagerFragment.pager.getAdapter().getCount());

        choose(activity, R.id.nav_gratitude);
        // Item 2 is saved before item 0, so the expected order (greets[1][2] first) differs from
        // page order; this shows that rows come back by insertion order, not by position.
        GreetPagerFragment.pager.setCurrentItem(2);
        click(R.id.action_favorite);
        GreetPagerFragment.pager.setCurrentItem(0);
        click(R.id.action_favorite);

        Cursor cursor = activity.greetDatabase.getAllFavorite();
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(GreetData.greets[1][2], cursor.getString(0));
        cursor.moveToNext();
        assertEquals(GreetData.greets[1][0], cursor.getString(0));
        assertEquals(Arrays.asList(GreetData.greets[1][2], GreetData.greets[1][0]), GreetData.favoriteList);

        // The in-memory list is cleared before the restart, so the two favorite pages seen
        // afterwards can only come from the database.
        GreetData.favoriteList.clear();
        MainActivity restarted = startMain();
        choose(restarted, R.id.nav_favorites);
        assertEquals(2, GreetPagerFragment.pager.getAdapter().getCount());
        assertTrue(pagerShows(GreetData.greets[1][2]));
        assertTrue(pagerShows(GreetData.greets[1][0]));
    }

    @Test
    public void gotoMovesToTheTypedPageOnlyWithinRange() {
        // Typing 3 selects item 2, the third greet of section 0.
        typeInGoto("3").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, GreetPagerFragment.pager.getCurrentItem());
        assertTrue(pagerShows(GreetData.greets[0][2]));

        // Empty text and 5 both fall outside 1 to 4, the range of section 0's four greets, so the
        // pager stays on item 2 and the toast names the range.
        for (String page : new String[] {"", "5"}) {
            typeInGoto(page).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, GreetPagerFragment.pager.getCurrentItem());
            assertEquals("Page must be 1 - 4", ShadowToast.getTextOfLatestToast());
            // The toast record is reset so that the next loop pass checks its own toast.
            ShadowToast.reset();
        }

        AlertDialog dialog = typeInGoto("1");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel closes the dialog without reading the typed 1, so the page does not change.
        assertFalse(dialog.isShowing());
        assertEquals(2, GreetPagerFragment.pager.getCurrentItem());
    }

    @Test
    public void shareSendsTheShownGreetAsPlainText() {
        GreetPagerFragment.pager.setCurrentItem(1);
        click(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the greet with its HTML tags rendered away; this is checked against
        // Html.fromHtml and by the absence of any '<'.
        assertEquals(Html.fromHtml(GreetData.greets[0][1]).toString(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).contains("<"));
    }
}
