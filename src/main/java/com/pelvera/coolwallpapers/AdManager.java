package com.pelvera.coolwallpapers;

import android.content.Context;

/** Whether the slide screen's ads run: started while the screen shows, stopped while it is paused. */
public enum AdManager {
    INSTANCE;

    private boolean stopped = true;

    public void start(Context context) {
        this.stopped = false;
    }

    public void stop() {
        this.stopped = true;
    }

    public boolean isStopped() {
        return this.stopped;
    }
}
