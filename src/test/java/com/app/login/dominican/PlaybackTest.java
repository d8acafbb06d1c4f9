/*
 * Exercises playback through the SimpleExoPlayer used here, which fetches stream files from the
 * fixture server. Tapping a row buffers, then plays and starts the foreground service, while a
 * failing stream shows an offline message. Play/pause and phone calls toggle playWhenReady and the
 * service action, and the notification service builds and tears down its notification.
 * MainActivity.player and stationNameView are static, so they carry across activities within a
 * test, which the reopen test relies on; AppFixture.stop clears the player between tests.
 */
package com.app.login.dominican;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.login.puertorico.R;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowService;


@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends AppFixture {

    /**
     * Shared start: launch, tap row 2 (Rock Dos) and wait until the first stream bytes turn the
     * label to playing.
     */
    private MainActivity playRockDos() throws Exception {
        final MainActivity activity = launchWithList();
        tap(activity, 2);
        idleUntil(() -> MainActivity.stationNameView.getText().toString().endsWith("playing"));
        return activity;
    }

    @Test
    public void tappingARowPlaysItsStream() throws Exception {
        final MainActivity activity = launchWithList();
        tap(activity, 2);
        // Right after the tap, before the looper runs, the label reads the name, two spaces, then
        // buffering.
        assertEquals("Rock Dos  buffering", MainActivity.stationNameView.getText().toString());
        assertEquals(2, ((StationAdapter) activity.stationListView.getAdapter()).selectedPosition);
        // The tapped name is saved under Key_RadioName, the key the notification test fills by
        // hand.
        assertEquals("Rock Dos", PreferenceStore.getString(activity, "Key_RadioName"));
        assertEquals(R.drawable.list_favorite, background(activity.favoriteButton));

        idleUntil(() -> MainActivity.stationNameView.getText().toString().endsWith("playing"));
        assertEquals("Rock Dos  playing", MainActivity.stationNameView.getText().toString());
        // The entry joins path and user agent, so this checks both the stream file fetched and the
        // agent the app hands to its data source factory.
        assertTrue(requests.contains("/myradiodata/streams/rock2.mp3 Exoplayer2.4.2"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(R.drawable.pause, background(activity.playPauseButton));
        // Reaching playing is expected to start a service with action.startforeground.
        assertEquals("action.startforeground", lastStartedServiceAction());
    }

    @Test
    public void aStreamThatFailsShowsOffline() throws Exception {
        final MainActivity activity = launchWithList();
        // Row 4's stream is expected to fail to load; the player error must set the offline text
        // and hide the progress bar.
        tap(activity, 4);
        idleUntil(() -> MainActivity.stationNameView.getText().toString().startsWith("Sorry"));
        assertEquals("Sorry, Radio is OFFLINE", MainActivity.stationNameView.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void playPausePausesAndResumes() throws Exception {
        MainActivity activity = playRockDos();
        activity.playPauseButton.performClick();
        assertFalse(MainActivity.player.getPlayWhenReady());
        assertEquals(R.drawable.play, background(activity.playPauseButton));
        // Pausing asks the service to stop foreground, and resuming starts it again.
        assertEquals("stopforeground", lastStartedServiceAction());

        activity.playPauseButton.performClick();
        assertTrue(MainActivity.player.getPlayWhenReady());
        assertEquals(R.drawable.pause, background(activity.playPauseButton));
        assertEquals("action.startforeground", lastStartedServiceAction());
    }

    @Test
    public void notificationServiceShowsAndStopsTheForegroundNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.putString(app, "Key_RadioName", "Rock Dos");
        // The service reads the static player and the saved name directly, so the test sets both
        // instead of launching an activity.
        MainActivity.player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(app, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF), new DefaultTrackSelector());
        MainActivity.player.setPlayWhenReady(true);
        NotificationService service = Robolectric.buildService(NotificationService.class,
                new Intent(app, NotificationService.class).setAction("action.startforeground")).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        assertEquals(101, shadow.getLastForegroundNotificationId());
        Notification notification = shadow.getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View content = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Rock Dos   Playing...", ((TextView) content.findViewById(R.id.txt_name)).getText().toString());
        // The close button in the remote view starts a service with action closeapp, and the
        // content intent targets MainActivity.
        content.findViewById(R.id.btn_close).performClick();
        assertEquals("closeapp", lastStartedServiceAction());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // stopforeground must pause the player, leave foreground and stop the service itself.
        service.onStartCommand(new Intent(app, NotificationService.class).setAction("stopforeground"), 0, 2);
        assertFalse(MainActivity.player.getPlayWhenReady());
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }

    @Test
    public void aRingingCallPausesAndIdleResumes() throws Exception {
        MainActivity activity = playRockDos();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // A ringing call pauses through the app's phone state handling; idleUntil gives it looper
        // time.
        idleUntil(() -> !MainActivity.player.getPlayWhenReady());
        assertFalse(MainActivity.player.getPlayWhenReady());
        assertEquals(R.drawable.play, background(activity.playPauseButton));

        // Idle after a call-caused pause resumes playback.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idleUntil(() -> MainActivity.player.getPlayWhenReady());
        assertTrue(MainActivity.player.getPlayWhenReady());
        assertEquals(R.drawable.pause, background(activity.playPauseButton));

        // A pause by the user is not undone when a call goes idle, nor by a new launch.
        activity.playPauseButton.performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(MainActivity.player.getPlayWhenReady());
        launch();
        assertFalse(MainActivity.player.getPlayWhenReady());
    }

    @Test
    public void tappingAnotherStationReleasesThePausedPlayer() throws Exception {
        MainActivity activity = playRockDos();
        activity.playPauseButton.performClick();
        SimpleExoPlayer paused = MainActivity.player;
        tap(activity, 0);
        // Tapping another row while paused must stop the old player, seen as STATE_IDLE on the
        // saved reference.
        assertEquals(ExoPlayer.STATE_IDLE, paused.getPlaybackState());
    }

    @Test
    public void reopeningWhilePlayingShowsTheStation() throws Exception {
        ActivityController<? extends Activity> first = launch();
        MainActivity closed = (MainActivity) first.get();
        idleUntil(() -> closed.stationListView.getAdapter() != null);
        tap(closed, 2);
        idleUntil(() -> MainActivity.stationNameView.getText().toString().endsWith("playing"));
        // Destroying the first activity leaves the static player playing; the second launch must
        // show pause and the name with three spaces and Playing..., the notification's format.
        first.pause().stop().destroy();
        MainActivity reopened = (MainActivity) launch().get();
        assertEquals(R.drawable.pause, background(reopened.playPauseButton));
        assertEquals("Rock Dos   Playing...", MainActivity.stationNameView.getText().toString());

        TelephonyManager telephony = (TelephonyManager) reopened.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Only the new activity's button reacts to the call and the destroyed one keeps pause, so
        // call handling is expected to act on the latest activity's views.
        assertEquals(R.drawable.play, background(reopened.playPauseButton));
        assertEquals(R.drawable.pause, background(closed.playPauseButton));
    }
}
