/*
 * Stand-in for the support library's AppCompatActivity, over the platform Activity.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The window's action bar. */
    public ActionBar g() {
        return new ActionBar(getActionBar());
    }

    public static class ActionBar {
        private final android.app.ActionBar bar;

        ActionBar(android.app.ActionBar bar) {
            this.bar = bar;
        }

        /** hide */
        public void b() {
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
