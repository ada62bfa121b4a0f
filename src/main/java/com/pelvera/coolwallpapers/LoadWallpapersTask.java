/*
 * Downloads a JSON array of images from the first URL given and builds objImage values from each
 * entry's id, image, downloads and cat fields. On the UI thread it then appends them to a
 * caller-owned list and runs a callback.
 */
package com.pelvera.coolwallpapers;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class LoadWallpapersTask extends AsyncTask<String, Void, List<objImage>> {
    private final List wallpapers;
    private final Runnable onLoaded;

    public LoadWallpapersTask(Activity_CategoryImages activity) {
        // Binds to the activity's list and its setupAdapter method at construction time.
        this(activity.wallpapers, activity::setupAdapter);
    }

    public LoadWallpapersTask(List wallpapers, Runnable onLoaded) {
        this.wallpapers = wallpapers;
        this.onLoaded = onLoaded;
    }

    protected List<objImage> doInBackground(String... urls) {
        List<objImage> images = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(readUrl(urls[0]));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                List<Integer> categoryIds = new ArrayList<>();
                for (int c = 0; c < item.getJSONArray("cat").length(); c++) {
                    categoryIds.add(item.getJSONArray("cat").getInt(c));
                }
                images.add(new objImage(item.getInt("id"), item.getString("image"), item.getInt("downloads"), categoryIds));
            }
        } catch (Exception e) {
            // Any failure, network or JSON, is logged, and the images parsed before it are still
            // returned, so the callback always runs, possibly with nothing added.
            Log.e("MaterialWallpaper", "LoadWallpapersTask " + urls[0], e);
        }
        return images;
    }

    protected void onPostExecute(List<objImage> images) {
        this.wallpapers.addAll(images);
        this.onLoaded.run();
    }

    static String readUrl(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // The \\A delimiter makes the whole stream one token; an empty body makes next() throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
