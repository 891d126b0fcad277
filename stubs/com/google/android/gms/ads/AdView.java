/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad server, only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that shows nothing: there is no ad server to load from. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Drops the unit id, which the SDK keeps and needs before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
