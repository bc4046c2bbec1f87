/*
 * Immutable holder for a ConstraintLayout root, three image views and a toolbar. Of the seven
 * constructor arguments, only these five are stored as fields; the ScrollView and imageView6 are
 * not kept.
 */
package app.views;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintHomeViews {

  public final ConstraintLayout rootLayout;

  public final ImageView logoImage;

  public final ImageView bannerImage;

  public final ImageView iconImage;

  public final Toolbar toolbar;

  public ConstraintHomeViews(
      ConstraintLayout rootLayout, ScrollView scrollView, ImageView logoImage, ImageView bannerImage,
      ImageView iconImage, ImageView imageView6, Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.bannerImage = bannerImage;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
  }
}
