/*
 * Immutable holder for the home screen's drawer, four image buttons, navigation view and toolbar;
 * each field is set once in the constructor.
 */
package app.views;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class HomeLayoutViews {
  public final DrawerLayout rootDrawer;

  public final ImageView csatButton;

  public final ImageView prelimsButton;

  public final ImageView developerButton;

  public final ImageView booksButton;

  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final Toolbar toolbar;

  /**
   * The ScrollView argument is not stored. HomePage passes the same DrawerLayout as both
   * rootDrawer and drawerLayout, so there the two fields refer to one object.
   */
  public HomeLayoutViews(DrawerLayout rootDrawer, ImageView csatButton, ImageView prelimsButton,
      ImageView developerButton, ScrollView scrollView, ImageView booksButton,
      DrawerLayout drawerLayout,
      NavigationView navigationView, Toolbar toolbar) {
    this.rootDrawer = rootDrawer;
    this.csatButton = csatButton;
    this.prelimsButton = prelimsButton;
    this.developerButton = developerButton;
    this.booksButton = booksButton;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }
}
