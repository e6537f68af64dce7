/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** The banner: keeps what it is handed and shows nothing. */
public class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only stores the request; the SDK's AdView loads and shows an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
