/* Stand-in for the ads consent SDK: no server, no network. */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
    }

    /** Loads; there is nothing to fetch. */
    public void load() {
        // This reports loaded at once and never reports an error, whereas the SDK's form loads
        // asynchronously and can fail.
        builder.listener.onConsentFormLoaded();
    }

    /** Shows a button for each offered option. */
    public void show() {
        ConsentFormListener listener = builder.listener;
        // This shows a plain dialog with the URL as text, unlike the SDK, which shows its form in
        // a web view.
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setMessage(String.valueOf(builder.privacyUrl))
                .setOnCancelListener(d -> listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false));
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false));
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        ConsentFormListener listener;
        boolean personalized;
        boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }
    }
}
