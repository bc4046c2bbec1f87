/*
 * Immutable holder for a progress bar and the outOfText and scoreText views; the root layout
 * argument is not stored.
 */
package app.views;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressViews {
  public final ProgressBar progressBar;

  public final TextView outOfText;

  public final TextView scoreText;

  public ProgressViews(LinearLayout rootLayout,
      ProgressBar progressBar, TextView outOfText, TextView scoreText) {
    this.progressBar = progressBar;
    this.outOfText = outOfText;
    this.scoreText = scoreText;
  }
}
