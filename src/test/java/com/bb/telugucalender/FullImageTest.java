/*
 * Drives the FullImage activity under Robolectric. Opening it is expected to store today's month
 * page in the static FullImage.monthIndex, set FLAG_SECURE, show today's date with its month name
 * in Telugu and load an HTML page into the WebView. Arrow clicks move monthIndex between 0 and 12
 * and reload the page. An interstitial shows on the first click and on every third click after
 * that, and a finished page load deletes that month's saved image.
 */
package com.bb.telugucalender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {
    /**
     * Indexed by Calendar.MONTH, so 0 is January and 11 is December.
     */
    private static final String[] TELUGU_MONTHS = {"జనవరి", "ఫిబ్రవరి", "మార్చి", "ఏప్రిల్", "మే", "జూన్",
            "జూలై", "ఆగష్టు", "సెప్టెంబర్", "అక్టోబర్", "నవంబర్", "డిసెంబర్"};
    private FullImage screen;
    private WebView webView;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(FullImage.class).setup().get();
        webView = screen.findViewById(R.id.myWebView);
    }

    private String today() {
        return DateFormat.format("MMMM d, yyyy ", new Date().getTime()).toString();
    }

    private String shownDate() {
        return ((TextView) screen.findViewById(R.id.date)).getText().toString();
    }

    @Test
    public void opensSecureOnCurrentMonthWithTeluguDate() {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        // Page 0 is expected only in December 2023, and otherwise MONTH plus one. For example, in
        // March (MONTH 2) monthIndex is 3.
        assertEquals(now.get(Calendar.YEAR) == 2023 && month == 11 ? 0 : month + 1, FullImage.monthIndex);
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        // replaceFirst swaps only the leading English month word, so "March 5, 2024 " becomes the
        // Telugu March name followed by " 5, 2024 ".
        assertEquals("ఈరోజు  : " + today().replaceFirst("^\\w+", TELUGU_MONTHS[month]), shownDate());
    }

    @Test
    public void leavesOtherMonthNamesAsTheyAre() {
        // The activity is rebuilt after the locale change so that onCreate formats a French month
        // name, which has no Telugu replacement and must stay as it is.
        Locale.setDefault(Locale.FRANCE);
        screen = Robolectric.buildActivity(FullImage.class).setup().get();
        assertEquals("ఈరోజు  : " + today(), shownDate());
    }

    @Test
    public void loadsPageWithoutImageWhenDecryptionRefuses() {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertNull(page.baseUrl);
        // The decryption stub always throws, so the page is expected to carry the literal text
        // null as its image source.
        assertTrue(page.data.contains("<img src=\"null\" />"));
    }

    @Test
    public void arrowsStepStopAndReload() {
        View left = screen.findViewById(R.id.leftButton);
        View right = screen.findViewById(R.id.rightButton);
        // Thirteen clicks reach the end from any start in 0 to 12, so these asserts show that the
        // index clamps at 12 and at 0 instead of wrapping.
        for (int click = 0; click < 13; click++) left.performClick();
        assertEquals(12, FullImage.monthIndex);
        for (int click = 0; click < 13; click++) right.performClick();
        assertEquals(0, FullImage.monthIndex);
        Object page = shadowOf(webView).getLastLoadDataWithBaseURL();
        left.performClick();
        assertEquals(1, FullImage.monthIndex);
        assertNotSame(page, shadowOf(webView).getLastLoadDataWithBaseURL());
    }

    @Test
    public void adOnFirstClickThenEveryThird() {
        View left = screen.findViewById(R.id.leftButton);
        // Log counts of 1, 1, 1, 2, 2, 2, 3 after each click mean ads were shown on clicks 1, 4
        // and 7.
        int[] shown = new int[7];
        for (int click = 0; click < shown.length; click++) {
            left.performClick();
            shown[click] = ShadowLog.getLogsForTag("InterstitialAd").size();
        }
        assertArrayEquals(new int[] {1, 1, 1, 2, 2, 2, 3}, shown);
    }

    @Test
    public void bannerSitsInItsContainer() {
        assertTrue(((FrameLayout) screen.findViewById(R.id.adView_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void finishedPageDeletesSavedImage() throws Exception {
        // Creates an empty file at the current month's image path under imageDir, then calls
        // onPageFinished directly through the shadow's client. The file must be gone afterwards.
        File saved = new File(screen.getExternalFilesDir("imageDir"), screen.imageNames[FullImage.monthIndex]);
        assertTrue(saved.createNewFile());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        assertFalse(saved.exists());
    }

    @Test
    public void optionsMenu() {
        Menu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
