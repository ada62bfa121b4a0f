/*
 * When the interstitial on the set-wallpaper screen closes, hands control to that activity's
 * showRatingOrFinish.
 */
package com.pelvera.coolwallpapers;

import com.google.android.gms.ads.AdListener;

public class SetWallpaperAdListener extends AdListener {
    private final Activity_SetWallpaper activity;

    public SetWallpaperAdListener(Activity_SetWallpaper activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.showRatingOrFinish();
    }
}
