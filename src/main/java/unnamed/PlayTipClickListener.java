/*
 * Click listener bound to one tip popup window; a click on the view it is attached to hands that
 * window to PlayTipPopupHelper.dismissWindowFromView.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

final class PlayTipClickListener implements View.OnClickListener {

  private final PopupWindow window;

  private PlayTipClickListener(PopupWindow window) {
    this.window = window;
  }

  public static View.OnClickListener create(PopupWindow window) {
    return new PlayTipClickListener(window);
  }

  @Override public void onClick(View v) {
    PlayTipPopupHelper.dismissWindowFromView(window, v);
  }
}
