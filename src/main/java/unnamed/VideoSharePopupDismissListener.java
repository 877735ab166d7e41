/*
 * Dismiss callback for the video share window. It holds the VideoSharePopup that created it and
 * calls that popup's onDismissed, which clears popupShowing and fades the loading overlay.
 */
package unnamed;

import android.widget.PopupWindow;

final class VideoSharePopupDismissListener implements PopupWindow.OnDismissListener {

	private final VideoSharePopup that;
	
	private VideoSharePopupDismissListener(VideoSharePopup that) {
		this.that = that;
	}
	
	public static PopupWindow.OnDismissListener create(VideoSharePopup that) {
		return new VideoSharePopupDismissListener(that);
	}
	
	@Override
	public void onDismiss() {
		that.onDismissed();
	}
}
