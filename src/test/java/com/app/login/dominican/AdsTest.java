/*
 * Checks ad timing through the paused main looper of Robolectric, using AppFixture's server and
 * launch helpers. The banner view must stay hidden until five seconds of looper time have passed
 * since launch. The "Ads is loading..." toast must appear on the second and fifth of five station
 * taps.
 */
package com.app.login.dominican;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppFixture {

    @Test
    public void theBannerShowsFiveSecondsAfterStart() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        // The 4900 ms and then 100 ms steps bracket the five-second mark, so the banner has to
        // switch at 5000 ms and not earlier.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.GONE, activity.findViewById(com.app.login.puertorico.R.id.av_banner).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, activity.findViewById(com.app.login.puertorico.R.id.av_banner).getVisibility());
    }

    @Test
    public void anInterstitialFollowsTheSecondAndFifthStationTap() throws Exception {
        MainActivity activity = launchWithList();
        String shown = "";
        for (int i = 0; i < 5; i++) {
            ShadowToast.reset();
            // i % 3 taps rows 0, 1, 2, 0, 1, and "-A--A" expects the toast on taps two and five
            // whichever row they hit.
            tap(activity, i % 3);
            shown += ShadowToast.showedToast("Ads is loading...") ? "A" : "-";
        }
        assertEquals("-A--A", shown);
        // The tap counter kept under "count" is expected back at zero after the fifth tap.
        assertEquals(0, PreferenceStore.getInt(activity, "count"));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }
}
