/*
 * Sends one background GET to the API with the image id and its download count; the response body
 * is read and discarded, and failures are only logged.
 */
package com.pelvera.coolwallpapers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

public class DownloadImageTask extends AsyncTask<String, Void, Void> {
    private final String url;

    public DownloadImageTask(Context context, Activity_SlideImage activity) {
        // Built once here, so it uses the count held when the task is created.
        this.url = "http://api.example/api2.php?img_id=" + activity.image.getImageId() + "&count=" + activity.image.getDownloadCount();
    }

    protected Void doInBackground(String... strings) {
        try {
            LoadWallpapersTask.readUrl(this.url);
        } catch (IOException e) {
            Log.e("MaterialWallpaper", "DownloadImageTask", e);
        }
        return null;
    }
}
