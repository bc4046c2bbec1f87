/*
 * Shows a score card for one test result passed in through the launching Intent, which carries the
 * total, correct and wrong question counts and a mark value per question. onCreate binds every
 * view through requireView and derives the marks, a one-third negative penalty, the net score,
 * accuracy and average time. It stores these as strings in the values list and fills the text
 * views from that list. It then starts a background thread that counts progress from 1 to 100 and
 * posts each step to the main looper. Each bar grows until it reaches its own target, and a toast
 * appears at the step equal to the largest target.
 */
package com.brimenex.upscmarks.Modals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.views.ProgressViews;
import app.views.ResultViews;
import app.views.StatsViews;

import com.brimenex.upscmarks.ErrorHandler;
import com.brimenex.upscmarks.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The fields are shared between onCreate, which computes them, and the posted runnables, which
 * read them while animating.
 */
public class FinalStage extends AppCompatActivity {

    /**
     * Animation step counter, raised from 0 to 100 by the background thread only.
     */
    public int progress = 0;

    /**
     * Largest of all bar targets; the step equal to it triggers the success toast.
     */
    public int maxValue = 0;

    /**
     * End values for the bars, each on the 0 to 100 scale of a progress bar.
     */
    public int scoreTarget = 0, correctPercent = 0, wrongPercent = 0, unattemptedPercent = 0, correctBarTarget = 0,
            wrongBarTarget = 0, unattemptedBarTarget = 0, accuracyTarget = 0;

    /**
     * Marks per correct answer, replaced by the "MyCode" extra when an intent is present.
     */
    public double multiplier = 2.0;

    /**
     * Results kept as strings at fixed indices 0 to 11, which the display code below reads back by
     * index.
     */
    public ArrayList<String> values = new ArrayList<String>();

    public ResultViews views;

    public int unattempted = 0;

    public int totalQuestions = 0, correctQuestions = 0, wrongQuestions = 0;

    public double netMarks = 0.0, accuracyPercent = 0.0;

    /**
     * Scratch integers reused for several unrelated values: full marks, truncated wrong marks,
     * minutes, seconds and milliseconds.
     */
    public int amount = 0, rest = 0;

    public String text = " ";

    /**
     * Trailing zeros are dropped, so 100.0 prints as "100" and 33.333 prints as "33.33".
     */
    public DecimalFormat format = new DecimalFormat("#.##");  // rounds off the decimal numbers to 2 decimal places


    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // A window feature has to be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The secure flag keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The layout root is the ScrollView handed first to ResultViews; requireView throws on the
        // first missing id, before anything is shown.
        View view = getLayoutInflater().inflate(R.layout.activity_final_stage, null, false);

        // initializing all the views now.... that have been included in the resultViews class...
        views = new ResultViews((ScrollView) view
                , (TextView) requireView(view, R.id.Banners)
                , bindProgressViews(requireView(view, R.id.Mas))

                , (ProgressBar) requireView(view, R.id.Prg_Corr)
                , (ProgressBar) requireView(view, R.id.Prg_Corr_M)
                , (ProgressBar) requireView(view, R.id.Prg_Unat)
                , (ProgressBar) requireView(view, R.id.Prg_Unat_M)
                , (ProgressBar) requireView(view, R.id.Prg_Wrng)
                , (ProgressBar) requireView(view, R.id.Prg_Wrng_M)


                , bindStatsViews(requireView(view, R.id.lasters))


                , (ProgressBar) requireView(view, R.id.progressBar),

                (TextView) requireView(view, R.id.txt_displayaccuracy),

                (TextView) requireView(view, R.id.txt_NoCorr),

                (TextView) requireView(view, R.id.txt_NoCorr_01),

                (TextView) requireView(view, R.id.txt_NoCorr_M),

                (TextView) requireView(view, R.id.txt_NoIncc),

                (TextView) requireView(view, R.id.txt_NoIncc_01),

                (TextView) requireView(view, R.id.txt_NoIncc_M),

                (TextView) requireView(view, R.id.txt_NoQues),

                (TextView) requireView(view, R.id.txt_NoUnatt),

                (TextView) requireView(view, R.id.txt_NoUnatt_01),

                (TextView) requireView(view, R.id.txt_NoUnatt_M),

                (TextView) requireView(view, R.id.txt_outof),

                (TextView) requireView(view, R.id.txt_score)

        );

