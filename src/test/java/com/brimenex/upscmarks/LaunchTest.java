/*
 * Checks the launch path. The manifest's launcher activity must be SPLASH_SCREEN, and after three
 * seconds it starts whatever the MyActivityStage preferences name as SplashGo. A fresh install
 * goes to IntroPage, and pressing Continue there stores HomePage for later launches. A stored name
 * that matches no class starts nothing and writes IntroPage back. Robolectric builds a fresh
 * application for each test, so each test begins as a first launch.
 */
package com.brimenex.upscmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brimenex.upscmarks.WorkingData.IntroPage;
import com.brimenex.upscmarks.WorkingData.SPLASH_SCREEN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Read and written directly to set up or check the stage the splash uses; mode 0 is
   * MODE_PRIVATE.
   */
  private final SharedPreferences stage = app.getSharedPreferences("MyActivityStage", 0);

  // starts what the manifest names as launcher, waits out the splash and returns what it started
  private Intent launch() throws Exception {
    // Going through the package manager's launch intent tests the manifest entry itself, not just
    // the class.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
    Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
    assertEquals(SPLASH_SCREEN.class, splash.getClass());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    // canLaunch being false after the wait shows the launch ran; the next started activity is null
    // when nothing was started.
    assertFalse(((SPLASH_SCREEN) splash).canLaunch);
    return shadowOf(splash).getNextStartedActivity();
  }

  @Test
  public void firstLaunchOpensIntro() throws Exception {
    assertEquals(IntroPage.class.getName(), launch().getComponent().getClassName());
  }

  @Test
  public void continueOpensHomeAndLaterLaunchesGoThere() throws Exception {
    IntroPage intro = Robolectric.buildActivity(IntroPage.class).setup().get();
    intro.binding.actionButton.performClick();
    assertNull(intro.binding.leftPanel.getAnimation());
    assertEquals(HomePage.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    assertEquals(HomePage.class.getName(), stage.getString("SplashGo", null));
    assertEquals(HomePage.class.getName(), launch().getComponent().getClassName());
  }

  @Test
  public void unknownStoredStageStartsNothingAndResetsToIntro() throws Exception {
    // commit writes synchronously, so the splash built next reads this value.
    stage.edit().putString("SplashGo", "com.brimenex.upscmarks.Gone").commit();
    assertNull(launch());
    assertEquals(IntroPage.class.getName(), stage.getString("SplashGo", null));
  }
}
