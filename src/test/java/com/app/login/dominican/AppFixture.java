/*
 * Starts a local HTTP server before each test and points PreferenceStore.storageBaseUrl at it,
 * logging every request as path, space, user agent. Tests then launch through the helpers here and
 * drive Robolectric's paused main looper with idleUntil, since downloads finish on other threads.
 * They read views, backgrounds and started services through Robolectric shadows. After each test,
 * stop releases the static player and the server.
 */
package com.app.login.dominican;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Serves stubs/storage on 127.0.0.1 (its stream URLs pointed at this server), launches the app
 * through the manifest's launcher intent, and stops any player a test leaves behind.
 */
public abstract class AppFixture {
    /**
     * This base appears inside the served list files, and each .txt body has it replaced with the
     * live base, so only the port differs.
     */
    static final String STUB_BASE = "http://127.0.0.1:8765/myradiodata";
    HttpServer server;
    String base;
    /** When set, served in place of the station list file. */
    String list;
    /** Each request's path and user agent. */
    final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, and the next line reads the real one back into
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/myradiodata";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            Path file = Paths.get("stubs/storage", path);
            // For a .txt path the list field, when set, replaces the file; any other path missing
            // on disk yields null and so a 404 with no body (length -1).
            byte[] body = path.endsWith(".txt") && list != null ? list.getBytes(StandardCharsets.UTF_8)
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // Rewriting also covers a list set by a test, so such a list may use STUB_BASE in its
            // URLs.
            if (body != null && path.endsWith(".txt")) {
                body = new String(body, StandardCharsets.UTF_8).replace(STUB_BASE, base).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // Set after the server starts and before any launch, so the app's downloads reach this
        // server.
        PreferenceStore.storageBaseUrl = base;
    }

    @After
    public void stop() {
        // The player is static and outlives the activity, so a stream left playing would carry
        // into the next test unless stopped and cleared here.
        if (MainActivity.player != null) {
            MainActivity.player.stop();
            MainActivity.player = null;
        }
        server.stop(0);
    }

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launcher intent names the entry activity, so tests start whatever activity
        // the manifest marks as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, and the controller is returned
        // so callers can pause, stop or destroy it later.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Launches and waits until the station list is shown. */
    static MainActivity launchWithList() throws Exception {
        final MainActivity activity = (MainActivity) launch().get();
        idleUntil(() -> activity.stationListView.getAdapter() != null);
        return activity;
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds, each sleeping 20 ms of real time and running 20 ms of looper time,
        // about five seconds in all, so background threads progress and their posts run; on
        // timeout it returns without error and the caller's assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Taps a row of the station list. */
    static void tap(MainActivity activity, int position) {
        ListView list = activity.stationListView;
        // The row view is freshly built from the adapter, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The drawable resource a view's background was made from. */
    static int background(View view) {
        // Robolectric records the resource a drawable was inflated from, so tests compare button
        // backgrounds by resource id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The action of the last service the app started, null when none. */
    static String lastStartedServiceAction() {
        String action = null;
        // Drains Robolectric's queue of started services and keeps the last action; since it
        // consumes the queue, a later call sees only services started after this one.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            action = intent.getAction();
        }
        return action;
    }
}
