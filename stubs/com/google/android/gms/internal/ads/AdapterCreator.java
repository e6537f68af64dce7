/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

/** The adapter creator handed to the manager. */
public final class AdapterCreator {
}
