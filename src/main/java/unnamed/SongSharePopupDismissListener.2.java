package unnamed;

import android.widget.PopupWindow;

/**
 * Forwards PopupWindow dismissal to SongSharePopup.onDismissed to clear its showing flag.
 */
final class SongSharePopupDismissListener implements PopupWindow.OnDismissListener {

	private final SongSharePopup that;
	
	private SongSharePopupDismissListener(SongSharePopup that) {
		this.that = that;
	}
	
	public static PopupWindow.OnDismissListener create(SongSharePopup that) {
		return new SongSharePopupDismissListener(that);
	}
	
	@Override
	public void onDismiss() {
		that.onDismissed();
	}
}
