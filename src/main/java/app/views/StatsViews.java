/*
 * Immutable holder for the nine text views of a results summary: question, correct, wrong and
 * unattempted counts, marks, accuracy and average time.
 */
package app.views;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatsViews {
  public final TextView accuracyText;

  public final TextView averageTimeText;

  public final TextView correctMarksText;

  public final TextView netMarksText;

  public final TextView correctText;

  public final TextView wrongText;

  public final TextView wrongMarksText;

  public final TextView questionsText;

  public final TextView unattemptedText;

  /**
   * The root LinearLayout is not kept; each other argument goes to the field of the same name. All
   * nine are TextViews, so a misordered call still compiles.
   */
  public StatsViews(LinearLayout rootLayout, TextView accuracyText,
      TextView averageTimeText, TextView correctMarksText,
      TextView netMarksText, TextView correctText,
      TextView wrongText, TextView wrongMarksText,
      TextView questionsText, TextView unattemptedText) {
    this.accuracyText = accuracyText;
    this.averageTimeText = averageTimeText;
    this.correctMarksText = correctMarksText;
    this.netMarksText = netMarksText;
    this.correctText = correctText;
    this.wrongText = wrongText;
    this.wrongMarksText = wrongMarksText;
    this.questionsText = questionsText;
    this.unattemptedText = unattemptedText;
  }
}
