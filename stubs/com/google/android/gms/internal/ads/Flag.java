/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** One of the SDK's flags. */
public final class Flag {
    public static final Flag INITIALIZATION_AVAILABLE = new Flag(true);

    public final boolean value;

    Flag(boolean value) {
        this.value = value;
    }

    /** Loads the flags; these are fixed. */
    public static void initialize(Context context) {
    }
}
