/*
 * Part of the support library AlertDialog stand-in: holds its builder, a.a. Java forbids a class
 * named like its enclosing class, so android.support.v7.app.a inherits it from here.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public interface AlertDialogBuilder {

    class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** setTitle */
        public a a(String title) {
            builder.setTitle(title);
            return this;
        }

        /** setMessage */
        public a a(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        /** setPositiveButton */
        public a a(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** setIcon */
        public a b(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        /** show */
        public android.support.v7.app.a c() {
            return new android.support.v7.app.a(builder.show());
        }
    }
}
