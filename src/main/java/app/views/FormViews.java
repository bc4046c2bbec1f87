/*
 * Immutable holder for a form screen. It groups two inputs, correct and wrong, each with its
 * label, plus help text, four images, a submit button and a toolbar, all set once in the
 * constructor.
 */
package app.views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class FormViews {
  public final LinearLayout rootLayout;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final EditText correctInput;

  public final TextView correctLabel;

  public final EditText wrongInput;

  public final TextView wrongLabel;

  public final TextView helpText;

  public final ImageView topImage;

  public final ImageView bottomImage;

  public final Button submitButton;

  public final Toolbar toolbar;

  /**
   * Arguments are stored in declaration order, so callers must pass the correct input and label
   * before the wrong ones. Swapping two views of the same type still compiles but wires the wrong
   * field.
   */
  public FormViews(LinearLayout rootLayout, ImageView leftIcon,
      ImageView rightIcon,
      EditText correctInput, TextView correctLabel,
      EditText wrongInput, TextView wrongLabel, TextView helpText,
      ImageView topImage, ImageView bottomImage, Button submitButton,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.correctInput = correctInput;
    this.correctLabel = correctLabel;
    this.wrongInput = wrongInput;
    this.wrongLabel = wrongLabel;
    this.helpText = helpText;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }
}
