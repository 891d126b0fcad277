/*
 * Drives the FullImageH activity under Robolectric and checks what a user sees. It covers the
 * month heading and sign labels, arrow steps that stop at both ends of the month list, and a back
 * press that finishes after one interstitial. It also checks the banner placement and the options
 * menu.
 */
package com.bb.telugucalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class FullImageHTest {
    private FullImageH screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(FullImageH.class).setup().get();
    }

    /**
     * Checks the heading and only the first and last labels, btn1 and btn12. Each label is
     * expected as the sign name, a colon dash, a newline and the same month text as the heading.
     */
    private void assertShows(String month) {
        assertEquals(month, ((TextView) screen.findViewById(R.id.monthtv)).getText().toString());
        assertEquals("మేషరాశి :-\n మేషరాశి - " + month, ((TextView) screen.findViewById(R.id.btn1)).getText().toString());
        assertEquals("మీనరాశి :-\n మీనరాశి - " + month, ((TextView) screen.findViewById(R.id.btn12)).getText().toString());
    }

    @Test
    public void opensOnFirstMonth() {
        assertShows("డిసెంబర్ 2023");
    }

    @Test
    public void arrowsStepAndStop() {
        // Left steps forward in time and right steps back. One left from December 2023 gives
        // January 2024, and four more stop at March 2024, so the last two clicks do nothing. Right
        // then gives February, and four more stop at December 2023.
        View left = screen.findViewById(R.id.leftButton);
        View right = screen.findViewById(R.id.rightButton);
        left.performClick();
        assertShows("జనవరి 2024");
        for (int click = 0; click < 4; click++) left.performClick();
        assertShows("మార్చ్ 2024");
        right.performClick();
        assertShows("ఫెబ్రవరి 2024");
        for (int click = 0; click < 4; click++) right.performClick();
        assertShows("డిసెంబర్ 2023");
    }

    @Test
    public void backClosesAndShowsInterstitial() {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void bannerSitsInItsContainer() {
        assertTrue(((FrameLayout) screen.findViewById(R.id.adView_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void optionsMenu() {
        Menu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
