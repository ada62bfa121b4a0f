/*
 * Carries one wallpaper's id, URL, download count, category ids and portrait flag, and travels
 * between activities as a Parcelable extra. writeToParcel and CREATOR must keep one order: id,
 * URL, count, category list, then portrait as 1 or 0; changing one without the other misreads
 * every later field.
 */
package com.pelvera.coolwallpapers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class objImage implements Parcelable {
    public static final Creator<objImage> CREATOR = new Creator<objImage>() {
        public objImage createFromParcel(Parcel in) {
            List<Integer> categoryIds = new ArrayList<>();
            // The constructor keeps this empty list by reference, so readList below fills the
            // image's own category list.
            objImage image = new objImage(in.readInt(), in.readString(), in.readInt(), categoryIds);
            in.readList(categoryIds, Integer.class.getClassLoader());
            // Any value other than 1 reads as false.
            image.portrait = in.readInt() == 1;
            return image;
        }

        public objImage[] newArray(int size) {
            return new objImage[size];
        }
    };
    private int imageId;
    private String imageUrl;
    private int downloadCount;
    private List<Integer> categoryIds = new ArrayList<>();
    private boolean portrait;

    public objImage() {
    }

    public objImage(int imageId, String imageUrl, int downloadCount, List<Integer> categoryIds) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.downloadCount = downloadCount;
        // Stores the caller's list itself, not a copy, so later changes through either reference
        // are shared.
        this.categoryIds = categoryIds;
    }

    public int getImageId() {
        return this.imageId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getDownloadCount() {
        return this.downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public List getCategoryIds() {
        return this.categoryIds;
    }

    public boolean isPortrait() {
        return this.portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.imageId);
        out.writeString(this.imageUrl);
        out.writeInt(this.downloadCount);
        out.writeList(this.categoryIds);
        out.writeInt(this.portrait ? 1 : 0);
    }
}
