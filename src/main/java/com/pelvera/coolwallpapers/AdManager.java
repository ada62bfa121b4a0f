/*
 * Keeps one process-wide stopped flag in an enum singleton; it starts stopped, and start ignores
 * its context.
 */
package com.pelvera.coolwallpapers;

import android.content.Context;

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
