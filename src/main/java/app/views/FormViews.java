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

  public final EditText nameInput;

  public final TextView nameLabel;

  public final EditText emailInput;

  public final TextView emailLabel;

  public final TextView helpText;

  public final ImageView topImage;

  public final ImageView bottomImage;

  public final Button submitButton;

  public final Toolbar toolbar;

  /**
   * Unlike the other view holders, this one keeps its root layout. All twelve arguments are stored
   * as given and none is checked for null, so a missing view shows up only when its field is used.
   */
  public FormViews(LinearLayout rootLayout, ImageView leftIcon,
      ImageView rightIcon,
      EditText nameInput, TextView nameLabel,
      EditText emailInput, TextView emailLabel, TextView helpText,
      ImageView topImage, ImageView bottomImage, Button submitButton,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.helpText = helpText;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }
}
