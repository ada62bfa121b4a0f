/*
 * Shows one wallpaper with actions to set it, download it, star it, zoom it and apply color
 * filters. onCreate takes the objImage from the IMAGE extra and a thumbnail from an internal file,
 * loads a banner and an interstitial, and wires listeners. Set and download both go through
 * incrementCount, persisted counters in the wallpapers preferences, a history entry in
 * WallpaperDatabase and maybeShowRating, which picks a rating dialog or an interstitial. onPause
 * publishes through AppState whether anything was set or saved.
 */
package com.pelvera.coolwallpapers;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Activity_SlideImage extends android.support.v7.app.ActionBarActivity implements SensorEventListener {
    DisplayImageOptions imageOptions;
    Toolbar toolbar;
    TextView setWallpaperText;
    TextView downloadCountText;
    TextView downloadText;
    InterstitialAd interstitialAd;
    private SensorManager sensorManager;
    private long startTime;
    private Menu menu;
    private AdManager adManager;
    String savedImageName;
    objImage image;
    private AdView adView;
    SharedPreferences prefs;
    WallpaperManager wallpaperManager;
    public WallpaperDatabase database;
    ImageView starButton;
    ViewPager viewPager;
    Handler handler;
    Runnable runnable;
    Intent pinchZoomIntent;
    Bitmap currentBitmap;
    Bitmap originalBitmap;
    /**
     * Request code answered in onActivityResult; a RESULT_OK reply counts as one more download.
     */
    final int requestCode = 10001;
    /**
     * Set by incrementCount and turned into AppState.resultCode in onPause.
     */
    private boolean wallpaperSet = false;
    Bitmap thumbBitmap = null;
    /**
     * One of original, grayscale or sepia, matching the last filter menu item chosen.
     */
    public String filter = "original";
    boolean filterApplied = false;
    ImageView photoView = null;
    final ImageFilters imageFilters = new ImageFilters();
    File tempFile = null;

    private void incrementCount() {
        // The count is raised locally and shown at once, before DownloadImageTask runs.
        this.image.setDownloadCount(this.image.getDownloadCount() + 1);
        this.downloadCountText.setText(String.valueOf(this.image.getDownloadCount()));
        this.wallpaperSet = true;
        new DownloadImageTask(this, this).execute();
    }

    final void onSetWallpaper() {
        incrementCount();
        // Each edit is committed on its own and synchronously, so both totals are stored before
        // maybeShowRating reads them.
        this.prefs.edit().putInt("sesswallactioncount", this.prefs.getInt("sesswallactioncount", 0) + 1).commit();
        this.prefs.edit().putInt("totalwallsetcount", this.prefs.getInt("totalwallsetcount", 0) + 1).commit();

        objHistoryImage historyObject = new objHistoryImage();
        try {
            // Action type 1 marks a set; onDownloadSaved uses 2.
            historyObject.setActionType(1);
            historyObject.setImageUrl(this.image.getImageUrl());
            historyObject.setImageId(this.image.getImageId());
            // Only the first category id is recorded; any exception in this block, such as from an
            // empty category list, silently skips the history entry while maybeShowRating still
            // runs.
            historyObject.setCategoryId(((Integer) this.image.getCategoryIds().get(0)).intValue());
            historyObject.setDownloadCount(this.image.getDownloadCount());
            historyObject.setCategoryName(this.database.getCategory(((Integer) this.image.getCategoryIds().get(0)).intValue()).getName());
            this.database.addHistory(historyObject);
        } catch (Exception e) {
        }
        maybeShowRating();
    }

    final void onDownloadSaved() {
        // Unlike onSetWallpaper, this path confirms with a toast and counts toward
        // totalwalldownloadcount.
        Toast.makeText(this, R.string.imagesaved, Toast.LENGTH_SHORT).show();
        incrementCount();
        this.prefs.edit().putInt("sesswallactioncount", this.prefs.getInt("sesswallactioncount", 0) + 1).commit();
        this.prefs.edit().putInt("totalwalldownloadcount", this.prefs.getInt("totalwalldownloadcount", 0) + 1).commit();

        objHistoryImage historyObject = new objHistoryImage();
        try {
            // Action type 2 marks a download in the history entry.
            historyObject.setActionType(2);
            historyObject.setImageUrl(this.image.getImageUrl());
            historyObject.setImageId(this.image.getImageId());
            historyObject.setCategoryId(((Integer) this.image.getCategoryIds().get(0)).intValue());
            historyObject.setDownloadCount(this.image.getDownloadCount());
            historyObject.setCategoryName(this.database.getCategory(((Integer) this.image.getCategoryIds().get(0)).intValue()).getName());
            this.database.addHistory(historyObject);
        } catch (Exception e) {
        }
        maybeShowRating();
    }

    // Shows the rating prompt when its thresholds are reached, otherwise an interstitial if allowed.
    private void maybeShowRating() {
        // Every action is reported to ApplicationBase before either prompt is considered.
        ApplicationBase.registerAction();
        int showAd = 1;
        if (!this.prefs.getBoolean("userhasrated", false)) {
            // This counter only grows while the user has not rated; nothing in this method resets
            // it.
            this.prefs.edit().putInt("timessincelastrateshown", this.prefs.getInt("timessincelastrateshown", 0) + 1).commit();
            // Two triggers: sets plus downloads equal exactly 10, e.g. 6 + 4, which matches a
            // single total, or the counter above at 10 or more, which stays true on each later
            // call while the counter keeps growing.
            if (this.prefs.getInt("totalwallsetcount", 0) + this.prefs.getInt("totalwalldownloadcount", 0) == 10 || this.prefs.getInt("timessincelastrateshown", 0) >= 10) {
                showRatingDialog();
                // A rating dialog suppresses the interstitial for this action.
                showAd = 0;
            }
        }
        if (showAd != 0) {
            // The opportunity is registered even when the ad is then skipped or not yet loaded.
            ApplicationBase.registerAdOpportunity();
            if (!ApplicationBase.shouldSkipAd() && this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
        }
    }

    private void showRatingDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.rating_title));
        // rating_info is parsed as HTML here, while Activity_SetWallpaper passes getText directly.
        builder.setMessage(Html.fromHtml(getString(R.string.rating_info)));
        builder.setPositiveButton(android.R.string.yes, new RateSlidePositiveListener(this));
        builder.setNegativeButton(R.string.rating_later, new RateSlideLaterListener(this));
        builder.show();
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    protected void onActivityResult(int i, int i2, Intent intent) {
        // Only request 10001 with RESULT_OK counts; other results just go to super.
        if (i == this.requestCode && i2 == RESULT_OK) {
            incrementCount();
        }
        super.onActivityResult(i, i2, intent);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_slider);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.wallpaperSet = false;
        this.image = new objImage();
        this.handler = new Handler();
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        this.wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        this.viewPager = (ViewPager) findViewById(R.id.image_slider);
        this.setWallpaperText = (TextView) findViewById(R.id.txt_setwallpaper);
        this.downloadText = (TextView) findViewById(R.id.txt_downloadwallpaper);
        this.starButton = (ImageView) findViewById(R.id.img_star);
        this.downloadCountText = (TextView) findViewById(R.id.txt_download_count);
        this.prefs = getSharedPreferences("wallpapers", MODE_PRIVATE);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest adRequest;
        // Maps the stored estimate to AdRequest gender constants: 0 requests GENDER_FEMALE (2), 1
        // GENDER_MALE (1), anything else, including the default 2 for a missing key,
        // GENDER_UNKNOWN (0).
        switch (this.prefs.getInt("estimatedgender", 2)) {
            case 0:
                adRequest = new AdRequest.Builder().setGender(2).build();
                break;
            case 1:
                adRequest = new AdRequest.Builder().setGender(1).build();
                break;
            default:
                adRequest = new AdRequest.Builder().setGender(0).build();
                break;
        }
        this.interstitialAd.loadAd(adRequest);
        this.interstitialAd.setAdListener(new SlideAdListener(this));
        // Both action labels start disabled at half opacity.
        this.setWallpaperText.setEnabled(false);
        this.downloadText.setEnabled(false);
        this.setWallpaperText.setAlpha(0.5f);
        this.downloadText.setAlpha(0.5f);
        this.setWallpaperText.setAllCaps(true);
        this.downloadText.setAllCaps(true);
        this.pinchZoomIntent = new Intent(getApplicationContext(), PinchZoom.class);
        this.viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(0);
        this.database = new WallpaperDatabase(this);
        this.adManager = AdManager.INSTANCE;
        // The shared AdManager is started here, stopped in onPause and onDestroy, and restarted by
        // onResume when stopped.
        this.adManager.start(getApplicationContext());
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        // Replaces the empty objImage created above with the one from the IMAGE extra, which the
        // rest of onCreate reads.
        this.image = (objImage) getIntent().getParcelableExtra("IMAGE");
        String stringExtra = getIntent().getStringExtra("thumb");


        // try-with-resources closes the stream; orientation comes from the thumbnail, e.g. 720 x
        // 1280 gives portrait true, and a read or decode failure only prints the trace and leaves
        // orientation unset.
        try (FileInputStream fis = openFileInput(stringExtra)) {
            this.thumbBitmap = BitmapFactory.decodeStream(fis);
            this.image.setPortrait(this.thumbBitmap.getWidth() < this.thumbBitmap.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Universal Image Loader options: launcher icon while loading and on failure, memory and
        // disk caching, exact scaling, ARGB_8888 and EXIF orientation.
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).considerExifParams(true).build();
        this.downloadCountText.setText(String.valueOf(this.image.getDownloadCount()));
        this.sensorManager = (SensorManager) getSystemService("sensor");
        this.startTime = System.currentTimeMillis();
        // A null favorite lookup means the image is not starred, so the outline star is shown.
        if (this.database.getFavorite(this.image.getImageId()) == null) {
            this.starButton.setImageResource(R.drawable.ic_star_outline);
        } else {
            this.starButton.setImageResource(R.drawable.ic_star_white);
        }
        this.starButton.setOnClickListener(new StarClickListener(this));
        this.setWallpaperText.setOnClickListener(new SetWallpaperClickListener(this));
        this.downloadText.setOnClickListener(new DownloadClickListener(this));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_menu, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears anything still queued on the handler for runnable; the sensor listener and ad
        // manager are released as in onPause.
        this.handler.removeCallbacks(this.runnable);
        this.sensorManager.unregisterListener(this);
        if (this.adManager != null) {
            this.adManager.stop();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean z = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_zoom:
                // The current, possibly filtered, bitmap is written as JPEG quality 100 to the
                // private file image.jpeg and passed to PinchZoom by name; the zoom screen opens
                // even if writing failed.
                try (FileOutputStream fos = openFileOutput("image.jpeg", MODE_PRIVATE)) {
                    this.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    this.pinchZoomIntent.putExtra("image", "image.jpeg");
                    this.savedImageName = "image.jpeg";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(this.pinchZoomIntent);
                break;
            case R.id.menu_filter_none:
                // Every filter starts from originalBitmap, so filters replace each other rather
                // than stack: sepia picked after grayscale yields sepia of the original.
                this.currentBitmap = this.originalBitmap;
                this.photoView.setImageBitmap(this.currentBitmap);
                this.filter = "original";
                break;
            case R.id.menu_filter_bw:
                this.currentBitmap = this.originalBitmap;
                this.currentBitmap = this.imageFilters.toGrayscale(this.currentBitmap);
                this.photoView.setImageBitmap(this.currentBitmap);
                this.filter = "grayscale";
                break;
            case R.id.menu_filter_sepia:
                this.currentBitmap = this.originalBitmap;
                this.currentBitmap = this.imageFilters.toSepia(this.currentBitmap);
                this.photoView.setImageBitmap(this.currentBitmap);
                this.filter = "sepia";
                break;
            default:
                z = super.onOptionsItemSelected(menuItem);
                break;
        }
        return z;
    }

    protected void onPause() {
        super.onPause();
        if (!this.adManager.isStopped()) {
            this.adManager.stop();
        }
        this.sensorManager.unregisterListener(this);
        // -1 is RESULT_OK; Activity_CategoryImages and Activity_Main reload or refresh on request
        // 10000 only when they read -1 here.
        if (this.wallpaperSet) {
            AppState.getInstance().resultCode = -1;
        } else {
            AppState.getInstance().resultCode = 0;
        }
    }

    protected void onResume() {
        super.onResume();
        // Covers a null adManager and restarts one that onPause stopped.
        if (this.adManager == null) {
            this.adManager = AdManager.INSTANCE;
            this.adManager.start(getApplicationContext());
        } else if (this.adManager.isStopped()) {
            this.adManager.start(getApplicationContext());
        }
        // Registered here and unregistered in onPause and onDestroy, so the accelerometer is only
        // listened to while the activity is in the foreground.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        }
    }
}
