/*
 * Dialog button handler that asks the platform for one permission on behalf of HomePage. It reuses
 * the request code it was built with, so the result comes back to the activity under that code.
 * The permission string is checked for null or empty before any request is made.
 */
package app.actions;

import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.brimenex.upscmarks.HomePage;

import java.util.Arrays;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
  public final HomePage activity;
  public final int requestCode;
  public final String permission;

  public PermissionRequestClickListener( final HomePage activity, final String permission, final int requestCode ) {
    this.activity = activity;
    this.permission = permission;
    this.requestCode = requestCode;
  }

  @Override
  public void onClick( DialogInterface dialogInterface, int i ) {
    // The request APIs take an array, so the single permission is wrapped in one. The loop checks
    // that one entry and throws IllegalArgumentException if it is null or empty.
    String[] permissions = new String[]{permission};
    for( int index = 0; index < 1; index++ ) {
      if( TextUtils.isEmpty(permissions[index]) ) {
        throw new IllegalArgumentException("Permission request for permissions "
            + Arrays.toString(permissions) + " must not contain null or empty values");
      }
    }
    // From API 23 the activity's own requestPermissions is called, after the request code is
    // validated when the activity supports that check; below 23 the compat helper is used instead.
    if( Build.VERSION.SDK_INT >= 23 ) {
      if( activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator ) {
        activity.validateRequestPermissionsRequestCode(requestCode);
      }
      activity.requestPermissions(permissions, requestCode);
    } else if( activity instanceof ActivityCompat.OnRequestPermissionsResultCallback ) {
      // older platforms deliver the result on the main thread without a system dialog
      ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
  }
}
