package com.pelvera.coolwallpapers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.f_2;

public class SlideAdListener extends AdListener {
    private final Activity_SlideImage activity;

    public SlideAdListener(Activity_SlideImage activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.interstitialAd.a(new f_2().a(ApplicationBase.getEstimatedGender()).a());
    }
}
