/*
 * Runnable that waits delayMillis, then launches the activity whose class name is stored under
 * SplashGo, with IntroPage as the default. It only launches when the screen's ready and canLaunch
 * flags are both set.
 */
package app.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.brimenex.upscmarks.WorkingData.SPLASH_SCREEN;

public class SplashLaunchTask implements Runnable {

  public final SPLASH_SCREEN screen;

  public final int delayMillis;

  public SplashLaunchTask( SPLASH_SCREEN screen, final int delayMillis ) {
    this.screen = screen;
    this.delayMillis = delayMillis;
  }

  @Override
  public void run() {

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {

        if( screen.ready && screen.canLaunch ) {
          screen.nextActivity = screen.preferences.getString("SplashGo", "com.brimenex.upscmarks.WorkingData.IntroPage");
          try {

            // Class.forName turns the stored name into an activity class. If the name doesn't
            // resolve, the stored value is reset to IntroPage and nothing starts on this run.
            Intent intent = new Intent(screen.getApplicationContext(),Class.forName(screen.nextActivity));
            screen.startActivity(intent);
          } catch( ClassNotFoundException e ) {
            e.printStackTrace();
            SharedPreferences.Editor editor = screen.preferences.edit();
            editor.putString("SplashGo", "com.brimenex.upscmarks.WorkingData.IntroPage");
            editor.apply();
          }
          // Cleared even after a failed lookup, so any later run of this task does nothing.
          screen.canLaunch = false;
        }
      }
    }, delayMillis);

  }
}
