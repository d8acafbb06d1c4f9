package com.app.login.dominican;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the app as its launcher intent does, against the station server named by the
 * "storage" property (stubs/storage served on this machine, see README), prints what the screen
 * shows and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The storage property picks the server. The default is port 8765, which this test does
        // not start.
        PreferenceStore.storageBaseUrl = System.getProperty("storage", AppFixture.STUB_BASE);
        MainActivity activity = AppFixture.launchWithList();
        // Five more seconds, for the logos and the banner ad.
        AppFixture.idleUntil(() -> false);
        System.out.println("Title: " + activity.titleView.getText());
        ListAdapter rows = activity.stationListView.getAdapter();
        // A null adapter prints no rows.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            Station station = (Station) rows.getItem(i);
            System.out.println("  " + station.name + " | " + station.genre);
        }
        View window = activity.getWindow().getDecorView();
        // Real pixels need the NATIVE graphics mode set on the class.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
