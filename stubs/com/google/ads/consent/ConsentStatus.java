/* Stand-in for the ads consent SDK (members under the obfuscated names the app calls): no server, no network. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
