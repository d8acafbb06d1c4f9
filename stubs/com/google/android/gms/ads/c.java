/*
 * Ad service stand-in (no ad service is rebuilt): an ad request and its builder.
 */
package com.google.android.gms.ads;

public class c {

    public static class a {
        /** build */
        public c a() {
            return new c();
        }
    }
}
