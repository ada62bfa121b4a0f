/*
 * Application subclass that initialises the image loader with default settings at start and keeps
 * static counters that decide when an interstitial may show.
 */
package com.pelvera.coolwallpapers;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ApplicationBase extends Application {
    private static ApplicationBase instance;
    private static int actionCount;
    private static int adOpportunityCount;

    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    static void registerAction() {
        actionCount++;
    }

    static void registerAdOpportunity() {
        adOpportunityCount++;
    }

    /** An interstitial may show from the third action on, and then at every third opportunity. */
    static boolean shouldSkipAd() {
        // With actionCount 5, adOpportunityCount 6 gives 6 % 3 == 0, so the ad is not skipped; 7
        // would skip it.
        return actionCount < 3 || adOpportunityCount % 3 != 0;
    }

    static int getEstimatedGender() {
        int estimate = instance.getSharedPreferences("wallpapers", MODE_PRIVATE).getInt("estimatedgender", 2);
        // A stored 0 becomes 2, a 1 stays 1, and any other value, including the default 2 when
        // nothing is stored, becomes 0.
        return estimate == 0 ? 2 : estimate == 1 ? 1 : 0;
    }
}
