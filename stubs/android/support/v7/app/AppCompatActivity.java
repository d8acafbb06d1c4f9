/*
 * Stand-in for the support library's AppCompatActivity, over the platform Activity.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * Never returns null, unlike AppCompat without an action bar.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    public static class ActionBar {
        private final android.app.ActionBar bar;

        ActionBar(android.app.ActionBar bar) {
            this.bar = bar;
        }

        public void hide() {
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