        setContentView(view);

        Intent intent = getIntent();
        if (intent != null) {

            // With no extras the defaults give 100 questions with none correct or wrong, so every
            // question counts as unattempted.
            totalQuestions = intent.getIntExtra("TotalQuestions", 100);
            correctQuestions = intent.getIntExtra("CorrectQuestions", 0);
            wrongQuestions = intent.getIntExtra("WrongQuestions", 0);
            multiplier = intent.getDoubleExtra("MyCode", 2);

//          Displays the banner in the finalscreen

            int band = intent.getIntExtra("MyBanner", 1);

            // Any banner value other than 1 selects the CSAT title; findViewById finds the view
            // because the content view is already set.
            if (band == 1) {

                ((TextView) findViewById(R.id.Banners)).setText("Prelims Gs Score Card");

            } else {
                ((TextView) findViewById(R.id.Banners)).setText("Prelims Csat  Score Card");
            }
        } else {
            ErrorHandler.handle();
        }


        // finding unattempted score and adding into the ArrayList

        unattempted = totalQuestions - correctQuestions - wrongQuestions;

        // Worked example for 100 questions, 60 correct, 30 wrong and multiplier 2: indices 0 to 3
        // hold "100", "60", "30" and "10".
        values.add(String.valueOf(totalQuestions));  // 0
        values.add(String.valueOf(correctQuestions));  // 1
        values.add(String.valueOf(wrongQuestions));  // 2
        values.add(String.valueOf(unattempted));   // 3


        // finding gs score

        values.add(String.valueOf(totalQuestions * multiplier));     // 4

        // The same example gives index 4 as "200.0", index 5 as "120.0" and index 7 as "20.0".
        values.add(String.valueOf(correctQuestions * multiplier)); // 5

        // The penalty is one third of the per-question marks for each wrong answer, so 30 wrong at
        // 2 marks is 60/3 = 20.0.
        values.add(String.valueOf((wrongQuestions * multiplier) / 3)); // 6

        values.add(String.valueOf(unattempted * multiplier));  // 7


        // adding netmarks and accuracy percentage

        netMarks = (correctQuestions * multiplier - (wrongQuestions * multiplier) / 3);

        // Net is credit minus penalty, 120 - 20 = 100.0 in the example.
        values.add(String.valueOf(netMarks)); // 8

        amount = (int) (totalQuestions * multiplier);

        // Accuracy is net marks as a share of full marks: 100 * 100 / 200 = 50.0.
        accuracyPercent = (netMarks * 100.0) / amount;

        // The value drops below zero when the penalty outweighs the credit, for example 10 correct
        // and 40 wrong give 20 - 26.67 = -6.67 net, and it is then shown as 0.
        if (accuracyPercent < 0) {

            accuracyPercent = 0.0;
        }

        values.add(String.valueOf(accuracyPercent));  //  9


        // negative marks and assigning accuracy percentage 10

        values.add(String.valueOf((int) accuracyPercent));

        // Index 11 adds the truncated full marks of the wrong answers to their penalty, 60 + 20 =
        // "80.0" in the example.
        amount = (int) (wrongQuestions * multiplier);

        values.add(String.valueOf(amount + ((wrongQuestions * multiplier) / 3)));    //  11


        //  DISPLAYING  GS AND ITS OUT OF SCORE....

        views.txtScore.setText(format.format(Double.parseDouble(values.get(8))));

        text = "OUT OF 200";
        views.txtOutof.setText(text);

        // Index 10 holds a plain integer string, so parseInt succeeds; accuracy 50.9 becomes
        // target 50, and scoreTarget below gets the same value.
        accuracyTarget = Math.round(Integer.parseInt(values.get(10)));

        text = format.format(Double.parseDouble(values.get(9))) + "% ACCURACY";
        // Index 9 "50.0" formats to "50% ACCURACY".
        views.txtDisplayaccuracy.setText(text);

        scoreTarget = Math.round(Integer.parseInt(values.get(10)));

        views.txtNoQues.setText(values.get(0));

        views.txtNoCorr.setText(values.get(1));

        views.txtNoIncc.setText(values.get(2));

