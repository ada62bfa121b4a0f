/*
 * Shows an alert with a title, a message and one OK button that only dismisses it; cancelable
 * decides whether back or outside taps close it.
 */
package com.pelvera.coolwallpapers;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogHelper {
    public void showAlert(Context context, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
