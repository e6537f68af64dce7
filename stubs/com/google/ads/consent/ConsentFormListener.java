/* Stand-in for the ads consent SDK: no server, no network. */
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public abstract void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    public abstract void onConsentFormError(String message);

    public abstract void onConsentFormLoaded();

    public abstract void onConsentFormOpened();
}
