/*
 * Holds the score card's progress bars and text views as final fields, set once by the constructor
 * and then read by the score card and its tests. It does no work of its own.
 */
package app.views;

import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ResultViews {
  public final ProgressViews mas;

  /**
   * Count bars. For a GS paper of 100 questions with 60 correct and 30 wrong, prgCorr, prgWrng and
   * prgUnat end at 60, 30 and 10.
   */
  public final ProgressBar prgCorr;

  /**
   * The M bars for that same paper end at 60, 10 and 10, while the card shows 120 M, 20 M and 20 M
   * out of 200.
   */
  public final ProgressBar prgCorrM;

  public final ProgressBar prgUnat;

  public final ProgressBar prgUnatM;

  public final ProgressBar prgWrng;

  public final ProgressBar prgWrngM;

  public final StatsViews lasters;

  /**
   * For that paper, this bar and mas.progressBar both end at 50, the card showing 50% ACCURACY.
   */
  public final ProgressBar progressBar;

  public final TextView txtDisplayaccuracy;

  public final TextView txtNoCorr;

  public final TextView txtNoCorr01;

  public final TextView txtNoCorrM;

  public final TextView txtNoIncc;

  public final TextView txtNoIncc01;

  public final TextView txtNoInccM;

  public final TextView txtNoQues;

  public final TextView txtNoUnatt;

  public final TextView txtNoUnatt01;

  public final TextView txtNoUnattM;

  public final TextView txtOutof;

  public final TextView txtScore;

  /**
   * rootLayout and banners are accepted but not stored (FinalStage finds the banner by id); the
   * other views are kept as passed, without null checks.
   */
  public ResultViews(ScrollView rootLayout, TextView banners, ProgressViews mas,
      ProgressBar prgCorr, ProgressBar prgCorrM, ProgressBar prgUnat, ProgressBar prgUnatM,
      ProgressBar prgWrng, ProgressBar prgWrngM, StatsViews lasters, ProgressBar progressBar,
      TextView txtDisplayaccuracy, TextView txtNoCorr, TextView txtNoCorr01, TextView txtNoCorrM,
      TextView txtNoIncc, TextView txtNoIncc01, TextView txtNoInccM, TextView txtNoQues,
      TextView txtNoUnatt, TextView txtNoUnatt01, TextView txtNoUnattM, TextView txtOutof,
      TextView txtScore) {
    this.mas = mas;
    this.prgCorr = prgCorr;
    this.prgCorrM = prgCorrM;
    this.prgUnat = prgUnat;
    this.prgUnatM = prgUnatM;
    this.prgWrng = prgWrng;
    this.prgWrngM = prgWrngM;
    this.lasters = lasters;
    this.progressBar = progressBar;
    this.txtDisplayaccuracy = txtDisplayaccuracy;
    this.txtNoCorr = txtNoCorr;
    this.txtNoCorr01 = txtNoCorr01;
    this.txtNoCorrM = txtNoCorrM;
    this.txtNoIncc = txtNoIncc;
    this.txtNoIncc01 = txtNoIncc01;
    this.txtNoInccM = txtNoInccM;
    this.txtNoQues = txtNoQues;
    this.txtNoUnatt = txtNoUnatt;
    this.txtNoUnatt01 = txtNoUnatt01;
    this.txtNoUnattM = txtNoUnattM;
    this.txtOutof = txtOutof;
    this.txtScore = txtScore;
  }
}
