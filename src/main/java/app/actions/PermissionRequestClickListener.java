package app.actions;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brimenex.upscmarks.HomePage;

import java.util.Arrays;

/**
 * Dialog button that requests one permission; on API 23 and up the result reaches the activity's
 * onRequestPermissionsResult under requestCode.
 */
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
    String[] permissions = new String[]{permission};
    int compatFlag = a.h.b.c.b;
    for( int index = 0; index < 1; index++ ) {
      // A null or empty permission name throws IllegalArgumentException before any request is
      // made.
      if( TextUtils.isEmpty(permissions[index]) ) {
        throw new IllegalArgumentException(b.a.a.a.a_2.e(b.a.a.a.a_2.g("Permission request for permissions "),
            Arrays.toString(permissions), " must not contain null or empty values"));
      }
    }
    // Runtime permission requests exist only from API 23.
    if( Build.VERSION.SDK_INT >= 23 ) {
      if( activity instanceof a.h.b.c.b_2 ) {
        activity.b(requestCode);
      }
      activity.requestPermissions(permissions, requestCode);
    } else if( activity instanceof a.h.b.c.a_2 ) {
      // older platforms deliver the result on the main thread without a system dialog
      new Handler(Looper.getMainLooper()).post(new a.h.b.a_2(permissions, activity, requestCode));
    }
  }
}
