/*
 * Applies the slide screen's current bitmap as wallpaper. Portrait images are set directly; others
 * are saved and handed to Activity_SetWallpaper for cropping.
 */
package com.pelvera.coolwallpapers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

public class SetWallpaperClickListener implements View.OnClickListener {
    private final Activity_SlideImage activity;

    public SetWallpaperClickListener(Activity_SlideImage activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            if (this.activity.image.isPortrait()) {
                // Runs on the UI thread and throws before the next line on failure, so
                // onSetWallpaper only follows a successful set.
                this.activity.wallpaperManager.setBitmap(this.activity.currentBitmap);
                this.activity.onSetWallpaper();
                return;
            }
            try (FileOutputStream out = this.activity.openFileOutput("wallpaper.png", Context.MODE_PRIVATE)) {
                this.activity.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent intent = new Intent(this.activity, Activity_SetWallpaper.class);
            // Passes only the file name in the image extra; the bitmap itself stays in
            // wallpaper.png, which is overwritten on each call.
            intent.putExtra("image", "wallpaper.png");
            this.activity.startActivityForResult(intent, this.activity.requestCode);
        } catch (IOException e) {
            // Failures from either setting or saving end in the same short toast.
            Toast.makeText(this.activity, "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
