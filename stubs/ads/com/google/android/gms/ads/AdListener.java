// Stand-in for the ad service's listener type (not rebuilt here); the stand-in ads never call it.
package com.google.android.gms.ads;

/**
 * Declares only onAdClosed, whereas the real AdListener also has onAdLoaded and other callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
