/*
 * Click handler for the intro screen's continue button. It records HomePage as the next start
 * screen, stops the two panel animations and opens HomePage with a slide-in transition.
 */
package app.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.brimenex.upscmarks.HomePage;
import com.brimenex.upscmarks.R;
import com.brimenex.upscmarks.WorkingData.IntroPage;

public final class IntroContinueClickListener implements View.OnClickListener {

  public final IntroPage introPage;

  public IntroContinueClickListener(final IntroPage introPage) {
    this.introPage = introPage;
  }

  @Override
  public final void onClick(View v) {
    final String stage = "com.brimenex.upscmarks.HomePage";
    // SplashGo is the key SplashLaunchTask reads to pick its next activity by class name, so
    // storing HomePage's full name here sends later launches straight to it.
    SharedPreferences.Editor editor = introPage.preferences.edit();
    editor.putString("SplashGo", stage);
    editor.apply();

    // stop the intro animations
    introPage.binding.leftPanel.setAnimation(null);
    introPage.binding.rightPanel.setAnimation(null);

    final Intent intent = new Intent(introPage.getApplicationContext(), HomePage.class);
    introPage.startActivity(intent);
    // This has to follow startActivity to apply to that transition.
    introPage.overridePendingTransition(R.anim.slide_in_right,R.anim.stay);
  }
}
