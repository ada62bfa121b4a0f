/*
 * Rating-dialog accept button for the set-wallpaper screen. It stores dontshowrate through the
 * activity's editor, opens the store details page for this app's package, then finishes the
 * activity.
 */
package com.pelvera.coolwallpapers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RateSetPositiveListener implements DialogInterface.OnClickListener {
    private final Activity_SetWallpaper activity;

    public RateSetPositiveListener(Activity_SetWallpaper activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously, so the flag is saved before the screen is left.
        this.activity.prefsEditor.putBoolean("dontshowrate", true).commit();
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        this.activity.finish();
    }
}
