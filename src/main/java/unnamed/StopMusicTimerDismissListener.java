/*
 * Dismiss callback that forwards the popup's dismissal to its StopMusicTimerPopup through
 * onDismissed, which clears the shown flag and fades the overlay.
 */
package unnamed;

import android.widget.PopupWindow;

final class StopMusicTimerDismissListener implements PopupWindow.OnDismissListener {

  private final StopMusicTimerPopup owner;

  private StopMusicTimerDismissListener(StopMusicTimerPopup owner) {
    this.owner = owner;
  }

  public static PopupWindow.OnDismissListener create(StopMusicTimerPopup owner) {
    return new StopMusicTimerDismissListener(owner);
  }

  @Override public void onDismiss() {
    owner.onDismissed();
  }
}
