/*
 * Runnable that calls shareScreenshot on the held HomePage each time it runs, so the capture can
 * be posted for later.
 */
package app.actions;

import com.brimenex.upscmarks.HomePage;

public final class ShareScreenshotTask implements Runnable {

  public final HomePage activity;

  public ShareScreenshotTask(final HomePage activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.shareScreenshot();
  }
}
