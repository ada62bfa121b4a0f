/*
 * Pager adapter with a single page that shows the slide activity's image. A finished load fills
 * the activity's original and current bitmaps and enables the set-wallpaper and download buttons;
 * otherwise those are left as they were.
 */
package com.pelvera.coolwallpapers;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImagePagerAdapter extends PagerAdapter {
    private final Activity_SlideImage activity;

    public ImagePagerAdapter(Activity_SlideImage activity) {
        this.activity = activity;
    }

    public int getCount() {
        return 1;
    }

    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.activity);
        container.addView(imageView);
        this.activity.photoView = imageView;
        ImageLoader.getInstance().displayImage(this.activity.image.getImageUrl(), imageView, this.activity.imageOptions, new SimpleImageLoadingListener() {
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // Both fields start as the same loaded bitmap. This callback runs only on a
                // successful load, so a failed load leaves the buttons unchanged.
                activity.originalBitmap = bitmap;
                activity.currentBitmap = bitmap;
                activity.setWallpaperText.setEnabled(true);
                activity.downloadText.setEnabled(true);
                activity.setWallpaperText.setAlpha(1.0f);
                activity.downloadText.setAlpha(1.0f);
            }
        });
        return imageView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, which is the object it returned.
        container.removeView((View) object);
    }
}
