package com.pelvera.coolwallpapers;

/** What the slide screen reports back to the list screens (see Activity_SlideImage.onPause). */
public class AppState {
    private static final AppState INSTANCE = new AppState();
    public int resultCode;
    public String fragmentTag;

    public static AppState getInstance() {
        return INSTANCE;
    }
}
