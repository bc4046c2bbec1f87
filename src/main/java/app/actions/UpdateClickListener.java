/*
 * Opens the store details page of the running package through HomePage.openUrl.
 */
package app.actions;

import android.content.DialogInterface;

import com.brimenex.upscmarks.HomePage;

/**
 * Update button of the update prompt: opens the app's own store page.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {
  public final HomePage activity;

  public UpdateClickListener( HomePage activity ) {
    this.activity = activity;
  }

  @Override
  public void onClick( DialogInterface dialogInterface, int i ) {
    // Both arguments are ignored, so any button given this listener opens the page.
    activity.openUrl("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
  }
}
