/*
 * Receives drawer selections by position; the drawer fragment casts its host activity to this
 * type.
 */
package com.pelvera.coolwallpapers;

public interface NavigationDrawerCallbacks {
    void onDrawerItemSelected(int i);
}
