/*
 * Shows the splash layout, opens the MyActivityStage preferences, sets both flags and hands
 * SplashLaunchTask this activity and 3000. Per LaunchTest, after three seconds canLaunch is false
 * and the stored stage has been started, or nothing for an unknown one.
 */
package com.brimenex.upscmarks.WorkingData;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.splash.SplashLaunchTask;
import app.views.ConstraintHomeViews;

import com.brimenex.upscmarks.R;

/**
 * Launcher: after a short delay SplashLaunchTask opens the activity stored as "SplashGo", the intro
 * on the first launch.
 */
public class SPLASH_SCREEN extends AppCompatActivity {
  public boolean ready;
  public boolean canLaunch;
  public String nextActivity;
  public SharedPreferences preferences;

  @Override
  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate(savedInstanceState);
    ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
    ConstraintHomeViews views = new ConstraintHomeViews(root, root.findViewById(R.id.scrollView),
        root.findViewById(R.id.logoImage), root.findViewById(R.id.bannerImage), root.findViewById(R.id.iconImage),
        root.findViewById(R.id.imageView6), root.findViewById(R.id.toolbar));
    setContentView(views.rootLayout);
    setSupportActionBar(views.toolbar);
    // the same file IntroPage writes SplashGo to
    preferences = getSharedPreferences("MyActivityStage", Context.MODE_PRIVATE);
    ready = true;
    canLaunch = true;
    // Called from onCreate on the main thread, runOnUiThread runs the task at once rather than
    // queueing it; the wait comes from the 3000 passed to it.
    runOnUiThread(new SplashLaunchTask(this, 3000));
  }
}
