/*
 * Stand-in for the support library's AlertDialog, over the platform's.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.widget.Button;

public class a implements AlertDialogBuilder {
    private final AlertDialog dialog;

    a(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** getButton */
    public Button a(int which) {
        return dialog.getButton(which);
    }
}
