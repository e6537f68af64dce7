/* Stand-in for the ads consent SDK (members under the obfuscated names the app calls): no server, no network. */
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** Closed. */
    public abstract void a(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    /** Error. */
    public abstract void b(String message);

    /** Loaded. */
    public abstract void c();

    /** Opened. */
    public abstract void d();
}
