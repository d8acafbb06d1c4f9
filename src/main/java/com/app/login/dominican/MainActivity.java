/*
 * Shows a radio-station player screen. It downloads a JSON list of stations, or falls back to a
 * cached copy, and lists them; the list can be narrowed by category, favorites or search text.
 * Tapping a station calls playStream, which replaces the shared static ExoPlayer; that player's
 * listener updates the UI and starts NotificationService once the stream is ready. The favorites
 * and station lists are saved through PreferenceStore in onStop and onBackPressed, and onCreate
 * reads them back. Counters kept in PreferenceStore decide when ads are shown, and a phone-state
 * listener pauses playback for a ringing call and resumes it afterwards.
 */
package com.app.login.dominican;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.login.puertorico.R;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so a stream started by an earlier instance of this activity is still reachable here;
     * onCreate checks it to restore the play/pause icon.
     */
    public static SimpleExoPlayer player;
    Button searchButton, catalogueButton, closeButton, rateButton, playPauseButton, favoriteButton, switchAppButton, policyButton;
    EditText searchEditText;
    RelativeLayout playerLayout, searchLayout;
    /**
     * Static like player, but bindViews reassigns it to the current layout's view each time the
     * activity is created.
     */
    static TextView stationNameView;
    TextView titleView;
    ProgressBar progressBar;
    ListView stationListView, categoryListView;
    /**
     * Full list from the download or the cache; search filtering, the "All" category and the
     * switch-app button all read it.
     */
    ArrayList<Station> stations = new ArrayList<>();
    /**
     * Reused as the backing list of the adapter built on each category pick; it is cleared and
     * refilled every time.
     */
    ArrayList<Station> filteredStations = new ArrayList<>();
    /**
     * Membership is decided by comparing streamUrl, not object identity, so a station restored
     * from storage still matches its freshly loaded copy.
     */
    ArrayList<Station> favoriteStations = new ArrayList<>();
    /**
     * Row order in the category list is "Favorite", "All (n channel)", each distinct genre in
     * first-seen order, then "Other"; the category click handler maps positions back through this
     * list.
     */
    ArrayList<String> categoryNames = new ArrayList<>();
    StationAdapter stationAdapter;
    View coverView;
    LinearLayout categoryLayout, switchAppLayout;
    /**
     * True only while the favorites category is on screen, so favorite toggles refresh the visible
     * list just in that case.
     */
    boolean showingFavorites = false;
    Station selectedStation;
    /**
     * Scratch flag shared by the station click and the favorite button; each sets it to true
     * before scanning favoriteStations.
     */
    boolean notInFavorites;
    /**
     * Set only when a ringing call stops a stream that was playing, so an idle state resumes
     * playback only in that case and never starts a stream the user had paused.
     */
    boolean pausedByCall;
    /**
     * Kept so the category click can rebuild the "All (n channel)" label exactly and recognise
     * that row.
     */
    int channelCount;
    AlertDialog policyDialog;
    private AdView bannerAd;
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // A ringing call pauses playback without releasing the player, so the same stream can
            // continue later.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (player != null && player.getPlayWhenReady()) {
                    pausedByCall = true;
                    player.setPlayWhenReady(false);
                    playPauseButton.setBackgroundResource(R.drawable.play);
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // After the call ends, playback resumes only if this listener was the one that
                // paused it.
                if (player != null && pausedByCall) {
                    playPauseButton.setBackgroundResource(R.drawable.pause);
                    pausedByCall = false;
                    player.setPlayWhenReady(true);
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    /**
     * Set in onCreate before StationsLoader runs; fetchJson reads it from here.
     */
    String dataUrl;

    /**
     * Reads the whole response line by line and appends "\n" after each line. Any exception is
     * printed and whatever was read so far is returned, which for a failed connection is the empty
     * string that populateStations treats as "use the cache". It blocks, so it runs in
     * doInBackground.
     */
    private static String downloadText(String url) {
        StringBuilder builder = new StringBuilder();
        try {
            URLConnection connection = new URL(url).openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line + "\n");
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Builds a new interstitial on every call and keeps the spinner visible until the ad either
     * loads, when it is shown straight away, or fails.
     */
    private void showInterstitialAd() {
        progressBar.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Ads is loading...", Toast.LENGTH_LONG).show();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                progressBar.setVisibility(View.GONE);
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                progressBar.setVisibility(View.GONE);
                super.onAdFailedToLoad(i);
            }
        });


    }

    /**
     * Raw AsyncTask: doInBackground fetches text on a worker thread, and onPostExecute hands the
     * result to populateStations on the UI thread, where touching views is allowed.
     */
    public class StationsLoader extends AsyncTask {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * The varargs are ignored; the URL always comes from the dataUrl field.
         */
        protected String fetchJson(String... params) {
            return downloadText(dataUrl);
        }

        /**
         * Parses the downloaded text into stations and categories, or loads the cached list when
         * the text is empty.
         */
        protected void populateStations(String result) {
            try {
                // An empty result means the download failed or returned no body; the cache branch
                // below handles that case.
                if (!"".equals(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    // The "All" label is built from the array length before parsing. For a
                    // 12-entry array it reads "All (12 channel)".
                    channelCount = jsonArray.length();
                    categoryNames.add("Favorite");
                    categoryNames.add("All (" + channelCount + " channel)");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Station station = new Station();
                        station.name = jsonObject.getString("name");
                        // An empty "logo" value is replaced by a fixed default image URL.
                        station.imageUrl = jsonObject.getString("logo").equals("") ? "https://cdn.example/images/radiofm.jpg" : jsonObject.getString("logo");
                        station.streamUrl = jsonObject.getString("url");
                        // A missing "category" key or an empty value both map to "Other". For
                        // example, {"category":""} gives "Other", while {"category":"News"} gives
                        // "News".
                        station.genre = jsonObject.has("category") ? jsonObject.getString("category").equals("") ? "Other" : jsonObject.getString("category") : "Other";
                        stations.add(station);
                        // Each genre is added once, in first-seen order; "Other" is kept out here
                        // so it can be appended last.
                        if (!station.genre.equals("Other") && !categoryNames.contains(station.genre)) {
                            categoryNames.add(station.genre);
                        }
                    }
                    categoryNames.add("Other");
                    // A first entry named "switchapp" turns on the switch-app bar; the button
                    // handler then reads that entry's genre as a store package id.
                    if (stations.size() > 0 && stations.get(0).name.equals("switchapp")) {
                        switchAppLayout.setVisibility(View.VISIBLE);
                    }
                    stationAdapter = new StationAdapter(MainActivity.this, stations);
                    stationListView.setAdapter(stationAdapter);

                } else if (PreferenceStore.getStationList(MainActivity.this, "data") != null && PreferenceStore.getStationList(MainActivity.this, "data").size() != 0) {
                    stations.addAll(PreferenceStore.getStationList(MainActivity.this, "data"));
                    stationAdapter = new StationAdapter(MainActivity.this, stations);
                    stationListView.setAdapter(stationAdapter);
                }
                progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The empty String array passed by execute arrives as Object[], so it is cast back for
            // fetchJson.
            return fetchJson((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // doInBackground always returns the String from downloadText, so this cast holds.
            populateStations((String) result);
        }
    }

    public void playStream(Context context, String streamUrl) {
        // The spinner stays visible until the listener sees STATE_READY or an error.
        progressBar.setVisibility(View.VISIBLE);
        // Each call releases the previous player, builds a new one and stores it in the static
        // field, so it outlives this activity instance. onCreate and the call listener read it
        // from there.
        if (player != null) {
            player.release();
        }
        // Extension renderers are off, so only the built-in decoders are used; the default track
        // selector picks the audio track.
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF), new DefaultTrackSelector());
        String userAgent = "Exoplayer2.4.2";
        // A progressive (non-adaptive) source with default extractors. The null handler and
        // listener mean no media-source events are reported.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(streamUrl), new DefaultDataSourceFactory(this, userAgent), new DefaultExtractorsFactory(), null, null);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // The listener is attached to the new player only; the released player and its listener
        // are dropped.
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // On error the spinner is hidden and the station label is overwritten; the
                // play/pause icon is left as the click handler set it.
                progressBar.setVisibility(View.GONE);
                stationNameView.setText("Sorry, Radio is OFFLINE");

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Reads the static field, which at this point is the player this listener was
                // added to. It runs for every state or playWhenReady change while READY, not just
                // the first one.
                if (player.getPlaybackState() == ExoPlayer.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                    playPauseButton.setBackgroundResource(R.drawable.pause);
                    startPlaybackService();
                    // selectedStation is assigned by the station click before playStream is
                    // called, so it is set whenever this listener fires.
                    stationNameView.setText(selectedStation.name + "  playing");
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

        });

    }

    /**
     * Must run after setContentView and before any method that touches these fields; onCreate
     * keeps that order.
     */
    public void bindViews() {
        titleView = findViewById(R.id.txtv_name_app);
        searchButton = findViewById(R.id.btn_search);
        catalogueButton = findViewById(R.id.btn_catalogue);
        searchEditText = findViewById(R.id.edt_search);
        closeButton = findViewById(R.id.btn_close);
        searchLayout = findViewById(R.id.relative_search);
        playerLayout = findViewById(R.id.Relative_player);
        rateButton = findViewById(R.id.btn_rate);
        playPauseButton = findViewById(R.id.btn_play_pause_radio);
        stationNameView = findViewById(R.id.txtv_NameStation);
        progressBar = findViewById(R.id.prb_load);
        categoryListView = findViewById(R.id.lv_category);
        favoriteButton = findViewById(R.id.btn_favorite);
        stationListView = findViewById(R.id.lv);
        coverView = findViewById(R.id.coverView);
        categoryLayout = findViewById(R.id.ln_catagory);
        bannerAd = findViewById(R.id.av_banner);
        switchAppButton = findViewById(R.id.btnSwitchApp);
        policyButton = findViewById(R.id.btn_policy);
        switchAppLayout = findViewById(R.id.lnswitchapp);
    }

    /**
     * Normal header: title and buttons shown, search bar hidden, player bar visible.
     */
    public void showDefaultLayout() {
        titleView.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        catalogueButton.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        policyButton.setVisibility(View.VISIBLE);

    }

    /**
     * Search header: the search bar replaces the title and buttons; the search click handler also
     * hides the player bar and banner.
     */
    public void showSearchLayout() {
        titleView.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        catalogueButton.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        policyButton.setVisibility(View.GONE);
    }

    /**
     * Sends a new request on each call; the banner becomes visible only once an ad loads and is
     * hidden again if loading fails.
     */
    public void loadBannerAd() {
        adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                bannerAd.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wires all click handlers; it needs bindViews to have run, and onCreate calls it after the
     * views exist.
     */
    public void setupListeners() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchLayout();
                setupSearchWatcher();
                bannerAd.setVisibility(View.GONE);
                playerLayout.setVisibility(View.GONE);
                // Forces the soft keyboard open for the search field; the close and station-click
                // handlers hide it again.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // Closing clears the adapter filter and the text, restores the default header and
                // reloads the banner.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDefaultLayout();
                        stationAdapter.filter("");
                        searchEditText.setText("");
                        loadBannerAd();
                        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    }
                });
            }
        });
        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNetworkAvailable()) {
                    // Stops the old stream first; playStream then releases it and builds a new
                    // player.
                    if (player != null && player.getPlayWhenReady()) {
                        player.stop();
                    }
                    // The item comes from the adapter currently set, so the position indexes
                    // whatever list is shown: the full list, a category, favorites or search
                    // results.
                    selectedStation = (Station) parent.getAdapter().getItem(position);
                    playPauseButton.setBackgroundResource(R.drawable.play);
                    PreferenceStore.putString(MainActivity.this, "Key_RadioName", selectedStation.name);
                    notInFavorites = true;
                    // Sets the favorite icon by matching streamUrl against saved favorites.
                    for (int i = 0; i < favoriteStations.size(); i++) {
                        if (favoriteStations.get(i).streamUrl.equals(selectedStation.streamUrl)) {
                            notInFavorites = false;
                            favoriteButton.setBackgroundResource(R.drawable.favorited);
                        }
                    }
                    if (notInFavorites) {
                        favoriteButton.setBackgroundResource(R.drawable.list_favorite);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.VISIBLE);
                    stationNameView.setText(selectedStation.name + "  buffering");
                    ((StationAdapter) stationListView.getAdapter()).selectedPosition = position;
                    ((StationAdapter) stationListView.getAdapter()).notifyDataSetChanged();
                    playStream(MainActivity.this, selectedStation.streamUrl);
                    inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    // Ad counter: starting from a stored 0, the taps store 1, then 2 (after
                    // showing an ad at count 1), 3, 4, and the fifth tap resets to 0 and shows an
                    // ad plus a new banner. That gives two interstitials in every five station
                    // taps.
                    int count = PreferenceStore.getInt(MainActivity.this, "count");
                    if (count < 4) {
                        if (count == 1) {
                            showInterstitialAd();
                        }
                        count = count + 1;
                        PreferenceStore.putInt(MainActivity.this, "count", count);
                    } else {
                        PreferenceStore.putInt(MainActivity.this, "count", 0);
                        showInterstitialAd();
                        loadBannerAd();
                    }
                } else {
                    ((StationAdapter) stationListView.getAdapter()).selectedPosition = position;
                    ((StationAdapter) stationListView.getAdapter()).notifyDataSetChanged();
                    Toast.makeText(MainActivity.this, "Please check your network connection and try again!", Toast.LENGTH_LONG).show();
                }
            }
        });
        switchAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the genre of the "switchapp" entry as the store package id; the button is
                // only shown when that entry is first.
                String appId = stations.get(0).genre;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a player nothing toggles, but the ad counter below still advances.
                if (player != null) {
                    // Pausing keeps the player prepared and stops the foreground service; resuming
                    // starts the service before playback continues.
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                        playPauseButton.setBackgroundResource(R.drawable.play);
                        stopPlaybackService();
                    } else {
                        startPlaybackService();
                        player.setPlayWhenReady(true);
                        playPauseButton.setBackgroundResource(R.drawable.pause);
                    }
                }
                // Second counter, 0 through 5: five taps each add one, and the sixth tap (at 5)
                // resets it to 0 and shows an interstitial.
                int mcount = PreferenceStore.getInt(MainActivity.this, "mcount");
                if (mcount < 5) {
                    mcount = mcount + 1;
                    PreferenceStore.putInt(MainActivity.this, "mcount", mcount);
                } else {
                    PreferenceStore.putInt(MainActivity.this, "mcount", 0);
                    showInterstitialAd();
                }

            }

        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        // A new ArrayAdapter is built each time the panel opens, so categories added after loading
        // finished are included.
        catalogueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                categoryLayout.setVisibility(View.VISIBLE);
                ArrayAdapter arrayAdapter = new ArrayAdapter(MainActivity.this, R.layout.item_listview_category, categoryNames);
                categoryListView.setAdapter(arrayAdapter);
                coverView.setVisibility(View.VISIBLE);
            }
        });
        // The cover view is a tap-to-dismiss overlay behind the category panel.
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryLayout.setVisibility(View.GONE);
                coverView.setVisibility(View.GONE);
            }
        });
        // Rebuilds filteredStations for the chosen row and sets a new adapter on it; any search
        // filter from the old adapter is dropped with it.
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filteredStations.clear();
                coverView.setVisibility(View.GONE);
                String selectedCategory = categoryNames.get(position);
                showingFavorites = false;
                // "Other" is compared first because it is the fallback genre set in
                // populateStations.
                if (selectedCategory.equals("Other")) {
                    titleView.setText("Other");
                    for (int j = 0; j < stations.size(); j++) {
                        if (stations.get(j).genre.equals("Other")) {
                            filteredStations.add(stations.get(j));
                        }
                    }
                } else {
                    titleView.setText(R.string.app_name);
                    // The label is rebuilt from channelCount to recognise the "All" row.
                    if (selectedCategory.equals("All (" + channelCount + " channel)")) {
                        filteredStations.addAll(stations);
                    } else if (selectedCategory.equals("Favorite")) {
                        // With no favorites, an empty list is shown (filteredStations was cleared
                        // above) and showingFavorites stays false.
                        if (favoriteStations.size() == 0) {
                            Toast toast = Toast.makeText(MainActivity.this, "No Favorite Stations", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            categoryLayout.setVisibility(View.GONE);
                            titleView.setText("Favorite List");
                        } else {
                            titleView.setText("Favorite List");
                            showingFavorites = true;
                            filteredStations.addAll(favoriteStations);
                        }
                    } else {
                        titleView.setText(selectedCategory);
                        for (int i = 0; i < stations.size(); i++) {
                            if (stations.get(i).genre.equals(selectedCategory)) {
                                filteredStations.add(stations.get(i));
                            }
                        }
                    }
                }
                stationAdapter = new StationAdapter(MainActivity.this, filteredStations);
                stationListView.setAdapter(stationAdapter);
                categoryLayout.setVisibility(View.GONE);
            }
        });
        // Toggles the selected station in favorites, matching by streamUrl, and refreshes the list
        // when favorites are on screen.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedStation != null) {
                    // Scans for a match to remove; if none is found, notInFavorites stays true and
                    // the station is appended instead.
                    if (favoriteStations.size() != 0) {
                        notInFavorites = true;
                        for (int i = 0; i < favoriteStations.size(); i++) {
                            if (favoriteStations.get(i).streamUrl.equals(selectedStation.streamUrl)) {
                                notInFavorites = false;
                                favoriteStations.remove(i);
                                Toast toast = Toast.makeText(MainActivity.this, "Remove From Favorite List", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                favoriteButton.setBackgroundResource(R.drawable.list_favorite);
                                // The favorites view is refreshed right away so the removed
                                // station disappears from it.
                                if (showingFavorites) {
                                    stationAdapter.setItems(favoriteStations);
                                }
                            }
                        }
                        if (notInFavorites) {
                            favoriteStations.add(selectedStation);
                            Toast toast = Toast.makeText(MainActivity.this, "Added To Favortie List", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            favoriteButton.setBackgroundResource(R.drawable.favorited);
                            if (showingFavorites) {
                                stationAdapter.setItems(favoriteStations);
                            }

                        }
                    } else {
                        // An empty favorites list can't contain the station, so it is added
                        // without scanning.
                        favoriteStations.add(selectedStation);
                        favoriteButton.setBackgroundResource(R.drawable.favorited);
                        Toast toast = Toast.makeText(MainActivity.this, "Added To Favortie List", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    // Nothing has been played yet, so there is no station to favorite.
                    Toast toast = Toast.makeText(MainActivity.this, "Select Station", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() returns the dialog after it is displayed, which is needed before
                // getButton can return the positive button for recoloring.
                policyDialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Privacy Policy")
                        .setMessage(R.string.bold_message)

                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            // Empty handler; the dialog closes itself when the button is pressed.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(R.mipmap.ic_launcher)
                        .show();
                policyDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        getResources().getColor(R.color.colorPrimary)
                );
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Saved before the activity finishes, as onStop also does; onCreate and the offline
        // fallback read these keys.
        PreferenceStore.putStationList(this, "favorite", favoriteStations);
        PreferenceStore.putStationList(this, "data", stations);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to be called before setContentView; the action bar is then hidden.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        // Builds the list file name from the data_name string, lowercased with spaces removed. For
        // example, "My Radio" becomes "myradio.txt" under storageBaseUrl plus countryPath.
        dataUrl = PreferenceStore.storageBaseUrl + NotificationService.countryPath + "/" + getString(R.string.data_name).toLowerCase().replace(" ", "") + ".txt";
        bindViews();
        showDefaultLayout();
        // Online, the list is downloaded; offline, the cached "data" list is shown and the
        // category list stays empty.
        if (isNetworkAvailable()) {
            new StationsLoader().execute(new String[0]);
        } else {
            Toast.makeText(this, "Please check your network connection and try again!", Toast.LENGTH_LONG).show();
            if (PreferenceStore.getStationList(this, "data") != null && PreferenceStore.getStationList(this, "data").size() != 0) {
                stations.addAll(PreferenceStore.getStationList(this, "data"));
                stationAdapter = new StationAdapter(this, stations);
                stationListView.setAdapter(stationAdapter);
            }
        }

        // Registers for call-state changes; onDestroy unregisters the same listener.
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        setupListeners();
        // Saved favorites replace the in-memory list before the user can tap anything, so favorite
        // matching works from the first click.
        if (PreferenceStore.getStationList(this, "favorite") != null) {
            favoriteStations.clear();
            favoriteStations.addAll(PreferenceStore.getStationList(this, "favorite"));
        }
        // The banner is requested five seconds after creation rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        }, 5000);
        // When a stream from an earlier instance is still playing, the pause icon and the saved
        // station name are restored.
        if (player != null && player.getPlayWhenReady()) {
            playPauseButton.setBackgroundResource(R.drawable.pause);
            stationNameView.setText(PreferenceStore.getString(this, "Key_RadioName") + "   Playing...");
        }
    }

    @Override
    public void onDestroy() {
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Persists both lists each time the activity leaves the screen, so the cache and favorites
        // survive the process being killed.
        PreferenceStore.putStationList(this, "favorite", favoriteStations);
        PreferenceStore.putStationList(this, "data", stations);
        super.onStop();
    }

    /**
     * Sends an action string to NotificationService through startService; stopPlaybackService
     * sends the same kind of intent with a different action.
     */
    public void startPlaybackService() {
        Intent startServiceIntent = new Intent(this, NotificationService.class);
        startServiceIntent.setAction("action.startforeground");
        startService(startServiceIntent);
    }

    public void stopPlaybackService() {
        Intent startServiceIntent = new Intent(this, NotificationService.class);
        startServiceIntent.setAction("stopforeground");
        startService(startServiceIntent);
    }

    /**
     * Looks up the field again, focuses it and adds a TextWatcher; each call adds another watcher
     * to the same field.
     */
    public void setupSearchWatcher() {
        searchEditText = findViewById(R.id.edt_search);
        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filtering is skipped until stations exist and an adapter is set; the text is
                // lowercased and trimmed before it reaches the adapter.
                if (stations.size() > 0 && stationAdapter != null) {
                    String text = searchEditText.getText().toString().toLowerCase().trim();
                    stationAdapter.filter(text);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true only when the Wi-Fi or mobile network reports CONNECTED; any exception, for
     * example from a missing service, gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                    (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
