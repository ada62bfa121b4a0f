/*
 * Shows the splash layout and starts a SplashTimer built with this activity, 50 and 10.
 */
package com.pelvera.coolwallpapers;

import android.os.Bundle;

public class Activity_Splash extends android.support.v7.app.AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.splash);
    new SplashTimer(this, 50L, 10L).start();
  }
}
