/*
 * Collects one record's fields in a ContentValues under fixed keys; each setter replaces its key,
 * keys never set stay absent, and the map is reached only through the package-visible values
 * field.
 */
package com.pelvera.coolwallpapers;

import android.content.ContentValues;

public class objHistoryImage {
    final ContentValues values = new ContentValues();

    public void setActionType(int actionType) {
        this.values.put("action", actionType);
    }

    public void setImageUrl(String imageUrl) {
        this.values.put("url", imageUrl);
    }

    public void setImageId(int imageId) {
        this.values.put("image_id", imageId);
    }

    public void setCategoryId(int categoryId) {
        this.values.put("category_id", categoryId);
    }

    public void setDownloadCount(int downloadCount) {
        this.values.put("downloads", downloadCount);
    }

    public void setCategoryName(String categoryName) {
        this.values.put("category_name", categoryName);
    }
}
