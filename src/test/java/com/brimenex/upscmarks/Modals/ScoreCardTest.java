/*
 * Runs MarksMagic and FinalStage together. A form is filled and submitted, its started intent is
 * checked, and that intent is then fed to a new FinalStage. The GS case uses 60 correct and 30
 * wrong of 100, the Csat case 50 and 20 of 80. A worker thread fills the bars by posting its
 * steps, so the last test polls the main looper until both cards report progress 100.
 */
package com.brimenex.upscmarks.Modals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brimenex.upscmarks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreCardTest {

  // fills the form of one paper and submits it
  private static MarksMagic submit( String paper, String correct, String wrong ) {
    // Here MyBanner is the paper string the form compares, not the int the form later passes on.
    Intent open = new Intent().putExtra("MyBanner", paper);
    MarksMagic form = Robolectric.buildActivity(MarksMagic.class, open).setup().get();
    form.views.correctInput.setText(correct);
    form.views.wrongInput.setText(wrong);
    form.views.submitButton.performClick();
    return form;
  }

  private static Intent started( MarksMagic form ) {
    return shadowOf(form).getNextStartedActivity();
  }

  private static FinalStage scoreCard( Intent intent ) {
    // setup takes the card through create, start and resume, so its texts can be read as soon as
    // this returns.
    return Robolectric.buildActivity(FinalStage.class, intent).setup().get();
  }

  private static String text( FinalStage card, int id ) {
    return ((TextView) card.findViewById(id)).getText().toString();
  }

  @Test
  public void marksEntryPassesThePaperToTheScoreCard() {
    Intent gs = started(submit("Prelims", "60", "30"));
    assertEquals(FinalStage.class.getName(), gs.getComponent().getClassName());
    assertEquals(100, gs.getIntExtra("TotalQuestions", 0));
    assertEquals(60, gs.getIntExtra("CorrectQuestions", 0));
    assertEquals(30, gs.getIntExtra("WrongQuestions", 0));
    assertEquals(2.0, gs.getDoubleExtra("MyCode", 0), 0);
    assertEquals(1, gs.getIntExtra("MyBanner", 0));

    Intent csat = started(submit("Csat", "50", "20"));
    assertEquals(80, csat.getIntExtra("TotalQuestions", 0));
    assertEquals(2.5, csat.getDoubleExtra("MyCode", 0), 0);
    assertEquals(2, csat.getIntExtra("MyBanner", 0));
  }

  @Test
  public void emptyOrTooManyAnswersOpenNothing() {
    // The empty correct field is caught first, so the error is on correctInput even though the
    // wrong field is filled.
    MarksMagic empty = submit("Prelims", "", "30");
    assertNull(started(empty));
    assertNotNull(empty.views.correctInput.getError());
    // 71 + 30 = 101 exceeds 100 questions; 61 + 20 = 81 exceeds the Csat paper's 80.
    MarksMagic tooMany = submit("Prelims", "71", "30");
    assertNull(started(tooMany));
    assertNotNull(tooMany.views.wrongInput.getError());
    assertNull(started(submit("Csat", "61", "20")));
  }

  @Test
  public void scoreCardShowsMarksAndBarsClimbToTargets() throws Exception {
    FinalStage gs = scoreCard(started(submit("Prelims", "60", "30")));
    FinalStage csat = scoreCard(started(submit("Csat", "50", "20")));
    assertEquals("Prelims Gs Score Card", text(gs, R.id.Banners));
    // The expected figures agree with a third of a question's marks taken per wrong answer: 60 × 2
    // = 120, 30 × 2 / 3 = 20, 120 − 20 = 100 of 200. For Csat, 50 × 2.5 − 20 × 2.5 / 3 = 108.33.
    assertEquals("100", text(gs, R.id.txt_score));
    assertEquals("OUT OF 200", text(gs, R.id.txt_outof));
    assertEquals("50% ACCURACY", text(gs, R.id.txt_displayaccuracy));
    assertEquals("10", text(gs, R.id.txt_NoUnatt));
    assertEquals("120 M", text(gs, R.id.txt_NoCorr_M));
    assertEquals("20 M", text(gs, R.id.txt_NoIncc_M));
    assertEquals("20 M", text(gs, R.id.txt_NoUnatt_M));
    assertEquals("100", text(gs, R.id.txt_score_01));
    assertEquals("1 Min 20 Sec 0 ms", text(gs, R.id.txt_Avg_time));
    assertEquals("Prelims Csat  Score Card", text(csat, R.id.Banners));
    assertEquals("108.33", text(csat, R.id.txt_score));

    // the worker thread takes 100 steps of 200 ms; each step is shown as soon as it is posted
    while( gs.progress < 100 || csat.progress < 100 ) {
      shadowOf(Looper.getMainLooper()).idle();
      // The pause lets the worker thread post further steps between idles.
      Thread.sleep(5);
    }
    // A last pause and idle run any step posted after progress reached 100, before the bars are
    // read.
    Thread.sleep(50);
    shadowOf(Looper.getMainLooper()).idle();
    // Accuracy ends at 50, the count bars at 60, 30 and 10, and the mark bars at 60, 10 and 10,
    // which match 120, 20 and 20 M out of 200 as percentages.
    assertEquals(50, gs.views.progressBar.getProgress());
    assertEquals(50, gs.views.mas.progressBar.getProgress());
    assertEquals(60, gs.views.prgCorr.getProgress());
    assertEquals(30, gs.views.prgWrng.getProgress());
    assertEquals(10, gs.views.prgUnat.getProgress());
    assertEquals(60, gs.views.prgCorrM.getProgress());
    assertEquals(10, gs.views.prgWrngM.getProgress());
    assertEquals(10, gs.views.prgUnatM.getProgress());
  }
}
