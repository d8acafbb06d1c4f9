/*
 * Drives the list screen through its buttons: search by name, the category panel, favourites and
 * their survival across launches, and the store links for rating and for a switchapp list entry.
 * It also covers the privacy dialog. pickCategory opens the category panel and taps one entry.
 * lastStartedActivity pops the next started intent from Robolectric, so each test reads the intent
 * its own click started.
 */
package com.app.login.dominican;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.app.login.puertorico.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends AppFixture {

    private static void pickCategory(MainActivity activity, int position) {
        activity.catalogueButton.performClick();
        ListView categories = activity.categoryListView;
        categories.performItemClick(categories.getAdapter().getView(position, null, categories), position, position);
    }

    private static Intent lastStartedActivity() {
        // getNextStartedActivity removes and returns the oldest unread start, so each call
        // advances the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void searchFiltersByNameAndCloseRestores() throws Exception {
        MainActivity activity = launchWithList();
        activity.searchButton.performClick();
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        assertEquals(View.GONE, activity.titleView.getVisibility());

        // Upper-case input still finds two rows, so name matching is expected to ignore case.
        activity.searchEditText.setText("ROCK ");
        assertEquals(2, activity.stationListView.getAdapter().getCount());
        assertEquals("Rock Dos", ((Station) activity.stationListView.getAdapter().getItem(1)).name);

        activity.closeButton.performClick();
        assertEquals(View.GONE, activity.searchLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
        assertEquals(5, activity.stationListView.getAdapter().getCount());
    }

    @Test
    public void categoriesFilterTheListAndSetTheTitle() throws Exception {
        MainActivity activity = launchWithList();
        activity.catalogueButton.performClick();
        assertEquals(View.VISIBLE, activity.categoryLayout.getVisibility());
        assertEquals("All (5 channel)", activity.categoryListView.getAdapter().getItem(1));

        // Entry 0 is Favorite and entry 1 is All, so station categories start at index 2: here 3
        // is Salsa and 4 is Other.
        pickCategory(activity, 3);
        assertEquals("Salsa", activity.titleView.getText().toString());
        assertEquals(2, activity.stationListView.getAdapter().getCount());
        assertEquals(View.GONE, activity.categoryLayout.getVisibility());

        pickCategory(activity, 4);
        assertEquals("Other", activity.titleView.getText().toString());
        assertEquals("Noticias 24", ((Station) activity.stationListView.getAdapter().getItem(0)).name);

        pickCategory(activity, 1);
        // Picking All restores all five rows but titles the list Radio FM rather than the entry
        // text.
        assertEquals("Radio FM", activity.titleView.getText().toString());
        assertEquals(5, activity.stationListView.getAdapter().getCount());

        pickCategory(activity, 0);
        // With no favourites, picking Favorite shows a toast yet still switches to an empty
        // Favorite List.
        assertEquals("No Favorite Stations", ShadowToast.getTextOfLatestToast());
        assertEquals("Favorite List", activity.titleView.getText().toString());
        assertEquals(0, activity.stationListView.getAdapter().getCount());

        activity.catalogueButton.performClick();
        // The cover view shown with the panel closes the panel when tapped and hides itself too.
        activity.coverView.performClick();
        assertEquals(View.GONE, activity.categoryLayout.getVisibility());
        assertEquals(View.GONE, activity.coverView.getVisibility());
    }

    @Test
    public void favouriteButtonTogglesTheSelectedStationAndKeepsIt() throws Exception {
        MainActivity activity = launchWithList();
        // Before any row is tapped no station is selected, so the button only prompts.
        activity.favoriteButton.performClick();
        assertEquals("Select Station", ShadowToast.getTextOfLatestToast());

        tap(activity, 1);
        activity.favoriteButton.performClick();
        assertEquals("Added To Favortie List", ShadowToast.getTextOfLatestToast());
        // The button background follows whether the selected station is a favourite: favorited
        // when it is, list_favorite when it is not.
        assertEquals(R.drawable.favorited, background(activity.favoriteButton));
        activity.favoriteButton.performClick();
        assertEquals("Remove From Favorite List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.list_favorite, background(activity.favoriteButton));
        assertEquals(0, activity.favoriteStations.size());

        tap(activity, 0);
        activity.favoriteButton.performClick();
        tap(activity, 1);
        activity.favoriteButton.performClick();
        pickCategory(activity, 0);
        assertEquals(2, activity.stationListView.getAdapter().getCount());
        // Unfavouriting while the Favorite list is shown refreshes that list at once, from two
        // rows to one.
        activity.favoriteButton.performClick();
        assertEquals(1, activity.stationListView.getAdapter().getCount());
        activity.searchButton.performClick();
        activity.closeButton.performClick();
        // Opening and closing search keeps the favourite filter rather than returning to all five
        // stations.
        assertEquals(1, activity.stationListView.getAdapter().getCount());
        activity.onBackPressed();

        // A fresh launch after back press must still hold the one favourite, and selecting it
        // marks the button favorited.
        MainActivity reopened = launchWithList();
        assertEquals(1, reopened.favoriteStations.size());
        tap(reopened, 0);
        assertEquals(R.drawable.favorited, background(reopened.favoriteButton));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        MainActivity activity = launchWithList();
        activity.rateButton.performClick();
        // The link carries com.app.login.puertorico, the package of R, not the dominican Java
        // package.
        assertEquals("market://details?id=com.app.login.puertorico", lastStartedActivity().getDataString());
    }

    @Test
    public void aSwitchappEntryShowsTheSwitchBar() throws Exception {
        // An empty JSON array served as the list must give no rows, no switch bar and a hidden
        // progress bar.
        list = "[]";
        MainActivity empty = launchWithList();
        assertEquals(0, empty.stationListView.getAdapter().getCount());
        assertEquals(View.GONE, empty.switchAppLayout.getVisibility());
        assertEquals(View.GONE, empty.progressBar.getVisibility());

        // An entry named switchapp carries in its category the package the switch button opens in
        // the store, and its presence shows the switch bar.
        list = "[{\"name\": \"switchapp\", \"logo\": \"null\", \"url\": \"none\", \"category\": \"com.example.other\"}]";
        MainActivity activity = launchWithList();
        assertEquals(View.VISIBLE, activity.switchAppLayout.getVisibility());
        activity.switchAppButton.performClick();
        assertEquals("market://details?id=com.example.other", lastStartedActivity().getDataString());
    }

    @Test
    public void policyShowsTheDialog() throws Exception {
        MainActivity activity = launchWithList();
        activity.policyButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Privacy Policy", shadowOf(dialog).getTitle().toString());
        // The message is compared with the bold_message resource rather than literal text.
        assertEquals(activity.getString(R.string.bold_message), shadowOf(dialog).getMessage().toString());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ok", ok.getText().toString());
        // The positive button's text is expected in colorPrimary, read from the shown dialog's
        // button.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), ok.getCurrentTextColor());
    }
}
