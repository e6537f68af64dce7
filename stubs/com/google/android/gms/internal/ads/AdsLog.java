/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log. */
public final class AdsLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