        views.txtNoUnatt.setText(values.get(3));

        text = format.format(Double.parseDouble(values.get(8)));
        // These fields belong to the included "Mas" layout bound by bindProgressViews.
        views.mas.scoreText.setText(text);

        text = "OUT OF 200";
        views.mas.outOfText.setText(text);


        // FINDING PERCENTAGES FOR PROGRESS BAR

        correctPercent = (Integer.parseInt(values.get(1)) * 100) / totalQuestions;

        // Integer division truncates each share, so 3 questions split one each give 33, 33 and 33,
        // which sum to 99.
        wrongPercent = (Integer.parseInt(values.get(2)) * 100) / totalQuestions;

        unattemptedPercent = (Integer.parseInt(values.get(3)) * 100) / totalQuestions;

        text = values.get(1) + " Q";
        views.txtNoCorr01.setText(text);

        text = values.get(2) + " Q";
        views.txtNoIncc01.setText(text);

        text = values.get(3) + " Q";
        views.txtNoUnatt01.setText(text);


        // FINDING PERCENTAGES FOR PROGRESS BAR

        correctBarTarget = (int) (Double.parseDouble(values.get(5)) / 2);

        // Halving maps marks onto the 0 to 100 bars; with multiplier 2, 120 correct marks give 60
        // and 20 penalty or unattempted marks give 10.
        wrongBarTarget = (int) (Double.parseDouble(values.get(6)) / 2);

        unattemptedBarTarget = (int) (Double.parseDouble(values.get(7)) / 2);

        text = format.format(Double.parseDouble(values.get(5))) + " M";
        views.txtNoCorrM.setText(text);

        text = format.format(Double.parseDouble(values.get(6))) + " M";
        views.txtNoInccM.setText(text);

        text = format.format(Double.parseDouble(values.get(7))) + " M";
        views.txtNoUnattM.setText(text);


//        DISPLAYING PERFORMANCE STATISTICS OF CANDIDATE.......


        views.lasters.questionsText.setText(values.get(0));

        // These fields belong to the included "lasters" layout bound by bindStatsViews.
        views.lasters.correctText.setText(values.get(1));

        views.lasters.wrongText.setText(values.get(2));

        views.lasters.unattemptedText.setText(values.get(3));

        views.lasters.correctMarksText.setText(format.format(Double.parseDouble(values.get(5))));

        views.lasters.wrongMarksText.setText(format.format(Double.parseDouble(values.get(6))));

        views.lasters.accuracyText.setText(format.format(Double.parseDouble(values.get(9))));

        // FINDING AVERAGE TIME........

        int attempted = (totalQuestions - unattempted);

        // With nothing attempted there is no average, and a dash stands for it.
        text = "-";
        if (attempted > 0) {
            // Divides 120 minutes over the attempted questions, then turns leftover minutes into
            // seconds and leftover seconds into milliseconds. For 7 attempted: 120/7 is 17 min
            // with 1 left, 60/7 is 8 s with 4 left, and 4000/7 is 571 ms.
            rest = 120 % attempted;
            amount = 120 / attempted;
            text = amount + " Min ";

            amount = ((rest * 60) / attempted);
            rest = ((rest * 60) % attempted) * 1000 / attempted;
            text += amount + " Sec " + rest + " ms";
        }

        views.lasters.averageTimeText.setText(text);

        views.lasters.netMarksText.setText(format.format(Double.parseDouble(values.get(8))));


        // Taken over every target, so the toast marks the step at which the last growing bar
        // stops.
        maxValue = Math.max(scoreTarget, correctPercent);
        maxValue = Math.max(maxValue, wrongPercent);
        maxValue = Math.max(maxValue, unattemptedPercent);

        maxValue = Math.max(maxValue, correctBarTarget);
        maxValue = Math.max(maxValue, wrongBarTarget);
        maxValue = Math.max(maxValue, unattemptedBarTarget);

        maxValue = Math.max(maxValue, accuracyTarget);

        Toast.makeText(this, "This is a toast from Thread", Toast.LENGTH_LONG);


        // The loop posts 100 steps 200 ms apart, so the bars fill over about 20 seconds.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                while (progress < 100) {

                    progress++;

                    // Views may only be changed on the main thread, so each step is handed to the
                    // main looper.
                    Handler h = new Handler(Looper.getMainLooper());

