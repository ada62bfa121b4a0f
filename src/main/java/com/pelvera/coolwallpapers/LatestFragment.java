/*
 * Two-column grid of wallpapers, filled asynchronously from the latest-images API.
 * LoadWallpapersTask clears and refills the shared list, then calls showWallpapers to attach a
 * fresh adapter.
 */
package com.pelvera.coolwallpapers;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class LatestFragment extends Fragment {
    final List wallpapers = new ArrayList();
    private GridView gridView;
    private int columnWidth;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        AppState.getInstance().fragmentTag = getTag();
        // Each column is half the screen width, so a 1080 px wide screen gives 540.
        this.columnWidth = new DeviceHelper(getActivity()).getScreenWidth() / 2;
        this.gridView = new GridView(getActivity());
        this.gridView.setNumColumns(2);
        this.gridView.setColumnWidth(this.columnWidth);
        this.gridView.setOnItemClickListener(new GridItemClickListener(getActivity()));
        refresh();
        return this.gridView;
    }

    public void refresh() {
        this.wallpapers.clear();
        // Clearing first means a new load replaces the list rather than appending to it; the task
        // adds into this same list on the UI thread.
        new LoadWallpapersTask(this.wallpapers, this::showWallpapers).execute("http://api.example/api2.php?latest=1");
    }

    void showWallpapers() {
        // The task can finish after the fragment is detached, and then no adapter is set.
        if (getActivity() != null) {
            this.gridView.setAdapter(new WallpaperGridAdapter(getActivity(), R.layout.lsv_item_gridwallpaper, this.wallpapers, this.columnWidth));
        }
    }
}
