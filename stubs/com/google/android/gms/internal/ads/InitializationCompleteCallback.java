/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

/** Completes the settings' initialization. */
public final class InitializationCompleteCallback implements Runnable {
    public final MobileAdsSettingManager settings;

    public InitializationCompleteCallback(MobileAdsSettingManager settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        settings.complete();
    }
}
