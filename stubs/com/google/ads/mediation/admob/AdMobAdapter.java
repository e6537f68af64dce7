/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.ads.mediation.admob;

/** The adapter class that keys its network extras. */
public final class AdMobAdapter {
}
