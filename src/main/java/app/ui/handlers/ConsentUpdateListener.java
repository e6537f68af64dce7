/*
 * Reacts to a consent-status update by setting the activity's adPersonalization code and
 * policy-menu flag. For the EEA or an unknown location, a personalized or non-personalized status
 * is saved and ads are initialized. Any other status resets the code to 0 and loads a consent
 * form. Outside the EEA, personalized ads are assumed and no form is shown.
 */
package app.ui.handlers;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.obrolia.smartlight.MainActivity;

public class ConsentUpdateListener
implements ConsentInfoUpdateListener {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // The location check comes first, so a stored consent status only matters for EEA or
        // unknown locations.
        if (ConsentInformation.getInstance(this.activity.getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
            this.activity.showPolicyItem = true;
            Log.e("test", "eea=" + ConsentInformation.getInstance(this.activity.getApplicationContext()).isRequestLocationInEeaOrUnknown());
            switch (consentStatus) {
                // Although default is written first, it only catches statuses the cases below
                // don't match; code 0 keeps the banner hidden when AdBannerSetup runs.
                default: {
                    this.activity.adPersonalization = 0;
                    Log.e("cont", "consentInfo=UNKNOWN");
                    this.activity.consentForm = MainActivity.createConsentForm(this.activity, this.activity);
                    this.activity.consentForm.load();
                    break;
                }
                case PERSONALIZED: {
                    Log.e("cont", "consentInfo=PERSONALIZED");
                    this.activity.adPersonalization = 1;
                    MainActivity.saveSettings(this.activity);
                    this.activity.initAds();
                    break;
                }
                case NON_PERSONALIZED: {
                    Log.e("cont", "consentInfo=NON_PERSONALIZED");
                    this.activity.adPersonalization = 2;
                    MainActivity.saveSettings(this.activity);
                    this.activity.initAds();
                }
            }
        } else {
            // Outside the EEA nothing is saved here and initAds is not called.
            this.activity.adPersonalization = 1;
            this.activity.showPolicyItem = false;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String message) {
    }
}
