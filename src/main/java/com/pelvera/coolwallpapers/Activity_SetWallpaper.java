/*
 * Lets the user crop an image, read from an internal file named by the image extra, in a fixed 1:2
 * frame and apply it through SetWallpaperTask. onWallpaperSet bumps a persisted counter in the
 * apprater preferences and shows an interstitial when one is loaded, otherwise runs
 * showRatingOrFinish, which either closes the screen or asks for a rating. The vertical and
 * horizontal buttons get their own click listeners.
 */
package com.pelvera.coolwallpapers;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileInputStream;

import com.edmodo.cropper.CropImageView;

public class Activity_SetWallpaper extends android.support.v7.app.ActionBarActivity {
    InterstitialAd interstitialAd;
    String[] imageCategories;
    String[] imageIds;
    String[] imageUrls;
    int position;
    /**
     * Stored under the apprater name; the keys used here are dontshowrate and wallpaper_setcount.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Toolbar toolbar;
    WallpaperManager wallpaperManager;
    Bitmap bitmap;
    Bitmap scaledBitmap;
    CropImageView cropImageView;
    ImageView verticalButton;
    ImageView horizontalButton;

    void showRatingOrFinish() {
        // dontshowrate wins over the count; when it is set the screen closes without asking.
        if (this.prefs.getBoolean("dontshowrate", false)) {
            finish();
        } else if (this.prefs.getLong("wallpaper_setcount", 0) > 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.rating_title));
            builder.setMessage(getText(R.string.rating_info));
            builder.setPositiveButton(android.R.string.yes, new RateSetPositiveListener(this));
            builder.setNeutralButton(R.string.rating_later, new RateSetLaterListener(this));
            builder.show();
        } else {
            finish();
        }
    }

    public void onWallpaperSet() {
        // Incremented before the check so showRatingOrFinish sees the new count; commit writes
        // synchronously, so the value is stored before any ad or dialog appears.
        this.prefsEditor.putLong("wallpaper_setcount", this.prefs.getLong("wallpaper_setcount", 0) + 1);
        this.prefsEditor.commit();
        // If no interstitial has loaded yet, the rating check runs at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showRatingOrFinish();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.set_as_wallpaper);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        // The request carries the gender estimate from ApplicationBase.
        this.interstitialAd.loadAd(new AdRequest.Builder().setGender(ApplicationBase.getEstimatedGender()).build());
        this.interstitialAd.setAdListener(new SetWallpaperAdListener(this));
        Intent intent = getIntent();
        this.imageUrls = intent.getStringArrayExtra("WALLPAPER_IMAGE_URL");
        this.imageCategories = intent.getStringArrayExtra("WALLPAPER_IMAGE_CATEGORY");
        this.imageIds = intent.getStringArrayExtra("WALLPAPER_IMAGE_ID");
        // Position defaults to 0 when the extra is absent; each of the three arrays is null when
        // its extra is missing.
        this.position = intent.getIntExtra("POSITION_ID", 0);
        this.cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        this.verticalButton = (ImageView) findViewById(R.id.vertical);
        this.horizontalButton = (ImageView) findViewById(R.id.hori);
        String stringExtra = getIntent().getStringExtra("image");

        try {
            // The image arrives as a file name in app-private storage rather than as a bitmap in
            // the intent; on any failure the stack trace is printed and the crop view gets
            // whatever bitmap holds, null if nothing was decoded.
            FileInputStream fis = openFileInput(stringExtra);
            this.bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.cropImageView.setImageBitmap(this.bitmap);
        this.cropImageView.setGuidelines(2);
        this.cropImageView.setFixedAspectRatio(true);
        // With the fixed ratio on, the crop box keeps width to height at 1:2, a tall frame.
        this.cropImageView.setAspectRatio(1, 2);
        this.verticalButton.setOnClickListener(new VerticalClickListener(this));
        this.horizontalButton.setOnClickListener(new HorizontalClickListener(this));
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean z = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                z = super.onOptionsItemSelected(menuItem);
                break;
        }
        return z;
    }

    public void setAsWallpaper(View view) {
        // Starts SetWallpaperTask, passing this activity in both constructor parameters.
        new SetWallpaperTask(this, this).execute("");
    }
}
