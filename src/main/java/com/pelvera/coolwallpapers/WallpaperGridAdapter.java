/*
 * Shows objImage items as grid cells: a cell is inflated from the given layout only when no
 * recycled view is passed in, then every call loads the item's image by URL through the shared
 * ImageLoader and sets the count label to its download count.
 */
package com.pelvera.coolwallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WallpaperGridAdapter extends ArrayAdapter<objImage> {
    private final int layout;
    private final int columnWidth;

    public WallpaperGridAdapter(Context context, int layout, List wallpapers, int columnWidth) {
        super(context, layout, wallpapers);
        this.layout = layout;
        this.columnWidth = columnWidth;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.layout, parent, false);
            // Only new cells are sized, since recycled ones keep their parameters; a 200-pixel
            // column gives 200 by 300, the height rounded down by integer division.
            view.setLayoutParams(new AbsListView.LayoutParams(this.columnWidth, this.columnWidth * 3 / 2));
        }
        objImage image = getItem(position);
        ImageLoader.getInstance().displayImage(image.getImageUrl(), (ImageView) view.findViewById(R.id.item_image));
        ((TextView) view.findViewById(R.id.item_count)).setText(String.valueOf(image.getDownloadCount()));
        return view;
    }
}
