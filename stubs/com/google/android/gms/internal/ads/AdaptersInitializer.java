/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's one-time setup of its mediation adapters; there are none. */
public final class AdaptersInitializer {
    public static AdaptersInitializer instance;

    public void initialize(Context context, String appId) {
    }
}
