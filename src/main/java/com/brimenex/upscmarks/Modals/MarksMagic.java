/*
 * Reads a correct count and a wrong count, checks them against the paper's question count, then
 * starts FinalStage. The intent carries the counts, the marks per question as MyCode and the paper
 * as MyBanner 1 or 2. Only an exact "Prelims" banner string selects the GS paper; any other value,
 * a missing extra included, selects Csat.
 */
package com.brimenex.upscmarks.Modals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.views.FormViews;

import com.brimenex.upscmarks.R;

/**
 * Marks entry: the number of correct and wrong answers of one paper, "Prelims" (GS, 100 questions
 * of 2 marks) or "Csat" (80 questions of 2.5 marks), passed on to FinalStage.
 */
public class MarksMagic extends AppCompatActivity {

  public FormViews views;

  @Override
  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate(savedInstanceState);
    LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_marks_magic, null, false);
    views = new FormViews(root, root.findViewById(R.id.leftIcon), root.findViewById(R.id.rightIcon),
        root.findViewById(R.id.correctInput), root.findViewById(R.id.correctLabel),
        root.findViewById(R.id.wrongInput), root.findViewById(R.id.wrongLabel), root.findViewById(R.id.helpText),
        root.findViewById(R.id.topImage), root.findViewById(R.id.bottomImage), root.findViewById(R.id.submitButton),
        root.findViewById(R.id.toolbar));
    setContentView(root);
    setSupportActionBar(views.toolbar);
    final String banner = getIntent().getStringExtra("MyBanner");
    setTitle(banner);
    views.submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick( final View v ) {
        submit("Prelims".equals(banner));
      }
    });
  }

  // Opens the score card, or puts an error on the form and opens nothing.
  public void submit( boolean gs ) {
    int total = gs ? 100 : 80;
    String correctText = views.correctInput.getText().toString();
    String wrongText = views.wrongInput.getText().toString();
    // Checks stop at the first failure, so each press marks at most one field, checking the
    // correct field before the wrong one.
    if( correctText.isEmpty() ) {
      views.correctInput.setError("Enter the number of correct answers");
      return;
    }
    if( wrongText.isEmpty() ) {
      views.wrongInput.setError("Enter the number of wrong answers");
      return;
    }
    int correct = Integer.parseInt(correctText);
    int wrong = Integer.parseInt(wrongText);
    // Example: Prelims with 71 correct and 30 wrong gives 101 > 100, so the wrong field gets the
    // error. 60 and 30 pass, leaving 10 unanswered; a sum equal to the total is allowed.
    if( correct + wrong > total ) {
      views.wrongInput.setError("This paper has only " + total + " questions");
      return;
    }
    Intent intent = new Intent(this, FinalStage.class);
    intent.putExtra("TotalQuestions", total);
    intent.putExtra("CorrectQuestions", correct);
    intent.putExtra("WrongQuestions", wrong);
    intent.putExtra("MyCode", gs ? 2.0 : 2.5);
    // The form received MyBanner as a string, but it hands FinalStage an int under the same key.
    intent.putExtra("MyBanner", gs ? 1 : 2);
    startActivity(intent);
  }
}
