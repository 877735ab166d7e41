/*
 * Dismiss callback bound to one popup window; when that window reports its dismissal, it passes
 * the same window to PhotoPopupHelper.dismissWindow.
 */
package unnamed;

import android.widget.PopupWindow;

final class PhotoPopupDismissListener implements PopupWindow.OnDismissListener {

  private final PopupWindow window;

  private PhotoPopupDismissListener(PopupWindow owner) {
    this.window = owner;
  }

  public static PopupWindow.OnDismissListener create(PopupWindow window) {
    return new PhotoPopupDismissListener(window);
  }

  @Override public void onDismiss() {
    PhotoPopupHelper.dismissWindow(window);
  }
}
