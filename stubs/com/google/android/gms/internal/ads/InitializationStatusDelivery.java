/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Hands the listener the status. */
public final class InitializationStatusDelivery implements Runnable {
    public final MobileAdsSettingManager settings;
    public final OnInitializationCompleteListener listener;

    public InitializationStatusDelivery(MobileAdsSettingManager settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.getInitializationStatus());
    }
}
