/*
 * Hosts the navigation drawer and swaps content fragments into R.id.container as drawer rows are
 * picked. Each fragment row looks up an existing fragment by tag before creating a new one and
 * replaces under that same tag, so later lookups, including the refresh in onActivityResult, find
 * it. The last two rows open store pages instead of fragments, and the search menu is inflated
 * only while the drawer is closed.
 */
package com.pelvera.coolwallpapers;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

public class Activity_Main extends android.support.v7.app.ActionBarActivity implements NavigationDrawerCallbacks {
    public NavigationDrawerFragment navigationDrawer;
    private Toolbar toolbar;

    @Override
    public void onDrawerItemSelected(int i) {
        Fragment findFragmentByTag;
        Fragment aboutFragment;
        Intent intent;
        // Rows: 0 latest, 1 favorites, 2 history, 3 about, 4 rate this app, 5 more apps; any other
        // index does nothing.
        switch (i) {
            case 0:
                findFragmentByTag = getFragmentManager().findFragmentByTag("fragment_latest");
                if (findFragmentByTag == null) {
                    findFragmentByTag = new LatestFragment();
                }
                // replace removes whatever fragment was in the container, so only one content
                // fragment is attached at a time.
                getFragmentManager().beginTransaction().replace(R.id.container, findFragmentByTag, "fragment_latest").commit();
                return;
            case 1:
                findFragmentByTag = getFragmentManager().findFragmentByTag("fragment_favorite");
                if (findFragmentByTag == null) {
                    findFragmentByTag = new FavoritesFragment();
                }
                getFragmentManager().beginTransaction().replace(R.id.container, findFragmentByTag, "fragment_favorite").commit();
                return;
            case 2:
                findFragmentByTag = getFragmentManager().findFragmentByTag("fragment_history");
                if (findFragmentByTag == null) {
                    findFragmentByTag = new HistoryFragment();
                }
                getFragmentManager().beginTransaction().replace(R.id.container, findFragmentByTag, "fragment_history").commit();
                return;
            case 3:
                findFragmentByTag = getFragmentManager().findFragmentByTag("fragment_about");
                if (findFragmentByTag == null) {
                    aboutFragment = new AboutFragment();
                } else {
                    aboutFragment = findFragmentByTag;
                }
                getFragmentManager().beginTransaction().replace(R.id.container, aboutFragment, "fragment_about").commit();
                return;
            case 4:
                String packageName = getPackageName();
                try {
                    // Tries the market: scheme first; when no app handles it, the
                    // ActivityNotFoundException branch opens the same listing on the Play Store
                    // website.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 5:
                // The target address comes from the play_more_apps string resource.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.play_more_apps)));
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    protected void onActivityResult(final int i, final int i2, final Intent intent) {
        // AppState carries both the result (-1 is RESULT_OK) and the tag of the fragment to
        // refresh, instead of the Intent.
        if (i == 10000 && AppState.getInstance().resultCode == -1) {
            Log.d("MaterialWallpaper", "Activity_Main - onActivityResult");

            try {
                // Any failure here, such as a null fragmentTag, no fragment under the tag, or a
                // fragment of another class, is caught and shown as a Failed toast.
                if (AppState.getInstance().fragmentTag.equals("fragment_latest")) {
                    LatestFragment fragment = (LatestFragment) this.getFragmentManager().findFragmentByTag("fragment_latest");
                    fragment.refresh();
                } else if (AppState.getInstance().fragmentTag.equals("fragment_popular")) {
                    PopularFragment fragment = (PopularFragment) this.getFragmentManager().findFragmentByTag("fragment_popular");
                    fragment.refresh();
                }
            } catch (Exception exception) {
                Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(i, i2, intent);
    }

    public void onBackPressed() {
        // While the drawer is open, Back only closes it and the activity stays.
        if (this.navigationDrawer.isDrawerOpen()) {
            this.navigationDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The drawer fragment is declared in the layout, so this lookup must follow
        // setContentView; setUserData then shows the app name and email with no third value.
        this.navigationDrawer = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        this.navigationDrawer.setup(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), this.toolbar);
        this.navigationDrawer.setUserData(getResources().getString(R.string.app_name), getResources().getString(R.string.app_email), null);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        boolean z;
        // With the drawer open the main menu is not inflated, which hides its items such as
        // search.
        if (this.navigationDrawer.isDrawerOpen()) {
            z = super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
            z = true;
        }
        return z;
    }


    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_search:
                // Opens the platform search UI.
                onSearchRequested();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
