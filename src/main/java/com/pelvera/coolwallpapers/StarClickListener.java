/*
 * Toggles the shown image as a favorite. If no stored favorite has its id, it is added and the
 * filled star shown; otherwise it is removed and the outline star shown.
 */
package com.pelvera.coolwallpapers;

import android.view.View;

public class StarClickListener implements View.OnClickListener {
    private final Activity_SlideImage activity;

    public StarClickListener(Activity_SlideImage activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int imageId = this.activity.image.getImageId();
        if (this.activity.database.getFavorite(imageId) == null) {
            this.activity.database.addFavorite(this.activity.image);
            this.activity.starButton.setImageResource(R.drawable.ic_star_white);
        } else {
            this.activity.database.removeFavorite(imageId);
            this.activity.starButton.setImageResource(R.drawable.ic_star_outline);
        }
    }
}
