/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
    /** Network extras by adapter class. */
    public final Map<Class<?>, Bundle> extras;

    public AdRequest(Builder builder) {
        extras = new HashMap<>(builder.extras);
    }

    public static final class Builder {
        final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.put(adapter, networkExtras);
            return this;
        }
    }
}
