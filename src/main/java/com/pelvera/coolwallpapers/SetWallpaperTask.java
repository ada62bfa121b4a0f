/*
 * Sets the cropped area of Activity_SetWallpaper's crop view as the system wallpaper off the UI
 * thread. It then marks the activity's result OK and notifies it, or shows a toast on failure.
 */
package com.pelvera.coolwallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

public class SetWallpaperTask extends AsyncTask<String, Void, Boolean> {
    private final Context context;
    private final Activity_SetWallpaper activity;
    private Bitmap cropped;

    public SetWallpaperTask(Context context, Activity_SetWallpaper activity) {
        this.context = context;
        this.activity = activity;
    }

    protected void onPreExecute() {
        // Taken in onPreExecute so the crop view is read on the UI thread before the background
        // step.
        this.cropped = this.activity.cropImageView.getCroppedImage();
    }

    protected Boolean doInBackground(String... strings) {
        try {
            this.activity.wallpaperManager.setBitmap(this.cropped);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    protected void onPostExecute(Boolean set) {
        if (set) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.onWallpaperSet();
        } else {
            Toast.makeText(this.context, "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
