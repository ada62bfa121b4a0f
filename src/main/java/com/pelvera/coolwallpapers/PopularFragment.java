/*
 * Adds nothing to LatestFragment, so it builds and loads exactly the same grid.
 */
package com.pelvera.coolwallpapers;

public class PopularFragment extends LatestFragment {
}
