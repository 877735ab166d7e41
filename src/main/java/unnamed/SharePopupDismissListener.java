/*
 * Dismiss callback that tells its SharePopupWindow the popup has closed. It calls resetShown, so
 * the window can be shown again and the overlay fades.
 */
package unnamed;

import android.widget.PopupWindow;

final class SharePopupDismissListener implements PopupWindow.OnDismissListener {

  private final SharePopupWindow owner;

  private SharePopupDismissListener(SharePopupWindow owner) {
    this.owner = owner;
  }

  public static PopupWindow.OnDismissListener create(SharePopupWindow owner) {
    return new SharePopupDismissListener(owner);
  }

  @Override public void onDismiss() {
    owner.resetShown();
  }
}
