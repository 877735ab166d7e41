package unnamed;

import android.widget.PopupWindow;

/**
 * Forwards dismissal to the owner so its shown flag resets and its overlay fades out.
 */
final class SongSharePopupDismissListener implements PopupWindow.OnDismissListener {

  private final SongSharePopupWindow owner;

  private SongSharePopupDismissListener(SongSharePopupWindow owner) {
    this.owner = owner;
  }

  public static PopupWindow.OnDismissListener create(SongSharePopupWindow owner) {
    return new SongSharePopupDismissListener(owner);
  }

  @Override public void onDismiss() {
    owner.onDismissed();
  }
}
