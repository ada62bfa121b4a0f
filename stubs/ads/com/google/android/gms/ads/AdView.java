// Stand-in for the ad service's banner view (not rebuilt here): an empty view that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Empty; the real loadAd fetches an ad in the background for this view.
     */
    public void loadAd(AdRequest request) {
    }
}
