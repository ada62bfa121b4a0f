/*
 * Rating-dialog later button for the set-wallpaper screen; it just finishes that activity without
 * saving anything.
 */
package com.pelvera.coolwallpapers;

import android.content.DialogInterface;

public class RateSetLaterListener implements DialogInterface.OnClickListener {
    private final Activity_SetWallpaper activity;

    public RateSetLaterListener(Activity_SetWallpaper activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
