/*
 * Launches HomeActivity through the package's launch intent and checks the home screen. It covers
 * the missing title bar, today's English date, and the image buttons that open FullImage or
 * FullImageH and then show an interstitial. It also covers the rate and more-apps buttons with
 * their fallbacks, and the exit dialog that back shows until the user has rated. The activity's
 * own preferences record, under ratedalready and moreApps, that a store page was opened. Each test
 * decides which link schemes can open by registering activities with the shadow package manager.
 */
package com.bb.telugucalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Expected intent data strings: the market link is tried first, and the https store and
     * developer pages serve as fallbacks.
     */
    private static final String MARKET = "market://details?id=com.bb.telugucalender";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.bb.telugucalender";
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=example+apps";
    private HomeActivity home;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Also proves that the manifest's launcher is HomeActivity, not only that the class can
        // start.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    /**
     * getPreferences is kept per activity, so this reads the same file that HomeActivity writes
     * for itself.
     */
    private SharedPreferences preferences() {
        return home.getPreferences(Context.MODE_PRIVATE);
    }

    private String nextStartedPage() {
        Intent started = shadowOf(home).getNextStartedActivity();
        // Gives null when nothing was started. Each call removes the intent it returns, so the
        // next call sees the following one.
        return started == null ? null : started.getDataString();
    }

    /** Plays the store's part: an activity that opens VIEW intents of this scheme. */
    private void handleScheme(String scheme) throws Exception {
        ComponentName store = new ComponentName("store", "store.Page" + scheme);
        ShadowPackageManager packageManager = shadowOf(home.getPackageManager());
        packageManager.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is required because startActivity adds it to implicit intents, and
        // resolution only matches filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(store, filter);
    }

    @Test
    public void opensWithoutTitleShowingToday() {
        assertTrue(home.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        String today = "Today : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime());
        assertEquals(today, ((TextView) home.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void imageButtonsOpenTheirScreensThenTheInterstitial() {
        home.findViewById(R.id.button1).performClick();
        assertEquals(FullImage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        home.findViewById(R.id.button4).performClick();
        assertEquals(FullImageH.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void rateTriesMarketThenWebPageThenToasts() throws Exception {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException as on a device, so the app's fallbacks run.
        shadowOf(home.getApplication()).checkActivities(true);
        // With no scheme handled, both attempts fail: a toast appears, nothing is started and no
        // preference is written.
        home.findViewById(R.id.button2).performClick();
        assertNull(nextStartedPage());
        assertEquals("Could not open Android market, please install the app from playstore.", ShadowToast.getTextOfLatestToast());
        assertNull(preferences().getString("ratedalready", null));

        // With only https handled, the market attempt fails and the web store page opens, which
        // sets the preference to yes.
        handleScheme("https");
        home.findViewById(R.id.button2).performClick();
        assertEquals(STORE_PAGE, nextStartedPage());
        assertEquals("yes", preferences().getString("ratedalready", null));

        // Once market resolves, it wins over https because it is tried first.
        handleScheme("market");
        home.findViewById(R.id.button2).performClick();
        assertEquals(MARKET, nextStartedPage());
    }

    @Test
    public void moreAppsOpensDeveloperPageOrToasts() throws Exception {
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.button3).performClick();
        assertEquals("Currently More apps not available.Visit again", ShadowToast.getTextOfLatestToast());
        assertNull(preferences().getString("moreApps", null));

        handleScheme("https");
        home.findViewById(R.id.button3).performClick();
        assertEquals(DEVELOPER_PAGE, nextStartedPage());
        assertEquals("yes", preferences().getString("moreApps", null));
    }

    @Test
    public void backAsksUntilRatedThenCloses() {
        // Before ratedalready is set, back shows a full-width dialog instead of finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertFalse(home.isFinishing());

        dialog.dismiss();
        // commit writes synchronously, so the next back press already sees the flag.
        preferences().edit().putString("ratedalready", "yes").commit();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogButtons() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // checkActivities is left off here, so the dialog buttons record their intents even though
        // nothing resolves them.
        dialog.findViewById(R.id.moreApps).performClick();
        assertEquals(DEVELOPER_PAGE, nextStartedPage());
        dialog.findViewById(R.id.rateApp).performClick();
        assertEquals(MARKET, nextStartedPage());
        assertEquals("yes", preferences().getString("ratedalready", null));

        // Exit closes the dialog and finishes the activity, here with ratedalready already set to
        // yes by the rate click.
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionsMenu() {
        Menu menu = new RoboMenu(home);
        assertTrue(home.onCreateOptionsMenu(menu));
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
