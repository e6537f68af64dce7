/* Stand-in for the ads consent SDK (members under the obfuscated names the app calls): no server, no network. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** Updated. */
    void b(ConsentStatus consentStatus);

    /** Failed. */
    void a(String message);
}
