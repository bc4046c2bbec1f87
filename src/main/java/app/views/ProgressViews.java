package app.views;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressViews {
  public final ProgressBar progressBar;

  public final TextView percentText;

  public final TextView messageText;

  /**
   * rootLayout is accepted but not stored; the other three views are kept as passed.
   */
  public ProgressViews(LinearLayout rootLayout,
      ProgressBar progressBar, TextView percentText, TextView messageText) {
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.messageText = messageText;
  }
}
