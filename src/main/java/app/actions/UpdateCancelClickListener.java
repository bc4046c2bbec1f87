/*
 * Negative-button handler for the update dialog: tapping it only dismisses the dialog and leaves
 * the stored update version as it is.
 */
package app.actions;

import android.content.DialogInterface;

import com.brimenex.upscmarks.HomePage;

public class UpdateCancelClickListener implements DialogInterface.OnClickListener {
  public UpdateCancelClickListener( HomePage activity ) {}

  @Override
  public void onClick( DialogInterface dialogInterface, int i ) {
    dialogInterface.dismiss();
  }
}
