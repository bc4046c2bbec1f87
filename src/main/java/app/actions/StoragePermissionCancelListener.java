/*
 * Negative-button handler for the storage permission dialog: it only dismisses the dialog and
 * makes no permission request.
 */
package app.actions;

import android.content.DialogInterface;

import com.brimenex.upscmarks.HomePage;

public class StoragePermissionCancelListener implements DialogInterface.OnClickListener {
  public StoragePermissionCancelListener( HomePage activity ) {}

  @Override
  public void onClick( DialogInterface dialogInterface, int i ) {
    dialogInterface.dismiss();
  }
}
