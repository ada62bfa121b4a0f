/*
 * One-method listener that receives the changed insets as a Rect.
 */
package com.pelvera.coolwallpapers;

import android.graphics.Rect;

public interface InsetsCallback {
    void onInsetsChanged(Rect rect);
}
