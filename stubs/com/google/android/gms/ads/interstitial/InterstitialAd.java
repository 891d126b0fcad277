/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad server, only the members this app calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** Every load succeeds at once; show only logs that the ad was shown. */
public class InterstitialAd {
    /**
     * Ignores the context, unit id and request, which the SDK uses to fetch an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "shown");
    }
}
