/*
 * Click listener that holds one popup window and, on any click on the view it is attached to, asks
 * PhotoPopupHelper to dismiss that window.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

final class PhotoPopupClickListener implements View.OnClickListener {

  private final PopupWindow window;

  private PhotoPopupClickListener(PopupWindow window) {
    this.window = window;
  }

  public static View.OnClickListener create(PopupWindow window) {
    return new PhotoPopupClickListener(window);
  }

  @Override public void onClick(View v) {
    PhotoPopupHelper.dismissWindowFromView(window, v);
  }
}
