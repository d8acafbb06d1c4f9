/*
 * Stand-in for the shrunk Picasso entry point: hands on to com.squareup.picasso:picasso 2.5.2,
 * which loads with the target view's context.
 */
package com.squareup.picasso;

import android.widget.ImageView;

public class t {
    private static final t INSTANCE = new t();

    public static t b() {
        return INSTANCE;
    }

    /** load(url) */
    public Request a(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;
        private int placeholder;
        private int error;

        Request(String url) {
            this.url = url;
        }

        /** placeholder */
        public Request a(int resId) {
            placeholder = resId;
            return this;
        }

        /** error */
        public Request b(int resId) {
            error = resId;
            return this;
        }

        /** into */
        public void a(ImageView view) {
            Picasso.with(view.getContext()).load(url).placeholder(placeholder).error(error).into(view);
        }
    }
}
