/*
 * Runnable that, when run, posts a ShareScreenshotTask for the same HomePage to the current
 * thread's Handler, to run 1800 ms later.
 */
package app.actions;

import android.os.Handler;

import com.brimenex.upscmarks.HomePage;

public final class ScreenshotScheduler implements Runnable {

  public final HomePage activity;

  public ScreenshotScheduler(final HomePage activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    new Handler().postDelayed(new ShareScreenshotTask(activity), 1800L);
  }
}
