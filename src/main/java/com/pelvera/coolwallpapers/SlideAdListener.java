/*
 * After the slide screen's interstitial closes, immediately requests the next one, passing the
 * value from getEstimatedGender into the request.
 */
package com.pelvera.coolwallpapers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SlideAdListener extends AdListener {
    private final Activity_SlideImage activity;

    public SlideAdListener(Activity_SlideImage activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().setGender(ApplicationBase.getEstimatedGender()).build());
    }
}
