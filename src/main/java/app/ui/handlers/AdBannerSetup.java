/*
 * Builds and loads the banner ad for the main activity when run. A fresh AdView is stored on the
 * activity and placed inside its adView container. The adPersonalization code decides whether both
 * views are hidden, or shown with a personalized or non-personalized request. The banner width
 * follows the window width in dp, and its height comes from a width-based ladder, capped by screen
 * height and floored at 50 dp.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrolia.smartlight.MainActivity;

/**
 * AdMob banner adaptive-size setup Runnable.
 */
public final class AdBannerSetup implements Runnable {
    public final MainActivity activity;
    public AdBannerSetup(MainActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        // A new AdView replaces the earlier one on each run, so the container is cleared before
        // this one is added.
        activity.adRequester = new AdView(activity);
        // Code 0 hides the banner and sends no request; any other code goes on to loading.
        if (activity.adPersonalization == 0) {
            activity.adView.setVisibility(View.GONE);
            activity.adRequester.setVisibility(View.GONE);
        } else {
            activity.adView.setVisibility(View.VISIBLE);
            activity.adRequester.setVisibility(View.VISIBLE);
            if (activity.initialMode == 0) {
                activity.adRequester.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            } else if (activity.initialMode == 1) {
                activity.adRequester.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            }
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            Context context = (activity.getApplicationContext() != null) ? activity.getApplicationContext() : activity;
            Resources resources = context.getResources();
            // screenHeightDp stays -1 if resources, metrics or configuration are missing, and then
            // the fallback size is kept.
            int screenHeightDp = -1;
            if (resources != null) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                if (dm != null) {
                    Configuration conf = resources.getConfiguration();
                    if (conf != null) {
                        screenHeightDp = Math.round(dm.heightPixels / dm.density);
                    }
                }
            }
            AdSize adSize = AdSize.INVALID;
            if (screenHeightDp != -1) {
                // The cap is 15% of the screen height and at most 90 dp: a 640 dp tall screen
                // gives min(90, 96) = 90, and a 400 dp one gives 60.
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
                float widthDp = outMetrics.widthPixels / outMetrics.density;
                float targetHeight = 90.0f;
                int width = (int) widthDp;
                // Heights by width in dp: 360 gives 360/320*50 = 56.25, rounded to 56; 450 gives
                // 68; 640 gives 81; 700 gives 700/728*90 ≈ 86.5, rounded to 87, or capped to 60 on
                // a 400 dp tall screen.
                if (width > 655) {
                    targetHeight = width / 728.0f * 90.0f;
                } else if (width > 632) {
                    targetHeight = 81.0f;
                } else if (width > 526) {
                    targetHeight = (width / 468.0f) * 60.0f;
                } else if (width > 432) {
                    targetHeight = 68.0f;
                } else {
                    targetHeight = (width / 320.0f) * 50.0f;
                }
                int height = Math.round(targetHeight);
                // The height is the target capped by maxHeight, but never below 50 dp.
                adSize = new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
            }
            adSize.anchoredAdaptive = true;
            activity.adView.removeAllViews();
            activity.adView.addView(activity.adRequester);
            AdRequest adRequest;
            // Only code 1 gets a plain request; every other non-zero code adds the npa=1 network
            // extra, which asks for non-personalized ads.
            if (activity.adPersonalization == 1) {
                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = new AdRequest(builder);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                adRequest = new AdRequest(builder);
            }
            // The size is applied before loadAd, which needs the size and ad unit ID already set
            // on the view.
            activity.adRequester.setAdSize(adSize);
            activity.adRequester.loadAd(adRequest);
        }
    }
}
