/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class AdsInitializationStatus implements InitializationStatus {
    public final MobileAdsSettingManager settings;

    public AdsInitializationStatus(MobileAdsSettingManager settings) {
        this.settings = settings;
    }
}
