/*
 * Drawer list with a fixed set of entries from the drawer_items resource followed by one row per
 * category. Categories are first shown from the local database, then refreshed from the API in the
 * background, saved and shown again. Taps on the fixed rows go to the host activity, which must
 * implement NavigationDrawerCallbacks. Taps on category rows store the category in AppConstants
 * and open Activity_CategoryImages. setup must run before the drawer can be closed or reported
 * open.
 */
package com.pelvera.coolwallpapers;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Must equal the number of entries in drawer_items, because adapter positions from this one on
     * index the categories.
     */
    private static final int FIXED_ENTRIES = 6;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private View view;
    private ArrayAdapter<String> adapter;
    private WallpaperDatabase database;
    private List<objCategory> categories;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        this.adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView listView = (ListView) this.view.findViewById(R.id.drawerList);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
        this.database = new WallpaperDatabase(getActivity());
        showCategories();
        new LoadCategoriesTask().execute();
        return this.view;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The first start shows the first entry; a recreated activity keeps the fragment it had.
        if (bundle == null) {
            ((NavigationDrawerCallbacks) getActivity()).onDrawerItemSelected(0);
        }
    }

    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Activity_Main hides its menu while the drawer is open.
                getActivity().invalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(toggle);
        // Brings the toggle icon in line with the drawer's current open or closed state.
        toggle.syncState();
    }

    /**
     * Requires onCreateView to have run, since it looks up the text views in the inflated view.
     */
    public void setUserData(String name, String email, Bitmap avatar) {
        ((TextView) this.view.findViewById(R.id.txtUsername)).setText(name);
        ((TextView) this.view.findViewById(R.id.txtUserEmail)).setText(email);
    }

    public boolean isDrawerOpen() {
        // Returns false before setup has supplied the drawer layout.
        return this.drawerLayout != null && this.drawerLayout.isDrawerOpen(this.drawerView);
    }

    public void closeDrawer() {
        this.drawerLayout.closeDrawer(this.drawerView);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeDrawer();
        if (position < FIXED_ENTRIES) {
            ((NavigationDrawerCallbacks) getActivity()).onDrawerItemSelected(position);
            return;
        }
        // Category rows follow the fixed ones, so position 8 maps to categories index 2.
        objCategory category = this.categories.get(position - FIXED_ENTRIES);
        AppConstants.categoryId = category.getId();
        AppConstants.categoryName = category.getName();
        // Set before startActivity, so they already hold this category when the new screen is
        // launched.
        startActivity(new Intent(getActivity(), Activity_CategoryImages.class));
    }

    private void showCategories() {
        // Kept in a field so clicks map back to the same order in which the rows were added.
        this.categories = this.database.getCategories();
        this.adapter.clear();
        this.adapter.addAll(getResources().getStringArray(R.array.drawer_items));
        for (objCategory category : this.categories) {
            this.adapter.add(category.getName());
        }
    }

    private class LoadCategoriesTask extends AsyncTask<Void, Void, Boolean> {
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONArray array = new JSONArray(LoadWallpapersTask.readUrl("http://api.example/api2.php?categories=1"));
                List<objCategory> loaded = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    loaded.add(new objCategory(array.getJSONObject(i).getInt("id"), array.getJSONObject(i).getString("name")));
                }
                // Replaces every stored category, and it does so on the background thread.
                database.setCategories(loaded);
                return true;
            } catch (Exception e) {
                Log.e("MaterialWallpaper", "LoadCategoriesTask", e);
                // On failure the drawer keeps showing the categories already stored.
                return false;
            }
        }

        protected void onPostExecute(Boolean loaded) {
            // isAdded guards getResources in showCategories, which needs an attached fragment.
            if (loaded && isAdded()) {
                showCategories();
            }
        }
    }
}
