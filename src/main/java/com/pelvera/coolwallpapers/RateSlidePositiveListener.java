/*
 * Rating-dialog accept button for the slide screen. It records userhasrated in the activity's
 * preferences and opens the store details page for this app's package, leaving the slide activity
 * open.
 */
package com.pelvera.coolwallpapers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RateSlidePositiveListener implements DialogInterface.OnClickListener {
    private final Activity_SlideImage activity;

    public RateSlidePositiveListener(Activity_SlideImage activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.prefs.edit().putBoolean("userhasrated", true).commit();
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
    }
}
