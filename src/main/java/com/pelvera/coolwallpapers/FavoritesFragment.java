/*
 * Reuses LatestFragment's grid but fills it synchronously from stored favorites, reloading on
 * every resume so that changes made on other screens appear.
 */
package com.pelvera.coolwallpapers;

public class FavoritesFragment extends LatestFragment {
    public void refresh() {
        this.wallpapers.clear();
        this.wallpapers.addAll(new WallpaperDatabase(getActivity()).getFavorites());
        showWallpapers();
    }

    public void onResume() {
        super.onResume();
        refresh();
    }
}
