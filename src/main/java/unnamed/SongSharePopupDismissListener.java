package unnamed;

import android.widget.PopupWindow;

/**
 * Forwards dismissal to the owner so its shown flag resets and its overlay fades out. The owner is
 * either a SongSharePopupWindow or a SongSharePopup, whose onDismissed clears its showing flag.
 */
final class SongSharePopupDismissListener implements PopupWindow.OnDismissListener {

  private final SongSharePopupWindow owner;
  private final SongSharePopup that;

  private SongSharePopupDismissListener(SongSharePopupWindow owner, SongSharePopup that) {
    this.owner = owner;
    this.that = that;
  }

  public static PopupWindow.OnDismissListener create(SongSharePopupWindow owner) {
    return new SongSharePopupDismissListener(owner, null);
  }

  public static PopupWindow.OnDismissListener create(SongSharePopup that) {
    return new SongSharePopupDismissListener(null, that);
  }

  @Override public void onDismiss() {
    if (owner != null) {
      owner.onDismissed();
    } else {
      that.onDismissed();
    }
  }
}
