/*
 * Switches the crop view on Activity_SetWallpaper to an aspect ratio of 2 by 1, the reverse of
 * VerticalClickListener.
 */
package com.pelvera.coolwallpapers;

import android.view.View;

public class HorizontalClickListener implements View.OnClickListener {
    private final Activity_SetWallpaper activity;

    public HorizontalClickListener(Activity_SetWallpaper activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.cropImageView.setAspectRatio(2, 1);
    }
}
