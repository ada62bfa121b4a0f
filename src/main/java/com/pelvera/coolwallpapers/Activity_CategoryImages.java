/*
 * Shows a two-column grid of wallpapers for the current category, or for a search query when the
 * launching intent carries one. onCreate builds the toolbar, banner ad, database and grid, then
 * calls loadWallpapers, which clears the shared wallpapers list and hands a request URL to
 * LoadWallpapersTask. The adapter is built over that same list with the width from configureGrid.
 * Returning from request 10000 while AppState holds RESULT_OK (-1) reloads the list.
 */
package com.pelvera.coolwallpapers;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Activity_CategoryImages extends android.support.v7.app.AppCompatActivity {
    private AdView adView;
    DialogHelper dialogHelper = new DialogHelper();
    GridView gridView;
    WallpaperGridAdapter adapter;
    DeviceHelper deviceHelper;
    /**
     * Raw list shared with the grid adapter; it is cleared in place rather than replaced, so an
     * adapter built over it keeps the same reference.
     */
    List wallpapers;
    public WallpaperDatabase database;
    Toolbar toolbar;
    private int columnWidth;

    private void loadWallpapers() {
        // Clearing first empties the grid's data before any new request, and also when no request
        // is made.
        wallpapers.clear();
        // With no network, an alert is shown and no request is made, so the grid stays empty.
        // A search (this is the manifest's searchable activity) lists the wallpapers matching its query.
        String query = getIntent().getStringExtra(SearchManager.QUERY);
        if (DeviceHelper.isNetworkAvailable(this)) {
            new LoadWallpapersTask(this).execute(new String[]{query != null ? "http://api.example/api2.php?search=" + Uri.encode(query)
                    : "http://api.example/api2.php?cat_id=" + AppConstants.categoryId});
        } else {
            this.dialogHelper.showAlert(this, "Server Connection Error", "May Server Under Maintaines Or Low Network", false);
        }
    }

    private void configureGrid() {
        // Unit 1 is COMPLEX_UNIT_DIP, so this turns 0 dp into 0 px; three gaps (left, middle,
        // right) are taken from the width before halving. Example: a 1080 px screen gives (1080 -
        // 0) / 2 = 540 px per column.
        float spacing = TypedValue.applyDimension(1, 0.0f, getResources().getDisplayMetrics());
        this.columnWidth = (int) ((this.deviceHelper.getScreenWidth() - 3.0f * spacing) / 2.0f);
        this.gridView.setNumColumns(2);
        this.gridView.setColumnWidth(this.columnWidth);
        // Stretch mode 0 is NO_STRETCH, so columns keep the computed width instead of growing into
        // leftover space.
        this.gridView.setStretchMode(0);
        this.gridView.setPadding((int) spacing, (int) spacing, (int) spacing, (int) spacing);
        this.gridView.setHorizontalSpacing((int) spacing);
        this.gridView.setVerticalSpacing((int) spacing);
    }

    public void setupAdapter() {
        // Reads columnWidth, so it only gives sized cells after configureGrid has run.
        this.adapter = new WallpaperGridAdapter(this, R.layout.lsv_item_gridwallpaper, this.wallpapers, this.columnWidth);
        this.gridView.setAdapter(this.adapter);
    }

    protected void onActivityResult(int i, int i2, Intent intent) {
        // The result is read from the AppState singleton, not from i2; Activity_SlideImage.onPause
        // sets it to -1 (RESULT_OK) only after its incrementCount has run.
        if (i == 10000 && AppState.getInstance().resultCode == -1) {
            loadWallpapers();
        }
        super.onActivityResult(i, i2, intent);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_item_by_category);
        setTitle(AppConstants.categoryName);
        if (getIntent().hasExtra(SearchManager.QUERY)) {
            // A search title replaces the category name set just above.
            setTitle(getIntent().getStringExtra(SearchManager.QUERY));
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.database = new WallpaperDatabase(this);
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.gridView = (GridView) findViewById(R.id.category_grid);
        // The list and DeviceHelper must exist before configureGrid and loadWallpapers, which use
        // them.
        this.wallpapers = new ArrayList();
        this.deviceHelper = new DeviceHelper(getApplicationContext());
        configureGrid();
        this.gridView.setOnItemClickListener(new GridItemClickListener(this));
        loadWallpapers();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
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
}
