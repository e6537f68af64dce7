/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
