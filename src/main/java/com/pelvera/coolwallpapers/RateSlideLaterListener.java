/*
 * Rating-dialog later button for the slide screen; it resets timessincelastrateshown to 0 in the
 * activity's preferences.
 */
package com.pelvera.coolwallpapers;

import android.content.DialogInterface;

public class RateSlideLaterListener implements DialogInterface.OnClickListener {
    private final Activity_SlideImage activity;

    public RateSlideLaterListener(Activity_SlideImage activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.prefs.edit().putInt("timessincelastrateshown", 0).commit();
    }
}
