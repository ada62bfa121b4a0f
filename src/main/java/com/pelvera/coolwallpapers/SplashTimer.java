/*
 * Countdown that ignores its ticks and, when it ends, opens Activity_Main and finishes the splash
 * activity so that back does not return to it.
 */
package com.pelvera.coolwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

public class SplashTimer extends CountDownTimer {
    private final Activity activity;

    public SplashTimer(Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        this.activity.startActivity(new Intent(this.activity, Activity_Main.class));
        this.activity.finish();
    }
}
