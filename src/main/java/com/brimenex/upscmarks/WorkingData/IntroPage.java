/*
 * Inflates the intro layout, slides both panels in from the right and gives the Continue press to
 * IntroContinueClickListener, which is handed this activity. LaunchTest expects that press to
 * clear the left panel's animation.
 */
package com.brimenex.upscmarks.WorkingData;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.IntroContinueClickListener;
import app.views.ButtonPanelViews;

import com.brimenex.upscmarks.R;

/**
 * First-launch intro: its Continue button opens HomePage and stores it as the splash's next stage.
 */
public class IntroPage extends AppCompatActivity {
  /**
   * Null until onCreate, where it is opened before the button listener is attached.
   */
  public SharedPreferences preferences;
  public ButtonPanelViews binding;

  @Override
  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate(savedInstanceState);
    RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_intro_page, null, false);
    binding = new ButtonPanelViews(root, root.findViewById(R.id.actionButton),
        root.findViewById(R.id.leftPanel), root.findViewById(R.id.rightPanel));
    // binding.rootLayout is the root inflated just above.
    setContentView(binding.rootLayout);
    // the same file SPLASH_SCREEN reads SplashGo from
    preferences = getSharedPreferences("MyActivityStage", Context.MODE_PRIVATE);
    // Each panel gets its own loaded instance of the same animation resource.
    binding.leftPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    binding.rightPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    binding.actionButton.setOnClickListener(new IntroContinueClickListener(this));
  }
}
