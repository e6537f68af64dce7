/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

public final class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Boolean get(Flag flag) {
            return flag.value;
        }
    }
}
