/*
 * Saves the slide activity's current, possibly filtered, bitmap as a full-quality JPEG in the
 * app's external Pictures folder, then reports success back to that activity.
 */
package com.pelvera.coolwallpapers;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadClickListener implements View.OnClickListener {
    private final Activity_SlideImage activity;

    public DownloadClickListener(Activity_SlideImage activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        File directory = this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name combines image id and filter, so id 42 gives wallpaper_42_<filter>.jpg; saving
        // the same image with the same filter again overwrites the earlier file.
        File file = new File(directory, "wallpaper_" + this.activity.image.getImageId() + "_" + this.activity.filter + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            this.activity.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this.activity, "Failed", Toast.LENGTH_SHORT).show();
            // Returning here keeps onDownloadSaved from running after a failed write.
            return;
        }
        this.activity.onDownloadSaved();
    }
}
