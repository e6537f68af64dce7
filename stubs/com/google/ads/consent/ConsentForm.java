/* Stand-in for the ads consent SDK (members under the obfuscated names the app calls): no server, no network. */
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
    public void g() {
        builder.listener.c();
    }

    /** Shows a button for each offered option. */
    public void h() {
        ConsentFormListener listener = builder.listener;
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setMessage(String.valueOf(builder.privacyUrl))
                .setOnCancelListener(d -> listener.a(ConsentStatus.UNKNOWN, false));
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> listener.a(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> listener.a(ConsentStatus.NON_PERSONALIZED, false));
        }
        dialog.show();
        listener.d();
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

        public Builder g(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder i() {
            personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder h() {
            nonPersonalized = true;
            return this;
        }
    }
}
