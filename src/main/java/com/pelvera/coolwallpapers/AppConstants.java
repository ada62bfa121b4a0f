/*
 * Static slots for the chosen category, written by the drawer before it opens
 * Activity_CategoryImages.
 */
package com.pelvera.coolwallpapers;

public class AppConstants {
    public static int categoryId;
    public static String categoryName;
}
