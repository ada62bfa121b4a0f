/*
 * Eagerly created singleton holding a result code and the tag that LatestFragment records when its
 * view is built.
 */
package com.pelvera.coolwallpapers;

public class AppState {
    private static final AppState INSTANCE = new AppState();
    public int resultCode;
    public String fragmentTag;

    public static AppState getInstance() {
        return INSTANCE;
    }
}
