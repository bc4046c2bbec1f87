/*
 * Immutable holder for a root RelativeLayout, an action button and the left and right LinearLayout
 * panels; each field is set once in the constructor.
 */
package app.views;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ButtonPanelViews {
  public final RelativeLayout rootLayout;

  public final Button actionButton;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public ButtonPanelViews(
      RelativeLayout rootLayout, Button actionButton, LinearLayout leftPanel, LinearLayout rightPanel) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }
}
