/*
 * Keeps radio playback running as a foreground service with a custom notification, and reacts to
 * three intent actions: start in the foreground, stop (pausing the player held statically by
 * MainActivity), or close the app (pause, stop and end the process). The notification's close
 * button sends the "closeapp" action back to this same service, and tapping the notification
 * relaunches MainActivity in a fresh task. On Android O and later a low-importance channel is
 * registered before the notification is built.
 */
package com.app.login.dominican;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.app.login.puertorico.R;

public class NotificationService extends Service {

    public static String countryPath = "/radiodata2018/country";

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each branch checks intent for null first; a null intent, such as a sticky restart can
        // deliver, matches no branch and only returns START_STICKY.
        if (intent != null && intent.getAction().equals("action.startforeground")) {
            showForegroundNotification();

        } else if (intent != null && intent.getAction().equals("stopforeground")) {
            // Playback is paused through playWhenReady on MainActivity's shared player; the player
            // itself is left in place here.
            if (MainActivity.player.getPlayWhenReady()) {
                MainActivity.player.setPlayWhenReady(false);


            }
            // Passing true removes the notification as the service leaves the foreground, before
            // stopSelf ends it.
            stopForeground(true);
            this.stopSelf();


        } else if (intent != null && intent.getAction().equals("closeapp")) {
            if (MainActivity.player.getPlayWhenReady()) {
                MainActivity.player.setPlayWhenReady(false);
            }
            stopForeground(true);
            this.stopSelf();
            // Exiting the process also tears down any open activity, which is how the
            // notification's close button closes the whole app.
            System.exit(0);

        }
        return START_STICKY;
    }

    private void showForegroundNotification() {
        RemoteViews mContentView;
        PendingIntent resultPIntent;
        Notification.Builder builder;
        PendingIntent pendingCloseIntent;
        Intent intent;


        // The view_notification layout must contain btn_close, img_logo and txt_name, the ids
        // filled in below.
        mContentView = new RemoteViews(this.getPackageName(), R.layout.view_notification);

        intent = new Intent(this, MainActivity.class);
        intent.setAction("action.main");
        // CLEAR_TASK with NEW_TASK clears any existing task before MainActivity starts, so a tap
        // on the notification opens one fresh instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resultPIntent = PendingIntent.getActivity(this, 0, intent, 0);


        Intent closeIntent = new Intent(this, NotificationService.class);
        closeIntent.setAction("closeapp");
        pendingCloseIntent = PendingIntent.getService(this, 0, closeIntent, 0);
        mContentView.setOnClickPendingIntent(R.id.btn_close, pendingCloseIntent);


        mContentView.setImageViewResource(R.id.img_logo, R.mipmap.ic_launcher);


        // The station name saved under "Key_RadioName" in PreferenceStore is shown with a
        // "Playing..." suffix.
        mContentView.setTextViewText(R.id.txt_name, PreferenceStore.getString(this, "Key_RadioName") + "   Playing...");


        // From API 26 the builder needs a channel id, so the channel is created first; older
        // versions use the one-argument builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = createChannel();
            builder = new Notification.Builder(this, channelId);


        } else
            builder = new Notification.Builder(this);
        // The notification is built bare and its public fields are set afterwards, so the custom
        // view, ongoing flag, small icon and tap intent are applied straight to the Notification
        // object.
        Notification notification = builder.build();

        notification.contentView = mContentView;
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away while playback
        // runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.icon = R.drawable.notification;
        notification.contentIntent = resultPIntent;
        // Id 101 identifies this notification for as long as the service stays in the foreground.
        startForeground(101, notification);
    }

    /**
     * Registers channel "channel" at low importance with blue lights; when the notification
     * manager is unavailable the service asks to stop, but the id is still returned.
     */
    @TargetApi(26)
    private synchronized String createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel("channel", "location ", importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            stopSelf();
        }
        return "channel";
    }



}
