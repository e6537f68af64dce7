/*
 * Handles the consent form's callbacks for MainActivity. Once the form has loaded it is shown, and
 * when it closes, the chosen status sets the app's ad mode. A personalized or non-personalized
 * choice is stored in adPersonalization as 1 or 2, written out by saveSettings and followed by
 * initAds, so ads start only after the choice is saved.
 */
package app.ui.handlers;

import android.content.Context;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.obrolia.smartlight.MainActivity;

public class ConsentFormResultListener
extends ConsentFormListener {
    public final MainActivity activity;
    public final Context context;

    public ConsentFormResultListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Error messages from the form are ignored.
     */
    @Override
    public void onConsentFormError(String message) {
    }

    @Override
    public void onConsentFormLoaded() {
        // Relies on the activity having assigned consentForm before the load callback fires, since
        // it is dereferenced here without a check.
        this.activity.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean flag) {
        // Any status besides personalized or non-personalized finishes the activity.
        switch (consentStatus) {
            default: {
                this.activity.finish();
                break;
            }
            case PERSONALIZED: {
                // The test reads this same number back from the "persAd" preference after the
                // positive button.
                this.activity.adPersonalization = 1;
                MainActivity.saveSettings(this.activity);
                this.activity.initAds();
                break;
            }
            case NON_PERSONALIZED: {
                this.activity.adPersonalization = 2;
                MainActivity.saveSettings(this.activity);
                this.activity.initAds();
            }
        }
        // The status is recorded for every outcome, including the one that finishes the activity.
        ConsentInformation.getInstance(this.context).setConsentStatus(consentStatus, "programmatic");
    }
}
