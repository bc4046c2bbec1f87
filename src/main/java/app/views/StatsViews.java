package app.views;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatsViews {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView scoreText;

  public final TextView rankText;

  public final TextView totalText;

  public final TextView percentText;

  public final TextView dateText;

  public final TextView noteText;

  public final TextView footerText;

  /**
   * rootLayout is accepted but not stored, so callers that need the root must keep it themselves;
   * the nine text views are stored unchecked.
   */
  public StatsViews(LinearLayout rootLayout, TextView titleText,
      TextView subtitleText, TextView scoreText,
      TextView rankText, TextView totalText,
      TextView percentText, TextView dateText,
      TextView noteText, TextView footerText) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.totalText = totalText;
    this.percentText = percentText;
    this.dateText = dateText;
    this.noteText = noteText;
    this.footerText = footerText;
  }
}
