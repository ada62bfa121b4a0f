/*
 * Exercises the app end to end under Robolectric against the local wallpaper server. Each test
 * starts at the splash screen and follows it into the main activity once the drawer is filled. It
 * then drives drawer entries, grids, and the slide, crop and rating screens, and checks views,
 * preferences, files, the wallpaper manager and started intents.
 */
package com.pelvera.coolwallpapers;

import static com.pelvera.coolwallpapers.TestHelper.idle;
import static com.pelvera.coolwallpapers.TestHelper.layout;
import static com.pelvera.coolwallpapers.TestHelper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Activity_Main main;
    private Activity_SlideImage slide;

    @Before
    public void start() throws Exception {
        // Launches the server only when nothing listens on its port yet, so one process serves all
        // tests.
        TestHelper.startServer();
        Activity_Splash splash = Robolectric.setupActivity(Activity_Splash.class);
        // Advances the main looper by 100 ms, after which the splash must be finishing; its last
        // started intent builds the main activity.
        idle(100);
        assertTrue(splash.isFinishing());
        main = Robolectric.buildActivity(Activity_Main.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The nine rows include the category row at index 7 that categoryFromDrawer clicks, so
        // tests begin only once the drawer holds them all.
        waitFor(() -> ((ListView) main.findViewById(R.id.drawerList)).getCount() == 9);
    }

    /**
     * Selects a drawer entry, runs queued main-looper work so the fragment transaction is applied,
     * then returns the fragment under that tag, or null if there is none.
     */
    private Fragment shown(int entry, String tag) {
        main.onDrawerItemSelected(entry);
        idle(0);
        return main.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startShowsLatestAndDrawerEntriesWork() {
        assertTrue(main.getFragmentManager().findFragmentByTag("fragment_latest").isVisible());
        assertEquals("coolwallpapers@example.com", ((TextView) main.findViewById(R.id.txtUserEmail)).getText().toString());
        assertTrue(shown(1, "fragment_favorite").isVisible());
        assertTrue(shown(2, "fragment_history").isVisible());
        // Entries 4 and 5 start outside activities instead of fragments: a market link for this
        // package, then the link held in the play_more_apps string.
        main.onDrawerItemSelected(4);
        assertEquals("market://details?id=com.pelvera.coolwallpapers", shadowOf(main).getNextStartedActivity().getDataString());
        main.onDrawerItemSelected(5);
        assertEquals(main.getString(R.string.play_more_apps), shadowOf(main).getNextStartedActivity().getDataString());
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START);
        // The drawer slides by scrolling, so each step advances one 16 ms frame and calls
        // computeScroll by hand; after 60 frames it must be open, and back must close it within
        // the next 60 without finishing the activity.
        for (int i = 0; i < 120; i++) {
            idle(16);
            drawer.computeScroll();
            if (i == 59) {
                assertTrue(main.navigationDrawer.isDrawerOpen());
                main.onBackPressed();
            }
        }
        assertFalse(main.navigationDrawer.isDrawerOpen());
        assertFalse(main.isFinishing());
    }

    @Test
    public void about() {
        TextView about = (TextView) shown(3, "fragment_about").getView();
        assertEquals("Cool Wallpapers\nVersion 1.0\ncoolwallpapers@example.com", about.getText().toString());
    }

    @Test
    public void latestTapOpensSlideScreenAndItsResultRefreshes() throws Exception {
        GridView grid = (GridView) main.getFragmentManager().findFragmentByTag("fragment_latest").getView();
        waitFor(() -> grid.getCount() == 6);
        // Layout after the six items arrive gives the grid child views to tap; the first image
        // must load before the click.
        layout(main.getWindow().getDecorView());
        waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.item_image)).getDrawable() != null);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Position 0 holds id 6 because the server lists wallpapers newest first.
        assertEquals(6, ((objImage) intent.getParcelableExtra("IMAGE")).getImageId());
        // The result passed back below is 0 while AppState.resultCode holds -1 (RESULT_OK), so the
        // refresh, seen as the grid getting a new adapter, follows AppState's value.
        AppState.getInstance().resultCode = -1;
        Object adapter = grid.getAdapter();
        shadowOf(main).receiveResult(intent, 0, null);
        waitFor(() -> grid.getAdapter() != adapter);
    }

    @Test
    public void categoryFromDrawer() throws Exception {
        ((ListView) main.findViewById(R.id.drawerList)).performItemClick(null, 7, 7);
        Activity_CategoryImages category = Robolectric.buildActivity(Activity_CategoryImages.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("City", category.getTitle().toString());
        waitFor(() -> category.wallpapers.size() == 2);
        // getCategoryIds returns a raw List, so this compares the boxed 2 with the element as
        // objects and passes only if the element is an Integer.
        assertEquals(2, ((objImage) category.wallpapers.get(1)).getCategoryIds().get(0));
    }

    @Test
    public void categoryOffline() {
        // With no active network the activity shows a dialog and sets no adapter, even after a
        // further second of looper time.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity_CategoryImages category = Robolectric.setupActivity(Activity_CategoryImages.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(1000);
        assertNull(category.gridView.getAdapter());
    }

    @Test
    public void search() throws Exception {
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search)));
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Orange");
        Activity_CategoryImages results = Robolectric.buildActivity(Activity_CategoryImages.class, intent).setup().get();
        waitFor(() -> results.gridView.getAdapter() != null);
        assertEquals(4, ((objImage) results.wallpapers.get(0)).getImageId());
        assertEquals(1, results.wallpapers.size());
    }

    /**
     * Saves a thumbnail of the given size as "thumb" and opens the slide screen for id, returning
     * only once downloadText is enabled so that later presses act.
     */
    private void open(int id, int width, int height) throws Exception {
        writeImage("thumb", width, height);
        // Starts at 5 downloads, so a counted action shows 6; the ArrayList wrap matters because
        // objImage keeps the given list itself and a List.of list cannot change.
        objImage image = new objImage(id, "http://api.example/images/" + id + ".png", 5, new ArrayList<>(List.of(1)));
        slide = Robolectric.buildActivity(Activity_SlideImage.class, new Intent().putExtra("IMAGE", image).putExtra("thumb", "thumb")).setup().get();
        layout(slide.getWindow().getDecorView());
        waitFor(() -> slide.downloadText.isEnabled());
    }

    private void writeImage(String name, int width, int height) throws Exception {
        // Mode 0 is MODE_PRIVATE, so this replaces any earlier app file of that name; PNG ignores
        // the quality of 100.
        try (OutputStream out = main.openFileOutput(name, 0)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void slideFiltersAndZoom() throws Exception {
        open(2, 640, 360);
        // Each filter's first pixel is checked in turn, and choosing none after two filters must
        // give back the unfiltered colour.
        slide.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter_bw));
        assertEquals(0xff5b5b5b, slide.currentBitmap.getPixel(0, 0));
        slide.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter_sepia));
        assertEquals(0xff807258, slide.currentBitmap.getPixel(0, 0));
        slide.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter_none));
        assertEquals(0xff0277bd, slide.currentBitmap.getPixel(0, 0));
        slide.onOptionsItemSelected(new RoboMenuItem(R.id.menu_zoom));
        PinchZoom zoom = Robolectric.buildActivity(PinchZoom.class, shadowOf(slide).getNextStartedActivity()).setup().get();
        ImageView photo = (ImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(slide.currentBitmap.getWidth(), photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void favorite() throws Exception {
        open(2, 640, 360);
        // The first click stores the favourite and swaps to the white star, after which the
        // favourites list shows it first; the second click removes it from the database.
        slide.starButton.performClick();
        assertEquals(R.drawable.ic_star_white, shadowOf(slide.starButton.getDrawable()).getCreatedFromResId());
        assertEquals(2, ((objImage) ((FavoritesFragment) shown(1, "fragment_favorite")).wallpapers.get(0)).getImageId());
        slide.starButton.performClick();
        assertNull(slide.database.getFavorite(2));
    }

    @Test
    public void setPortraitDirectlyAndLandscapeThroughCrop() throws Exception {
        // A portrait thumbnail is set directly through WallpaperManager, while a landscape one
        // goes to Activity_SetWallpaper for cropping; both raise the shown count from 5 to 6.
        open(1, 360, 640);
        slide.setWallpaperText.performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(slide)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("6", slide.downloadCountText.getText().toString());
        open(2, 640, 360);
        slide.setWallpaperText.performClick();
        Intent crop = shadowOf(slide).getNextStartedActivityForResult().intent;
        assertEquals(Activity_SetWallpaper.class.getName(), crop.getComponent().getClassName());
        shadowOf(slide).receiveResult(crop, -1, null);
        assertEquals("6", slide.downloadCountText.getText().toString());
    }

    @Test
    public void download() throws Exception {
        open(2, 640, 360);
        slide.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter_sepia));
        slide.downloadText.performClick();
        // The saved name joins the id and the current filter, here wallpaper_2_sepia.jpg in the
        // app's external pictures folder.
        assertTrue(new File(slide.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wallpaper_2_sepia.jpg").length() > 0);
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countReachesServerAndHistory() throws Exception {
        open(6, 640, 360);
        // Downloading wallpaper 6 raises its count from 5 to 6, which must reach the server; the
        // server's listing for category 3 then carries the stored value.
        slide.downloadText.performClick();
        waitFor(() -> LoadWallpapersTask.readUrl("http://api.example/api2.php?cat_id=3").contains("\"downloads\":6,"));
        ListView history = (ListView) shown(2, "fragment_history").getView();
        TextView row = (TextView) history.getAdapter().getView(0, null, history).findViewById(android.R.id.text1);
        assertEquals("Downloaded wallpaper 6", row.getText().toString());
    }

    /**
     * Presses a button of the latest dialog, which must be a support AlertDialog, then runs the
     * looper so the press takes effect.
     */
    private void click(int button) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
    }

    @Test
    public void ratingPromptRules() throws Exception {
        open(2, 640, 360);
        // With 9 stored total downloads the next download brings up the prompt; declining it sets
        // timessincelastrateshown to 0.
        slide.prefs.edit().putInt("totalwalldownloadcount", 9).commit();
        slide.downloadText.performClick();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, slide.prefs.getInt("timessincelastrateshown", -1));
        slide.downloadText.performClick();
        // getLatestDialog still returns the declined dialog, so false here means no new prompt
        // opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Raising that counter to 9 brings the prompt back; accepting stores userhasrated and
        // starts an activity.
        slide.prefs.edit().putInt("timessincelastrateshown", 9).commit();
        slide.downloadText.performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(slide.prefs.getBoolean("userhasrated", false));
        assertNotNull(shadowOf(slide).getNextStartedActivity());
    }

    @Test
    public void cropAndSetThenPromptAfterThreeSets() throws Exception {
        writeImage("wallpaper.png", 640, 360);
        Intent intent = new Intent().putExtra("image", "wallpaper.png");
        Activity_SetWallpaper crop = Robolectric.buildActivity(Activity_SetWallpaper.class, intent).setup().get();
        layout(crop.getWindow().getDecorView());
        // After hori is chosen, setAsWallpaper must finish with RESULT_OK (-1) and set a bitmap
        // wider than it is tall.
        crop.findViewById(R.id.hori).performClick();
        crop.setAsWallpaper(null);
        waitFor(crop::isFinishing);
        assertEquals(-1, shadowOf(crop).getResultCode());
        Bitmap set = shadowOf(WallpaperManager.getInstance(crop)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(set.getWidth() > set.getHeight());
        // commit stores 3 sets before the next crop screen is built; that screen then shows the
        // rating prompt, whose positive button stores dontshowrate and finishes.
        crop.prefsEditor.putLong("wallpaper_setcount", 3).commit();
        Activity_SetWallpaper again = Robolectric.buildActivity(Activity_SetWallpaper.class, intent).setup().get();
        layout(again.getWindow().getDecorView());
        again.setAsWallpaper(null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(again.prefs.getBoolean("dontshowrate", false));
        assertTrue(again.isFinishing());
    }
}
