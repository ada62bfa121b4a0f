/*
 * Switches the crop view on Activity_SetWallpaper to an aspect ratio of 1 by 2, the reverse of
 * HorizontalClickListener.
 */
package com.pelvera.coolwallpapers;

import android.view.View;

public class VerticalClickListener implements View.OnClickListener {
    private final Activity_SetWallpaper activity;

    public VerticalClickListener(Activity_SetWallpaper activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.cropImageView.setAspectRatio(1, 2);
    }
}