                    h.post(new Runnable() {

                        // the step this post shows, taken when it is posted
                        final int progress = FinalStage.this.progress;

                        @Override
                        public void run() {

                            // Each bar follows the step up to its target and then keeps the last
                            // value it was given, which equals its target.
                            if (progress <= accuracyTarget) {

                                views.progressBar.setProgress(progress);
                            }

                            if (progress <= scoreTarget) {

                                views.mas.progressBar.setProgress(progress);
                            }

                            if (progress <= correctPercent) {

                                views.prgCorr.setProgress(progress);
                            }

                            if (progress <= wrongPercent) {

                                views.prgWrng.setProgress(progress);
                            }

                            if (progress <= unattemptedPercent) {

                                views.prgUnat.setProgress(progress);
                            }


                            if (progress <= correctBarTarget) {

                                views.prgCorrM.setProgress(progress);
                            }


                            if (progress <= wrongBarTarget) {

                                views.prgWrngM.setProgress(progress);
                            }

                            // When both the correct and unattempted mark bars have target 0, the
                            // wrong marks bar keeps growing past its own target up to 100. With
                            // 100 all-wrong questions at multiplier 2, it passes its target of 33
                            // and goes on to fill.
                            if ((correctBarTarget == 0) && (unattemptedBarTarget == 0)) {

                                if ((progress <= 100) && (progress > wrongBarTarget)) {

                                    views.prgWrngM.setProgress(progress);
                                }
                            }

                            if (progress <= unattemptedBarTarget) {

                                views.prgUnatM.setProgress(progress);
                            }


                            // Each step is shown once, so the toast comes at most once.
                            // If maxValue is 0 or above 100, this toast never appears.
                            if (progress == maxValue) {

                                Toast.makeText(FinalStage.this, "Successfully Updated", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    try {
                        // The pause paces the steps; an interruption is printed and the loop goes
                        // on to the next step.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The thread runs apart from onCreate, so the screen draws while the bars animate.
        new Thread(runnable).start();

    }

    // binds the views of the included "Mas" layout
    private static ProgressViews bindProgressViews(View mas) {
        ProgressBar optionalSubjectsProgress = (ProgressBar) requireView(mas, R.id.OptionalSubjectsProgress);
        TextView txtOutof01 = (TextView) requireView(mas, R.id.txt_outof_01);
        TextView txtScore01 = (TextView) requireView(mas, R.id.txt_score_01);
        // The included root must be a LinearLayout, or the cast fails here.
        return new ProgressViews((LinearLayout) mas, optionalSubjectsProgress, txtOutof01, txtScore01);
    }

    // binds the views of the included "lasters" statistics layout
    private static StatsViews bindStatsViews(View lasters) {
        TextView txtAccuracy = (TextView) requireView(lasters, R.id.txt_Accuracy);
        TextView txtAvgTime = (TextView) requireView(lasters, R.id.txt_Avg_time);
        TextView txtCorrQues = (TextView) requireView(lasters, R.id.txt_Corr_Ques);
        TextView txtFinal002 = (TextView) requireView(lasters, R.id.txt_Final_002);
        TextView txtNoCorr002 = (TextView) requireView(lasters, R.id.txt_NoCorr_002);
        TextView txtNoIncc002 = (TextView) requireView(lasters, R.id.txt_NoIncc_002);
        TextView txtNoIncc03 = (TextView) requireView(lasters, R.id.txt_NoIncc_03);
        TextView txtNoQues002 = (TextView) requireView(lasters, R.id.txt_NoQues_002);
        TextView txtNoUnatt002 = (TextView) requireView(lasters, R.id.txt_NoUnatt_002);
        // The nine text views are passed in the order this StatsViews constructor takes them.
        return new StatsViews((LinearLayout) lasters, txtAccuracy, txtAvgTime, txtCorrQues, txtFinal002,
                txtNoCorr002, txtNoIncc002, txtNoIncc03, txtNoQues002, txtNoUnatt002);
    }

    // looks up a required child view and fails with its resource name when it is missing
    private static View requireView(View parent, int id) {
        View child = parent.findViewById(id);
        if (child == null) {
            // getResourceName turns the id into its readable name, so the message shows which view
            // the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }
}
