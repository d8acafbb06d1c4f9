/*
 * Checks what launch shows. The first test expects the first request to fetch the station list
 * file, five rows with names, categories and logos, and the category names. The second test
 * launches online, favourites row 2 and stops the activity. It then relaunches with the server
 * down and again with no mobile network. Both relaunches must rebuild stations and favourites from
 * what was saved on stop.
 */
package com.app.login.dominican;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.login.puertorico.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppFixture {

    @Test
    public void launchShowsTheDownloadedStationsAndCategories() throws Exception {
        MainActivity activity = launchWithList();

        // Entries are path plus a space plus user agent, so the trailing space pins the exact
        // path.
        assertTrue(requests.get(0).startsWith("/myradiodata/radiodata2018/country/radiofm.txt "));
        assertFalse(activity.getActionBar().isShowing());
        assertEquals(View.GONE, activity.searchLayout.getVisibility());
        assertEquals(View.GONE, activity.switchAppLayout.getVisibility());
        ListView list = activity.stationListView;
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Rock Uno", ((TextView) row.findViewById(R.id.txtvname)).getText().toString());
        assertEquals("Rock", ((TextView) row.findViewById(R.id.txtvcategory)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imv_logo).getVisibility());
        assertEquals("https://cdn.example/images/radiofm.jpg", ((Station) list.getAdapter().getItem(1)).imageUrl);
        View noLogo = list.getAdapter().getView(3, null, list);
        assertEquals(View.GONE, noLogo.findViewById(R.id.imv_logo).getVisibility());
        assertEquals("Other", ((TextView) noLogo.findViewById(R.id.txtvcategory)).getText().toString());
        // Two fixed entries lead, Favorite and then All with the station count (5 here), followed
        // by the three categories.
        assertEquals(Arrays.asList("Favorite", "All (5 channel)", "Rock", "Salsa", "Other"), activity.categoryNames);
    }

    @Test
    public void offlineOrFailedStartUsesTheListsWrittenOnStop() throws Exception {
        ActivityController<? extends Activity> first = launch();
        MainActivity online = (MainActivity) first.get();
        idleUntil(() -> online.stationListView.getAdapter() != null);
        tap(online, 2);
        online.favoriteButton.performClick();
        // Pausing and stopping the first activity is the step the later launches depend on for
        // their saved lists.
        first.pause().stop();

        // With the server stopped the download fails, yet all five stations must still appear once
        // the adapter is set.
        server.stop(0);
        MainActivity failed = launchWithList();
        assertEquals(5, failed.stationListView.getAdapter().getCount());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the mobile network info makes the app see no connection; this launch is not
        // idled, so the saved lists must be in place right after setup.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        MainActivity offline = (MainActivity) launch().get();
        assertEquals(5, offline.stationListView.getAdapter().getCount());
        assertEquals("Rock Dos", ((Station) offline.stationListView.getAdapter().getItem(2)).name);
        assertEquals(1, offline.favoriteStations.size());
        assertEquals(online.stations.get(2).streamUrl, offline.favoriteStations.get(0).streamUrl);
        // Categories are expected only from a download, not from the saved lists.
        assertTrue(offline.categoryNames.isEmpty());
    }
}
